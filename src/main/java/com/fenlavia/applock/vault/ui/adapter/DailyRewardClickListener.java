package com.fenlavia.applock.vault.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenlavia.applock.vault.R;
import com.fenlavia.adsload.model.EarnMoneyModel;
import com.fenlavia.adsload.AdsUtils;

import java.util.ArrayList;

/**
 * Grants a daily reward at most once per date and appends it to the stored wallet history.
 */
class DailyRewardClickListener implements View.OnClickListener {
	final HomePagerAdapter owner;

	DailyRewardClickListener(HomePagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The preference holds the date of the last claim.
		String date = owner.config.getString(R.string.pref_daily_earn);
		ArrayList<EarnMoneyModel> earnList;

		// A missing preference means no reward was ever claimed; the first claim pays 0.3, later
		// ones 0.4.
		if (date == null) {
			owner.adsLoader.showEarnSuccessDialog("0.3");
			//add pref
			owner.config.putString(R.string.pref_daily_earn, AdsUtils.getTodayDate()).apply();

			//add wallet  points
			if (owner.config.getString(R.string.pref_wallet_history) == null) {
				earnList = new ArrayList<>();
			} else {
				// History is a JSON list of entries; a missing value starts a new empty list.
				earnList = new Gson().fromJson(owner.config.getString(R.string.pref_wallet_history), owner.walletHistoryType);
			}
			earnList.add(new EarnMoneyModel(AdsUtils.getTodayDate(), "Daily Reward",
					"Earn Daily Reward Point", true, "0.3"));
			owner.config.putString(R.string.pref_wallet_history, new Gson().toJson(earnList)).apply();
		} else {
			// A stored date equal to today's date blocks a second claim.
			if (owner.config.getString(R.string.pref_daily_earn).equals(AdsUtils.getTodayDate())) {
				Toast.makeText(owner.activity, "Your Daily Earn limit is over", Toast.LENGTH_SHORT).show();
			} else {
				owner.adsLoader.showEarnSuccessDialog("0.4");
				//add pref
				owner.config.putString(R.string.pref_daily_earn, AdsUtils.getTodayDate()).apply();

				//add wallet  points
				if (owner.config.getString(R.string.pref_wallet_history) == null) {
					earnList = new ArrayList<>();
				} else {
					earnList = new Gson().fromJson(owner.config.getString(R.string.pref_wallet_history), owner.walletHistoryType);
				}
				earnList.add(new EarnMoneyModel(AdsUtils.getTodayDate(), "Daily Reward",
						"Earn Daily Reward Point", true, "0.4"));
				owner.config.putString(R.string.pref_wallet_history, new Gson().toJson(earnList)).apply();
			}
		}
	}
}
