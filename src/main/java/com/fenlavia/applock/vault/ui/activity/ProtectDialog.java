package com.fenlavia.applock.vault.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.widget.SwitchButton;

/**
 * Tells what the protect setting does once it is switched on. Cancel switches it off again
 * (checked = off), which the switch's listener stores.
 */
class ProtectDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be set before the dialog is shown, because Cancel writes to it and does not check for
     * null.
     */
    SwitchButton switchButton;

    ProtectDialog(AppSettingActivity activity) {
        super(activity, R.style.MyDialog);
        setContentView(R.layout.dialog_protect);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            // Checked means off, so Cancel turns protection off again; OK leaves the switch as it
            // is.
            switchButton.setChecked(true);
        }
        dismiss();
    }
}
