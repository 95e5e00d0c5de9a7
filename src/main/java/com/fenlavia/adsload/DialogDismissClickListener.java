/*
 * Click handler whose only action is to dismiss the dialog given at construction.
 */
package com.fenlavia.adsload;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final AdsManager host;

    DialogDismissClickListener(AdsManager host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
