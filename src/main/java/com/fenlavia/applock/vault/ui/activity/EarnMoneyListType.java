/*
 * A TypeToken subclass that captures the generic type ArrayList<EarnMoneyModel>, so Gson can
 * deserialize JSON into that list type.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.fenlavia.adsload.model.EarnMoneyModel;

import java.util.ArrayList;

    class EarnMoneyListType extends TypeToken<ArrayList<EarnMoneyModel>> {
        final PaytmActivity activity;

        EarnMoneyListType(PaytmActivity paytmActivity) {
            activity = paytmActivity;
        }
    }
