package com.fenlavia.applock.vault.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

/**
 * Cancel button of the photo recovery dialog; it closes the dialog and changes no photo.
 */
class PhotoDismissRecoverDialogListener implements View.OnClickListener {
    final PhotoPreViewActivity activity;
    final Dialog dialog;

    PhotoDismissRecoverDialogListener(PhotoPreViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Both fields are set at construction. The dialog must be the one this button sits in, or
     * another dialog is closed instead.
     */
    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
