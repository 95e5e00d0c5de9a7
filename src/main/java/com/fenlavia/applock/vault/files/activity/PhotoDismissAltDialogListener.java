package com.fenlavia.applock.vault.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

/**
 * Cancel button of the other photo dialog; it only dismisses, touching no photo.
 */
class PhotoDismissAltDialogListener implements View.OnClickListener {
    final PhotoPreViewActivity activity;
    final Dialog dialog;

    PhotoDismissAltDialogListener(PhotoPreViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
