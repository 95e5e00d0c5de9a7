package com.fenlavia.applock.vault.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenlavia.applock.vault.R;

/**
 * Switches the app list sort between label order and default order, and swaps the two header
 * colours.
 */
class SortClickListener implements View.OnClickListener {
    final HomePagerAdapter pager;
    final TextView alphaLabel;
    final int alphaColor;
    final TextView defaultLabel;
    final int defaultColor;
    final AppLockAdapter appAdapter;

    SortClickListener(HomePagerAdapter pager, TextView alphaLabel, int alphaColor, TextView defaultLabel, int defaultColor, AppLockAdapter appAdapter) {
        this.pager = pager;
        this.alphaLabel = alphaLabel;
        this.alphaColor = alphaColor;
        this.defaultLabel = defaultLabel;
        this.defaultColor = defaultColor;
        this.appAdapter = appAdapter;
    }

    @Override
    public void onClick(View v) {
        int mode;
        switch (v.getId()) {
            // The chosen label takes alphaColor and the other one defaultColor.
            case R.id.sort_alpha:
                // Change the color
                this.alphaLabel.setTextColor(this.alphaColor);
                this.defaultLabel.setTextColor(this.defaultColor);

                // Mode 2 is label order in AppLockAdapter.setSortMode.
                mode = 2;
                break;
            case R.id.sort_default:

                this.alphaLabel.setTextColor(this.defaultColor);
                this.defaultLabel.setTextColor(this.alphaColor);

                // Mode 1 reloads the default order.
                mode = 1;
                break;
            default:
                // Other views leave the sort unchanged.
                return;
        }

        this.appAdapter.setSortMode(mode);
    }
}
