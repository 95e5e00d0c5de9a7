/*
 * Click listener that asks the photo preview to delete the photo it currently shows through
 * deleteCurrent, and does nothing else.
 */
package com.fenlavia.applock.vault.files.activity;

import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoPreViewActivity activity;

    PhotoDeleteClickListener(PhotoPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.deleteCurrent();
    }
}
