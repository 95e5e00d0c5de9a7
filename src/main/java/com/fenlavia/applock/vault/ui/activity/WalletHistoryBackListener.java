/*
 * Makes a click act like the system back press on the wallet history screen by calling the
 * activity's onBackPressed.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

class WalletHistoryBackListener implements android.view.View.OnClickListener {
    final WalletHistoryActivity activity;

    WalletHistoryBackListener(WalletHistoryActivity walletHistoryActivity) {
        this.activity = walletHistoryActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
