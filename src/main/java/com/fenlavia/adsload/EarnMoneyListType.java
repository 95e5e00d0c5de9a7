/*
 * Gson type token that records ArrayList of EarnMoneyModel so the generic type survives erasure.
 */
package com.fenlavia.adsload;

import com.google.gson.reflect.TypeToken;
import com.fenlavia.adsload.model.EarnMoneyModel;

import java.util.ArrayList;

class EarnMoneyListType extends TypeToken<ArrayList<EarnMoneyModel>> {
    final AdsManager adsManager;

    EarnMoneyListType(AdsManager adLoader) {
        adsManager = adLoader;
    }
}
