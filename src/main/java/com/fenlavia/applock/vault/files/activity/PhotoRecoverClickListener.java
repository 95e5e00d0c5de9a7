/*
 * Click listener that asks the photo preview to restore the photo it currently shows through
 * recoverCurrent, and does nothing else.
 */
package com.fenlavia.applock.vault.files.activity;

import android.view.View;

class PhotoRecoverClickListener implements View.OnClickListener {
    final PhotoPreViewActivity activity;

    PhotoRecoverClickListener(PhotoPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.recoverCurrent();
    }
}
