/*
 * Captures the generic type ArrayList<EarnMoneyModel> through a TypeToken subclass, so Gson can
 * turn the wallet history JSON back into a typed list.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.fenlavia.adsload.model.EarnMoneyModel;

import java.util.ArrayList;

class WalletHistoryTypeToken extends TypeToken<ArrayList<EarnMoneyModel>> {
    final LuckyWheelActivity activity;

    WalletHistoryTypeToken(LuckyWheelActivity luckyWheelActivity) {
        super();
        activity = luckyWheelActivity;
    }
}
