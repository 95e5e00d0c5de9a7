/*
 * Closes the lucky wheel screen by finishing its activity when the view is clicked. It keeps no
 * state of its own.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
    final LuckyWheelActivity activity;

    BackClickListener(LuckyWheelActivity luckyWheelActivity) {
        activity = luckyWheelActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
