/*
 * Opens InviteActivity from the activity that owns the home pager when its view is tapped.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.fenlavia.applock.vault.ui.activity.InviteActivity;

class InviteClickListener implements View.OnClickListener {
	final HomePagerAdapter owner;

	InviteClickListener(HomePagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.activity.startActivity(new Intent(owner.activity, InviteActivity.class));
	}
}
