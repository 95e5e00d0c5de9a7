/*
 * Finishes the given activity when it receives a broadcast whose action is "finish". Broadcasts
 * with any other action leave the activity open.
 */
package com.fenlavia.applock.vault.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlavia.applock.vault.util.Logger;

class FinishActivityReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	FinishActivityReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if(action.equals("finish")) {
			Logger.log("applock_dev", "to finish and close activity");

			activity.finish();
		}
	}
}
