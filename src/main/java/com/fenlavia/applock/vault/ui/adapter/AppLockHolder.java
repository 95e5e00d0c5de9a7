/*
 * Caches one app row's views so getView can rebind them without searching the layout again; row
 * also carries the holder as its tag for click handling.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

//view holders
class AppLockHolder {
    View row;
    ImageView icon;
    TextView title;
    TextView detail;
    CheckBox checkBox;
    final AppLockAdapter adapter;

    AppLockHolder(AppLockAdapter adapter) {
        this.adapter = adapter;
    }
}
