package com.fenlavia.applock.vault.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

/**
 * Second cancel button for a hide-screen dialog; it only dismisses.
 */
class HideDismissAltDialogListener implements View.OnClickListener {
    final BaseHideActivity activity;
    final Dialog dialog;

    HideDismissAltDialogListener(BaseHideActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
