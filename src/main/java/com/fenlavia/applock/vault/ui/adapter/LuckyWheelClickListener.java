/*
 * Opens LuckyWheelActivity from the activity that owns the home pager when its view is tapped.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.fenlavia.applock.vault.ui.activity.LuckyWheelActivity;

class LuckyWheelClickListener implements View.OnClickListener {
	final HomePagerAdapter owner;

	LuckyWheelClickListener(HomePagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.startActivity(new Intent(owner.activity, LuckyWheelActivity.class));
	}
}
