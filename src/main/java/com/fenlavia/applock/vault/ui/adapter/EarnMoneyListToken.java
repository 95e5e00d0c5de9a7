/*
 * Subclasses Gson's TypeToken so that getType() yields ArrayList<EarnMoneyModel> with its type
 * argument kept.
 */
package com.fenlavia.applock.vault.ui.adapter;

import com.google.gson.reflect.TypeToken;
import com.fenlavia.adsload.model.EarnMoneyModel;

import java.util.ArrayList;

class EarnMoneyListToken extends TypeToken<ArrayList<EarnMoneyModel>> {
    final HomePagerAdapter adapter;

    EarnMoneyListToken(HomePagerAdapter adapter) {
        this.adapter = adapter;
    }
}
