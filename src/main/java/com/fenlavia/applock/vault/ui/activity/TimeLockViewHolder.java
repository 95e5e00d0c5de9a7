/*
 * Holds the child views of one time-lock row along with its owning TimeManagerAdapter; every view
 * field starts null until assigned, and only adapter is final.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.fenlavia.applock.vault.ui.widget.SwitchButton;

class TimeLockViewHolder {
    TextView     startTimeText;
    TextView     endTimeText;
    TextView     nameText;
    TextView     seeText;
    SwitchButton switchButton;
    View         editView;
    View         expandView;
    View         checkView;
    View         editButton;
    View         moreView;
    View         deleteButton;
    final TimeManagerAdapter adapter;

    TimeLockViewHolder(TimeManagerAdapter adapter) {
        this.adapter = adapter;
    }
}
