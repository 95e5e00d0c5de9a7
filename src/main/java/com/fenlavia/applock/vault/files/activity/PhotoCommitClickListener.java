package com.fenlavia.applock.vault.files.activity;

import android.view.View;

/**
 * Confirm button that recovers the photo now shown.
 */
class PhotoCommitClickListener implements View.OnClickListener {
    final PhotoPreViewActivity activity;

    PhotoCommitClickListener(PhotoPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.recoverCurrent();
    }
}
