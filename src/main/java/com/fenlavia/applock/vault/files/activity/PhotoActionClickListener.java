package com.fenlavia.applock.vault.files.activity;

import android.view.View;

/**
 * Confirm button that deletes the photo now shown.
 */
class PhotoActionClickListener implements View.OnClickListener {
    final PhotoPreViewActivity activity;

    PhotoActionClickListener(PhotoPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.deleteCurrent();
    }
}
