/*
 * View references for one safe box row, stored as the row's tag so that getView can rebind the row
 * without new lookups.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SafeBoxHolder {
    ImageView icon;
    TextView title;
    TextView detail;
    LinearLayout layout;
    final SafeBoxAdapter adapter;

    SafeBoxHolder(SafeBoxAdapter adapter) {
        this.adapter = adapter;
    }
}
