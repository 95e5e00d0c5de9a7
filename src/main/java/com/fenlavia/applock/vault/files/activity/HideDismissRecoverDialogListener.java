package com.fenlavia.applock.vault.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

/**
 * Cancel button of a hide-screen restore dialog; it only closes the dialog.
 */
class HideDismissRecoverDialogListener implements View.OnClickListener {
    final BaseHideActivity activity;
    final Dialog dialog;

    HideDismissRecoverDialogListener(BaseHideActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Edit mode and the checked items are left unchanged, so the restore can be retried.
     */
    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
