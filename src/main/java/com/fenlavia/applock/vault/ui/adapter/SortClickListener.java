/*
 * Handles taps on the two sort labels in the app list header. The sort_alpha label selects mode 2,
 * by name, and sort_default selects mode 1, each after recoloring so the chosen label shows
 * selectedColor. Taps from any other view return before anything changes. The mode goes to
 * AppLockAdapter.setSortMode, which sorts or reloads the list.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenlavia.applock.vault.R;

class SortClickListener implements View.OnClickListener {
    final HomePagerAdapter pager;
    final TextView alphaLabel;
    final int selectedColor;
    final TextView defaultLabel;
    final int normalColor;
    final AppLockAdapter appAdapter;

    SortClickListener(HomePagerAdapter pager, TextView alphaLabel, int selectedColor, TextView defaultLabel, int normalColor, AppLockAdapter appAdapter) {
        this.pager = pager;
        this.alphaLabel = alphaLabel;
        this.selectedColor = selectedColor;
        this.defaultLabel = defaultLabel;
        this.normalColor = normalColor;
        this.appAdapter = appAdapter;
    }

    @Override
    public void onClick(View v) {
        int mode;
        switch (v.getId()) {
            // The chosen label takes selectedColor and the other one normalColor.
            case R.id.sort_alpha:
                // Change the color
                this.alphaLabel.setTextColor(this.selectedColor);
                this.defaultLabel.setTextColor(this.normalColor);

                mode = 2;
                break;
            case R.id.sort_default:

                this.alphaLabel.setTextColor(this.normalColor);
                this.defaultLabel.setTextColor(this.selectedColor);

                mode = 1;
                break;
            default:
                return;
        }

        // Called even when the mode is already active, so tapping the default label again reloads
        // the list.
        this.appAdapter.setSortMode(mode);
    }
}
