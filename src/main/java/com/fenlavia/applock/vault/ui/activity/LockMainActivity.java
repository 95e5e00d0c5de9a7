/*
 * Runs the app's home screen: a three-page pager with a tab strip, a side drawer, a pop-up menu
 * that scales out of the more button, a lock service start, banner and exit ads, and a database
 * listener for remote config. Taps reach onClickEvent through BaseActivity's bindClickEvents and
 * are dispatched by view id. onCreate must call setContentView before initViews and initViews
 * before initAnimations, because the animations are bound to popLayout and the tab views looked up
 * there. The listener attached in fetchUpdates is removed in onDestroy from the same node. Back
 * goes through a two-press exit that ends in a rating dialog or an exit interstitial.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.fenlavia.adsload.AdsManager;
import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.fcm.DeepLinkHandler;
import com.fenlavia.applock.vault.service.ImageService;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.ui.adapter.HomePagerAdapter;
import com.fenlavia.applock.vault.ui.animation.VisibilityAnimationListener;
import com.fenlavia.applock.vault.ui.widget.actionview.ActionView;
import com.fenlavia.applock.vault.ui.widget.actionview.CloseAction;
import com.fenlavia.applock.vault.ui.widget.actionview.MoreAction;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.util.ConfigPreferences;
import com.fenlavia.applock.vault.util.DeepLinkParser;
import com.fenlavia.applock.vault.util.DensityUtils;
import com.fenlavia.applock.vault.util.Logger;

import java.util.UUID;

public class LockMainActivity extends BaseActivity {
    private ScaleAnimation popHideAnimation;
    private ImageView luckyPointImage;
    private TextView lockStatusText;
    private TextView infoReplyText;
    private ImageView menuButton;
    private DrawerLayout drawerLayout;
    private ViewPager viewPager;
    private HomePagerAdapter pagerAdapter;
    private View popBackground;
    private View popLayout;
    Animation slideInAnimation;
    Animation slideOutAnimation;
    AlphaAnimation fadeOutAnimation;
    AlphaAnimation fadeInAnimation;
    private ScaleAnimation popShowAnimation;
    private TextView versionText;
    private ImageView drawerLogo;
    TextView tabBox;
    TextView tabEarn;
    TextView tabLock;
    View tabThumb;
    ConfigPreferences prefs;
    AdsManager adLoader;
    private ValueEventListener configListener;
    LinearLayout adContainer;
    /**
     * Set to this at the start of onCreate; initViews and startLockService use it as their
     * context, so both depend on that assignment running first.
     */
    LockMainActivity activity;
    /**
     * Static, so the armed exit state is shared by every instance of this activity; the handler
     * clears it 3000 ms after handleBackPress sets it.
     */
    static boolean isExitPending = false;
    LinearLayout exitContainer;
    RelativeLayout contentContainer;
    private ActionView moreButton;
    /**
     * Set in onCreate before initAnimations reads it as the slide distance; while it is 0 the
     * slide animations would not move the view.
     */
    private int halfScreenWidth = 0;
    String simpleName = LockMainActivity.class.getSimpleName();
    int counter = 0;
    String pendingText = "";
    // Ends the double-press-to-exit window
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Any message clears the flag; handleBackPress posts exactly one, delayed by 3000 ms,
            // each time it arms the exit.
            isExitPending = false;
            return false;
        }
    });

    /**
     * Needs setContentView to have run, since every lookup reads activity_lock_main. The drawer
     * menu is sized to the screen width minus 48 dp: on a 3x screen 48 dp is 144 px, so a 1080 px
     * wide screen gives a 936 px menu and leaves a strip of the content showing.
     */
    private void initViews() {
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.menu);
        this.luckyPointImage = (ImageView) findViewById(R.id.img_lucky_point);
        this.adContainer = (LinearLayout) findViewById(R.id.linear_intruder_advertise);
        int menuWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(this.activity, 48.0f);
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) menuLayout.getLayoutParams();
        layoutParams.width = menuWidth;
        menuLayout.setLayoutParams(layoutParams);
        this.drawerLayout.setDrawerListener(new LockMainDrawerListener(this));
        this.lockStatusText = (TextView) findViewById(R.id.tv_lock_status);
        this.drawerLogo = (ImageView) findViewById(R.id.drawer_logo);
        this.moreButton = (ActionView) findViewById(R.id.btn_more);
        this.tabBox = (TextView) findViewById(R.id.tab_box);
        this.tabLock = (TextView) findViewById(R.id.tab_lock);
        this.tabEarn = (TextView) findViewById(R.id.tab_earn);
        this.tabThumb = findViewById(R.id.tab_thumb);
        ((RelativeLayout.LayoutParams) this.tabThumb.getLayoutParams()).width = 0;
        // requestLayout is needed for the zeroed width in the changed layout params to take
        // effect.
        this.tabThumb.requestLayout();
        this.viewPager = (ViewPager) findViewById(R.id.vp_main);
        this.pagerAdapter = new HomePagerAdapter(this.activity);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Page changes, whether swiped or set from the tabs, are handled by TabPageChangeListener
        // with this activity.
        this.viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        this.popLayout = findViewById(R.id.layout_pop);
        this.popBackground = findViewById(R.id.pop_background);
        this.popBackground.setOnClickListener(new LockMainMenuClickListener(this));
        // INVISIBLE: the dimming background keeps its space but takes no taps until the pop menu
        // opens.
        this.popBackground.setVisibility(View.INVISIBLE);
        this.menuButton = (ImageView) findViewById(R.id.btn_menu);
        this.versionText = (TextView) findViewById(R.id.txt_drawer_version_num);
        this.infoReplyText = (TextView) findViewById(R.id.txt_drawer_info_reply);
    }

    /**
     * Builds the shared animations once. The slide pair moves a view between halfScreenWidth to
     * the right and its own place, the fade pair swings alpha between 0.3 and 1, and fill-after
     * keeps each view at its end state once its 300 ms run is over.
     */
    private void initAnimations() {
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        this.slideInAnimation = new TranslateAnimation(this.halfScreenWidth, 0.0f, 0.0f, 0.0f);
        this.slideOutAnimation = new TranslateAnimation(0.0f, this.halfScreenWidth, 0.0f, 0.0f);
        this.fadeOutAnimation = new AlphaAnimation(1.0f, 0.3f);
        this.fadeInAnimation = new AlphaAnimation(0.3f, 1.0f);
        // Pivot relative to the view itself at x 1.0, y 0.0, so the pop menu grows out of its
        // top-right corner, under the more button.
        this.popShowAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.popHideAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.popShowAnimation.setDuration(160L);
        this.popShowAnimation.setInterpolator(accelerateInterpolator);
        // Nothing else in this class sets popLayout's visibility, so the open or closed state that
        // togglePopMenu and hidePopMenu read follows these two listeners, given 0 for the show
        // animation and 1 for the hide one.
        this.popShowAnimation.setAnimationListener(new VisibilityAnimationListener(this.popLayout, 0));
        this.popHideAnimation.setDuration(160L);
        this.popHideAnimation.setInterpolator(accelerateInterpolator);
        this.popHideAnimation.setAnimationListener(new VisibilityAnimationListener(this.popLayout, 1));
        this.slideInAnimation.setFillAfter(true);
        this.slideInAnimation.setFillEnabled(true);
        this.slideInAnimation.setDuration(300L);
        this.slideInAnimation.setInterpolator(accelerateInterpolator);
        this.slideOutAnimation.setFillAfter(true);
        this.slideOutAnimation.setFillEnabled(true);
        this.slideOutAnimation.setDuration(300L);
        this.slideOutAnimation.setInterpolator(accelerateInterpolator);
        this.fadeOutAnimation.setFillAfter(true);
        this.fadeOutAnimation.setFillEnabled(true);
        this.fadeOutAnimation.setDuration(300L);
        this.fadeOutAnimation.setInterpolator(accelerateInterpolator);
        this.fadeInAnimation.setFillAfter(true);
        this.fadeInAnimation.setFillEnabled(true);
        this.fadeInAnimation.setDuration(300L);
        this.fadeInAnimation.setInterpolator(accelerateInterpolator);
        // A 0.3-to-0.3 alpha with fill-after dims the box and earn tabs from the start, so only
        // the lock tab is at full opacity while the pager opens on page 0.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 0.3f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillEnabled(true);
        this.tabBox.startAnimation(alphaAnimation);
        this.tabEarn.startAnimation(alphaAnimation);
    }

    /**
     * Puts the installed versionName in the drawer and picks the status text from
     * AppLockApplication's lockEnabled flag. If the package can't be found, the error is only
     * printed and the version text stays as it was.
     */
    final void updateVersionAndStatus() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            this.versionText.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (AppLockApplication.getInstance().lockEnabled) {
            this.lockStatusText.setText(R.string.server_startlock_detail);
        } else {
            this.lockStatusText.setText(R.string.server_unlock_detail);
        }
    }

    final void hidePopMenu() {
        // Calling this with the menu already closed does nothing.
        if (this.popLayout.getVisibility() == View.VISIBLE) {
            this.moreButton.setAction(new MoreAction(), 1);
            // Cancels a show animation that may still be running, so the hide animation starts at
            // once instead of after it.
            this.popLayout.clearAnimation();
            this.popLayout.startAnimation(this.popHideAnimation);
            // With the background invisible again, taps outside the menu go to the views beneath
            // it rather than to its click listener.
            this.popBackground.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the menu when popLayout isn't visible: the more button switches to a close action, the
     * layout scales in, and the background becomes visible so that a tap outside reaches
     * LockMainMenuClickListener.
     */
    private void togglePopMenu() {
        if (this.popLayout.getVisibility() == View.VISIBLE) {
            hidePopMenu();
            return;
        }
        this.moreButton.setAction(new CloseAction(), 1);
        this.popLayout.clearAnimation();
        this.popLayout.startAnimation(this.popShowAnimation);
        this.popBackground.setVisibility(View.VISIBLE);
    }

    /**
     * Needs two presses within 3 seconds. The first arms isExitPending, shows a toast and
     * schedules the handler to disarm it. The second shows the rating dialog while pref_is_rate is
     * false and otherwise goes to showExitAd. For example, a press at 0 s arms, a press at 2 s
     * acts, and a press at 4 s only arms again.
     */
    private void handleBackPress() {
        if (!isExitPending) {
            isExitPending = true;
            Toast.makeText(getApplicationContext(), getString(R.string.enter_double_exit), Toast.LENGTH_SHORT).show();
            this.handler.sendEmptyMessageDelayed(0, 3000L);
        } else if (!this.prefs.getBoolean(R.string.pref_is_rate, false)) {
            rateUsDialog();
        } else {
            showExitAd();
        }
    }

    /**
     * Builds a dialog with no title and a transparent background from view_rating. Cancel goes to
     * LockMainDialogClickListener, which is given the dialog, and OK goes to RatingOkListener. The
     * stars are driven toward 5 both by the one-second ObjectAnimator here and by animateRating,
     * and both start before or as the dialog shows.
     */
    private void rateUsDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.view_rating);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.review_rating);
        TextView cancelText = (TextView) dialog.findViewById(R.id.alert_btn_cancel);
        TextView okText = (TextView) dialog.findViewById(R.id.alert_btn_ok);
        cancelText.setOnClickListener(new LockMainDialogClickListener(this, dialog));
        // The animator reaches the bar through its property name, so it calls setRating on each
        // frame, from the current rating up to 5.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ratingBar, "rating", ratingBar.getRating(), 5.0f);
        animator.setDuration(1000L);
        animator.start();
        okText.setOnClickListener(new RatingOkListener(this));
        dialog.show();
        animateRating(ratingBar);
    }

    /**
     * Runs a value from 0 to 5 over 3000 ms and writes each frame's value to the bar, so the stars
     * fill from empty to full.
     */
    private void animateRating(RatingBar ratingBar) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 5.0f);
        animator.setDuration(3000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ratingBar.setRating(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        animator.start();
    }

    private void fetchUpdates() {
        Log.e("TAG", "GetUpdates : Call");
        // addValueEventListener returns the listener it was given, and keeping it in
        // configListener lets onDestroy remove that same instance. Until it is removed, the
        // listener fires on every change to the node.
        configListener = queryUpdates(FirebaseDatabase.getInstance().getReference()).addValueEventListener(new AdConfigListener(this));
    }

    public Query queryUpdates(DatabaseReference databaseReference) {
        // The only place the node path is named; adding and removing the listener both go through
        // here, so they target the same query.
        return databaseReference.child("justdoit_db_3");
    }

    public void showEarnTab() {
        // Index 2 is the page that the tab_earn branch of onClickEvent also selects.
        this.viewPager.setCurrentItem(2);
    }

    /**
     * Starts the service only while AppStatus reports it not started, then sets the flag. The
     * intent's action is the package_name resource plus ".service.LockService" and is limited to
     * that package. From Android O, startForegroundService is used, and the platform then expects
     * the service to call startForeground shortly after it starts.
     */
    public void startLockService() {
        if (!AppStatus.isLockServiceStarted()) {
            Logger.debug("devtag", "testService_start");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this.activity.getResources().getString(R.string.package_name) + ".service.LockService").setPackage(this.activity.getResources().getString(R.string.package_name)));
            } else {
                startService(new Intent(this.activity.getResources().getString(R.string.package_name) + ".service.LockService").setPackage(this.activity.getResources().getString(R.string.package_name)));
            }
            AppStatus.setLockServiceStarted(true);
        }
    }

    public void openMarketPage() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
        // These flags open the store in its own task and keep it out of history, so Back doesn't
        // return to it from this app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached only when no app handles the market: scheme; opens the same package id as a
            // web store page.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void shareApp() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", "Download Applock");
        // The share text is the share_app_message resource with the store link appended directly
        // after it.
        intent.putExtra("android.intent.extra.TEXT", getString(R.string.share_app_message) + Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    /**
     * Opens a mail compose addressed to the contact_gmail resource and prefills a device footer
     * below blank lines. If the version can't be read, the footer shows "VERSION: null", because
     * StringBuilder appends null as that text. resolveActivity returns null when no app can send
     * mail, and then nothing happens.
     */
    public void contactUs() {
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + getResources().getString(R.string.contact_gmail)));
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        StringBuilder sb = new StringBuilder();
        sb.append("\n\n\n\n----------------\nMODEL: ");
        sb.append(Build.MODEL);
        sb.append("\nSDK: ");
        sb.append(Build.VERSION.SDK_INT);
        sb.append("\nVERSION: ");
        sb.append(versionName);
        sb.append("\nPKG:");
        sb.append(getPackageName());
        intent.putExtra("android.intent.extra.TEXT", sb.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void openPrivacyPolicy() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    /**
     * Asks AdsManager for an interstitial and branches on the runtime type of what it returns.
     * With null, it shows the exit view, hides the content and ends the whole task after 2000 ms.
     * With an AdMob or a Facebook interstitial, it shows the same exit view and finishes this
     * activity when the ad is closed or dismissed. Any other non-null type changes nothing on
     * screen.
     */
    public void showExitAd() {
        Object interstitial = this.adLoader.showInterstitial();
        if (interstitial == null) {
            this.exitContainer.setVisibility(View.VISIBLE);
            this.contentContainer.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // On platforms without finishAffinity, the NoSuchMethodError branch
                        // finishes only this activity.
                        LockMainActivity.this.finishAffinity();
                    } catch (NoSuchMethodError e) {
                        e.printStackTrace();
                        LockMainActivity.this.finish();
                    }
                }
            }, 2000L);
        } else if (interstitial instanceof InterstitialAd) {
            this.exitContainer.setVisibility(View.VISIBLE);
            this.contentContainer.setVisibility(View.GONE);
            ((InterstitialAd) interstitial).setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    LockMainActivity.this.finish();
                }
            });
        } else if (interstitial instanceof com.facebook.ads.InterstitialAd) {
            this.exitContainer.setVisibility(View.VISIBLE);
            this.contentContainer.setVisibility(View.GONE);
            ((com.facebook.ads.InterstitialAd) interstitial).setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    LockMainActivity.this.finish();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }
    }

    @Override
    public void onClickEvent(View view) {
        // Every id, matched or not, is passed on to BaseActivity's onClickEvent after this switch.
        switch (view.getId()) {
            case R.id.btn_menu:
                this.drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.btn_more:
                togglePopMenu();
                break;
            case R.id.tab_earn:
                this.viewPager.setCurrentItem(2, true);
                // falls through to the log entry handling
            case R.id.lr_pop_log:
                // The three pop entries act only while popLayout is visible, so a tap that lands
                // while the menu is hidden is ignored.
                if (this.popLayout.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(this, LookMyPrivateActivity.class));
                    hidePopMenu();
                }
                break;
            case R.id.lr_pop_set:
                if (this.popLayout.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(this, AppSettingActivity.class));
                    hidePopMenu();
                }
                break;
            case R.id.lr_pop_wallet:
                if (this.popLayout.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(this, WalletHistoryActivity.class));
                    hidePopMenu();
                }
                break;
            case R.id.privacy_policy:
                openPrivacyPolicy();
                break;
            case R.id.rate_us:
                openMarketPage();
                break;
            case R.id.slide_contactsus:
                contactUs();
                break;
            case R.id.slide_share:
                shareApp();
                break;
            case R.id.tab_box:
                this.viewPager.setCurrentItem(1, true);
                break;
            case R.id.tab_lock:
                this.viewPager.setCurrentItem(0, true);
                break;
            default:
                break;
        }
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        this.prefs = new ConfigPreferences(this);
        this.adLoader = new AdsManager(this);
        // Runs before setContentView; the listener is attached here and its callbacks arrive
        // later.
        fetchUpdates();
        setContentView(R.layout.activity_lock_main);
        this.exitContainer = (LinearLayout) findViewById(R.id.linear_exit);
        this.contentContainer = (RelativeLayout) findViewById(R.id.container);
        this.exitContainer.setVisibility(View.GONE);
        bindClickEvents(findViewById(R.id.menu));
        // Half of the first value from getScreenSize, for example 1080 gives 540. It must be set
        // before initAnimations builds the slide animations.
        this.halfScreenWidth = DensityUtils.getScreenSize(this.activity)[0] / 2;
        String uuid = UUID.randomUUID().toString();
        // Saves referral_id only when none is stored, so the id stays the same across launches.
        // substring(0, 8) keeps the first group of the UUID, the 8 hex digits before its first
        // dash.
        if (uuid != null && this.prefs.getString("referral_id") == null) {
            this.prefs.putString("referral_id", uuid.substring(0, 8)).apply();
        }
        initViews();
        initAnimations();
        new ImageService(getApplicationContext()).getList();
        startLockService();
        // Both ad loads default to on when google_ad_enable is unset, while the exit interstitial
        // also needs exit_app_enable, which defaults to off.
        if (this.prefs.getBoolean(R.string.google_ad_enable, true)) {
            this.adLoader.loadAdMobBanner(this.adContainer, 0);
        }
        if (this.prefs.getBoolean(R.string.google_ad_enable, true)) {
            try {
                if (this.prefs.getBoolean(R.string.exit_app_enable, false)) {
                    this.adLoader.loadInterstitialAd(0);
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
                this.prefs.putString(R.string.exit_app_enable, null);
            }
        }
        this.luckyPointImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockMainActivity.this.startActivity(new Intent(LockMainActivity.this, LuckyWheelActivity.class));
            }
        });
        // A non-empty "deepLink" extra is parsed into a Uri and passed to DeepLinkHandler, which
        // acts from its constructor; the created object is not kept.
        if (getIntent().getStringExtra("deepLink") != null && !getIntent().getStringExtra("deepLink").isEmpty()) {
            new DeepLinkHandler(DeepLinkParser.parse(Uri.parse(getIntent().getStringExtra("deepLink"))), this.activity);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes configListener from the node that fetchUpdates attached it to, since
        // queryUpdates builds the same path again.
        queryUpdates(FirebaseDatabase.getInstance().getReference()).removeEventListener(configListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning false after handling back keeps the default back action from closing the
        // activity.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        handleBackPress();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the safe-box pages are refreshed after returning from any other
        // screen.
        this.pagerAdapter.refreshSafeBoxes();
        if (AppLockApplication.getInstance().shouldShowSecretConfig()) {
            startActivity(new Intent(this, SecretConfig.class));
            // Clearing the flag right after starting SecretConfig keeps the next resume from
            // opening it a second time.
            AppLockApplication.getInstance().setShowSecretConfig(false);
        }
    }
}
