/*
 * Invite screen that shows the stored referral id and lets the user share it. onCreate sets the
 * layout, creates the ConfigPreferences store and sets up the toolbar, then initViews fills in the
 * referral text and attaches the send listener. shareInvite builds a plain-text share intent
 * holding the referral code and the store link for this package.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.ConfigPreferences;

public class InviteActivity extends AppCompatActivity {
    private Context context;

    ConfigPreferences referralStore;
    AppCompatButton inviteButton;
    Toolbar toolbar;
    TextView referralIdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context=this;
        setContentView(R.layout.activity_invite);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        referralStore= new ConfigPreferences(context);
        setupToolbar(context, toolbar);
        initViews();
    }
    private void initViews(){
        inviteButton=(AppCompatButton) findViewById(R.id.btn_invite);
        referralIdText=(TextView)findViewById(R.id.txt_referralId);

        // The text is set only when the "referral_id" key has a value; otherwise the layout's
        // default text stays.
        if (referralStore.getValue("referral_id") != null){
            referralIdText.setText(referralStore.getValue("referral_id"));
        }

        inviteButton.setOnClickListener(new InviteSendClickListener(this));
    }

    public void setupToolbar(Context context, Toolbar toolbar) {

        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Earn With Friends");
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.white));
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.title_back));
        toolbar.setNavigationOnClickListener(new InviteBackClickListener(this));
    }
    public void shareInvite(String referralId) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Download Applock");
        // The message is the share_app_message resource, then the referral code sentence, a
        // newline, and the Play Store details URL built from this package name. The parsed Uri is
        // turned back into text by string concatenation.
        intent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.share_app_message)
                        + "Download with my referral Code is" + referralId + "\n"
                        + Uri.parse("http://play.google.com/store/apps/details?id="
                        + this.getPackageName()));
        intent.setType("text/plain");
        // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as the user leaving, so
        // onUserLeaveHint is not called on this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }


}
