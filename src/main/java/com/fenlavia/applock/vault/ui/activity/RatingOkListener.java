/*
 * Handles the rating dialog's OK button. It records that the user rated, opens this app's store
 * page, and finishes the main activity.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenlavia.applock.vault.R;

class RatingOkListener implements android.view.View.OnClickListener {
    final LockMainActivity activity;

    RatingOkListener(LockMainActivity lockMainActivity) {
        activity = lockMainActivity;
    }

    @Override
    public void onClick(View view) {
        // The flag is saved before launching, so it is kept even if no app can open the store
        // link.
        activity.prefs.put(R.string.pref_is_rate, Boolean.valueOf(true));
        activity.prefs.save();
        Uri uri = Uri.parse((new StringBuilder()).append("market://details?id=").append(activity.getPackageName()).toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // NO_HISTORY keeps the store page out of the back stack. MULTIPLE_TASK together with
        // NEW_DOCUMENT opens it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When nothing handles the market: scheme, the same package id is opened as a web
            // store URL.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder()).append("http://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));
        }
        activity.finish();
    }
}
