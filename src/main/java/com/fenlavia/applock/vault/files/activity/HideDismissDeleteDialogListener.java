/*
 * Closes a hide-screen delete dialog when its cancel control is clicked; the dialog to close is
 * fixed at construction, so each dialog needs its own listener instance.
 */
package com.fenlavia.applock.vault.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

/**
 * Cancel button of a hide-screen delete dialog; it only dismisses.
 */
class HideDismissDeleteDialogListener implements View.OnClickListener {
    final BaseHideActivity activity;
    final Dialog dialog;

    HideDismissDeleteDialogListener(BaseHideActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
