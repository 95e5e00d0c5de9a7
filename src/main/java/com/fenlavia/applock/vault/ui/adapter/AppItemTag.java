package com.fenlavia.applock.vault.ui.adapter;

import android.widget.TextView;

import com.fenlavia.applock.vault.ui.widget.SwitchButton;

/**
 * Tag of a row of the settings list: the id of its setting, and the row's views (a switch row's
 * switch carries the setting id as its view id, so it cannot be found again by its layout id).
 */
public class AppItemTag {
    /**
     * The setting's id. On switch rows it equals the switch's view id.
     */
    public int id;
    public TextView nameText;
    public TextView detailText;
    public SwitchButton switchButton;
}
