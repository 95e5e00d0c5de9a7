/*
 * On click, stores true under the decimal string of key (key 42 becomes "42") in the host's
 * preferences, saves it with apply, then dismisses the dialog.
 */
package com.fenlavia.adsload;

import android.app.Dialog;
import android.view.View;

class PrefFlagClickListener implements View.OnClickListener {
    private final long key;
    private final Dialog dialog;
    private final AdsManager host;

    PrefFlagClickListener(AdsManager host, long key, Dialog dialog) {
        this.host = host;
        this.key = key;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        host.prefs.putBoolean(String.valueOf(key), true).apply();
        dialog.dismiss();
    }
}
