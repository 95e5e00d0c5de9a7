/*
 * Prompt for an app under the user lock. It keeps the package name from its intent and, on unlock,
 * passes it to the number or gesture unlock screen chosen by AppStatus, then closes. Cancel and
 * the back key call cancelUnlock on the application instead.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.util.AppStatus;

/**
 * @description   用户锁的解锁界面
 */
public class UserUnlockActivity extends BaseActivity {

	private String packageName;// 需要解锁的应用包名

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btn_cancel:
			AppLockApplication.getInstance().cancelUnlock(this);
			break;
		case R.id.btn_unlock:
			startUnlockScreen();
			break;
		}
		super.onClickEvent(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_unlock);

		// This is null when the extra is absent; it is passed on unchanged.
		packageName = getIntent().getStringExtra("lock_package_name");
	}

	/** Single task: LockService brings this screen back with the intent of the app now in front. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see this intent, not the first one.
		setIntent(intent);
		packageName = intent.getStringExtra("lock_package_name");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Cancel runs first, then the default back handling still follows.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			AppLockApplication.getInstance().cancelUnlock(this);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 解锁
	 */
	private void startUnlockScreen() {
		Intent intent;
		if (AppStatus.isNumberLock()) {
			intent = new Intent(this, NumberUnlockActivity.class);
		} else {
			intent = new Intent(this, GestureUnlockActivity.class);
		}
		intent.putExtra("lock_package_name", packageName);
		startActivity(intent);
		// Finishing here means back from the unlock screen does not return to this prompt.
		finish();
	}

}
