/*
 * Shows a dialog naming the app given in lock_package_name and closes with it; the activity sets
 * no layout of its own. The confirm and cancel listeners get the activity and the dialog, the
 * confirm one also a new AppLockManager.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.service.AppLockManager;
import com.fenlavia.applock.vault.ui.BaseActivity;

/**
 * Tells that a newly installed app (extra lock_package_name) was locked; confirm unlocks it,
 * cancel keeps it locked. Any way the dialog closes ends the screen.
 */
public class TipsLockActivity extends BaseActivity {

    AlertDialog dialog;
    String appPackage;
    Handler handler;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPackage = getIntent().getStringExtra("lock_package_name");
        handler = new TipsLockHandler(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_tips_lock, null);
        // If the package cannot be found, the raw package name is shown instead of its label.
        CharSequence label = appPackage;
        try {
            PackageManager pm = getPackageManager();
            label = pm.getApplicationLabel(pm.getApplicationInfo(appPackage, 0));
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) view.findViewById(R.id.tv_tips)).setText(getString(R.string.tips_new_app_locked, label));

        dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_confirm).setOnClickListener(
                new TipsDialogConfirmListener(this, new AppLockManager(this), dialog));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new TipsDialogCancelListener(this, dialog));
        // Set on the dialog itself, so it also runs when the dialog is dismissed by Back or by a
        // touch outside, not only by the buttons.
        dialog.setOnDismissListener(new TipsDismissListener(this));
        dialog.show();
    }
}
