/*
 * Click handler that first dismisses its dialog and then has the AdsManager host show its
 * interstitial, so the ad comes after the dialog closes.
 */
package com.fenlavia.adsload;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final AdsManager host;

    DialogCloseClickListener(AdsManager host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        host.showInterstitial();
    }
}
