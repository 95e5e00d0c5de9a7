package com.fenlavia.applock.vault.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.fenlavia.adsload.model.EarnMoneyModel;

import java.util.ArrayList;

/**
 * Subclass keeps the generic type ArrayList<EarnMoneyModel> at runtime so Gson can parse a list.
 */
class WalletHistoryTypeToken2 extends TypeToken<ArrayList<EarnMoneyModel>> {
    final WalletHistoryActivity activity;

    WalletHistoryTypeToken2(WalletHistoryActivity walletHistoryActivity) {
        this.activity = walletHistoryActivity;
    }
}
