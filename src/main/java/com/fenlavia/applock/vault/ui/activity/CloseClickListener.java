/*
 * Finishes the lucky wheel activity when clicked, the same way as the back button. It holds no
 * state.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
    final LuckyWheelActivity activity;

    CloseClickListener(LuckyWheelActivity luckyWheelActivity) {
        activity = luckyWheelActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
