/*
 * Captures the generic type ArrayList of EarnMoneyModel through a Gson TypeToken subclass, so Gson
 * can deserialize a JSON array into that list type.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.fenlavia.adsload.model.EarnMoneyModel;

import java.util.ArrayList;

class WalletHistoryActivityTypeToken extends TypeToken<ArrayList<EarnMoneyModel>> {
    final WalletHistoryActivity activity;

    WalletHistoryActivityTypeToken(WalletHistoryActivity walletHistoryActivity) {
        this.activity = walletHistoryActivity;
    }
}
