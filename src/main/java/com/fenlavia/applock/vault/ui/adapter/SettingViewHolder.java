/*
 * Holds fields only, with its SettingsAdapter fixed at construction; SettingClickListener sets
 * toggleSwitch through it after flipping a setting.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.gc.materialdesign.views.Switch;

/**
 * The views of one advanced-settings row.
 */
class SettingViewHolder {
	final SettingsAdapter owner;
	View itemLayout;
	TextView nameText;
	TextView detailText;
	Switch toggleSwitch;
	View titleLayout;
	TextView titleText;
	View titleLine;

	SettingViewHolder(SettingsAdapter owner) {
		this.owner = owner;
	}
}
