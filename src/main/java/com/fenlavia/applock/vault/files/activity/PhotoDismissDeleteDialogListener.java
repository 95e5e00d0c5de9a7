package com.fenlavia.applock.vault.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

/**
 * Cancel button of the photo delete dialog; it only dismisses, touching no photo.
 */
class PhotoDismissDeleteDialogListener implements View.OnClickListener {
    final PhotoPreViewActivity activity;
    final Dialog dialog;

    PhotoDismissDeleteDialogListener(PhotoPreViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismissing leaves the viewer on the same photo. The dialog passed in must be the one this
     * button belongs to.
     */
    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
