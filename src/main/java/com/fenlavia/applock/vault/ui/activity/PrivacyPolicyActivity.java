/*
 * Shows a fixed layout and closes when its back button is tapped; every click, that one included,
 * still reaches the base class's handler.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.BaseActivity;

/**
 * The privacy policy, shown from the app's own text.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }

    @Override
    public void onClickEvent(View view) {
        // finish() only asks for the screen to close, so the super call below still runs.
        if (view.getId() == R.id.btn_back) {
            finish();
        }
        super.onClickEvent(view);
    }
}
