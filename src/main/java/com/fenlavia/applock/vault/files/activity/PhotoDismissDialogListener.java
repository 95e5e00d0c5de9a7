package com.fenlavia.applock.vault.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

/**
 * Cancel button of a photo dialog; it closes the dialog and changes no photo.
 */
class PhotoDismissDialogListener implements View.OnClickListener {
    final PhotoPreViewActivity activity;
    final Dialog dialog;

    PhotoDismissDialogListener(PhotoPreViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
