package com.fenlavia.applock.vault.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.BaseActivity;

/**
 * "More apps": a link to the app's store page, where its maker's other apps are listed.
 */
public class AppsLinkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_link);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_open_store:
                // The store app if there is one, else the store's web page.
                try {
                    // The market: scheme needs a store app. Without one, ActivityNotFoundException
                    // is thrown and the web address is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
        }
        // Called after the switch, so this screen handles its own buttons first.
        super.onClickEvent(view);
    }
}
