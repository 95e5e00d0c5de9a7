/*
 * Handles the dialog's rate button. It opens this app's store listing and falls back to the store
 * web page if no app can handle the market link. It then closes the activity and, on newer
 * systems, every activity below it in the same task affinity.
 */
package com.fenlavia.applock.vault.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

class RateAppClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	RateAppClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		// NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
		// MULTIPLE_TASK open it in a task of its own.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		// Keeps the launch from counting as a user leaving the current activity, so
		// onUserLeaveHint is not called.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

		try {
			activity.startActivity(goToMarket);
		}
		catch(ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		}
		// finishAffinity exists only from API 16, so older systems close just this one activity.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			activity.finishAffinity();
		} else {
			activity.finish();
		}
	}
}
