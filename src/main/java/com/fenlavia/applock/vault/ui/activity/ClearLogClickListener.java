/*
 * Asks for confirmation before the intruder log is cleared, using a snackbar with an OK action
 * that runs ClearLogConfirmListener.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

import com.gc.materialdesign.widgets.SnackBar;
import com.fenlavia.applock.vault.R;

class ClearLogClickListener implements android.view.View.OnClickListener {

    final LookMyPrivateActivity activity;

    ClearLogClickListener(LookMyPrivateActivity lookMyPrivateActivity) {
        activity = lookMyPrivateActivity;
    }

    @Override
    public void onClick(View view) {
        SnackBar snackBar = new SnackBar(activity, activity.getString(R.string.clear_all_log), activity.getString(R.string.lock_ok), new ClearLogConfirmListener(this));
        // The snackbar hides after 1500 ms, so the user has 1.5 seconds to confirm.
        snackBar.setDismissTimer(1500);
        snackBar.show();
    }

}
