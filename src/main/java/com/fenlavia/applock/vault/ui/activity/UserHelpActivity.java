/*
 * Introduces the user lock. The start button clears the help flag, opens the app chooser in list
 * mode 3 with the user lock label, and closes this screen. In Chinese locales, onResume swaps the
 * tips picture.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.util.AppConfig;
import com.fenlavia.applock.vault.util.AppStatus;

/**
 * @description   用户锁 介绍
 */
public class UserHelpActivity extends BaseActivity {

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btn_none:
			AppStatus.setShowUserHelp(false);
			Intent intent = new Intent(this, ChooseAppsActivity.class);
			// Mode 3 with the lock_user label as model name is what this screen hands the chooser.
			intent.putExtra("app_list_flag", 3);
			intent.putExtra("model_name", getString(R.string.lock_user));
			startActivity(intent);
			// Finishing means back from the chooser does not return to this intro.
			finish();
			break;
		case R.id.btn_back:
			finish();
			break;
		}
		super.onClickEvent(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_help);
	}

	@Override
	protected void onResume() {
		if (AppConfig.isChinese()) {
			ImageView tipsImage = (ImageView) findViewById(R.id.iv_tips);
			tipsImage.setImageResource(R.drawable.guest_pic_cn);
		}
		super.onResume();
	}
}
