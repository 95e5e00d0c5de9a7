package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The splash's "SETTING" action: opens the app's details in the system settings, where the
 * denied permissions can be granted.
 */
class OpenSettingsListener implements View.OnClickListener {
    final SplashActivity activity;

    OpenSettingsListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        // The "package:" URI names this app, so the settings screen opens on this app's own
        // details page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
