/*
 * Loads and shows ads from Google Mobile Ads and Facebook Audience Network into caller-supplied
 * containers, plus the dialogs that go with a reward flow. Each loader first checks network access
 * and the adsEnabled flag, which the constructor reads from preferences. It then picks one of
 * three stored ad unit ids at random, falling back to a built-in resource id, and hands the ad to
 * a listener class with a retry index, a retry limit and a next-network key. Those listeners call
 * back into the load methods here to retry or switch networks. The loading dialog is held in a
 * field so that dismissEarnDialog can close it later.
 */
package com.fenlavia.adsload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.reflect.Type;
import java.util.Random;

/**
 * Shared by the listener classes: they read context, logTag and the network keys from it and call
 * its load methods to retry.
 */
public class AdsManager {
    /**
     * Log tag used here and by the listener classes through the static field.
     */
    static String logTag = "SmartAd1";
    private Dialog loadingDialog;
    Context context;
    PreferenceHelper prefs;

    /**
     * Compared with the stored next-ad preference by listeners to decide which network to try
     * after retries run out.
     */
    static String facebookAdKey = "facebook_ad";
    static String applovinAdKey = "applovin_ad";
    static String tappaxAdKey = "tappax_ad";
    static String googleAdKey = "google_ad";

    /**
     * Gson type for an ArrayList of EarnMoneyModel, built once in the constructor.
     */
    Type listType;

    double firstRatio = 0.3;
    double secondRatio = 0.1;

    /**
     * Together with maxIndex this bounds the random pick of ad slot: nextInt(3) + 0 gives 0, 1 or
     * 2.
     */
    private int minIndex = 0;
    /**
     * Retry limit used when the max-try preference for a network is absent.
     */
    private static int defaultCount = 2;
    int maxIndex = 3;

    /**
     * Set by loadInterstitialAd and read by showInterstitial, so a load must happen before a show
     * can succeed.
     */
    InterstitialAd adMobInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Starts false and is only set to true by the constructor; while false, every loader that
     * checks it returns without loading.
     */
    private boolean adsEnabled;

    public AdsManager(Context context) {
        this.context = context;
        prefs = new PreferenceHelper(context);
        // Passes this manager to the type token, which keeps a reference to it.
        listType = new EarnMoneyListType(AdsManager.this).getType();
        try {
            // Ads stay disabled unless the flag is stored and true; a missing flag reads as false.
            if (prefs.getBooleanOrDefault(AdResourceIds.ad_app_enable, false)) {
                adsEnabled = true;
            }
        } catch (ClassCastException classCastException) {
            // the flag may have been stored as a string; read it that way and clear it
            String value = prefs.getStringByResId(AdResourceIds.ad_app_enable);
            // Any stored text other than exactly "false" enables ads.
            if (value.equals("false")) {
                adsEnabled = false;
            } else {
                adsEnabled = true;
            }
            // Writing null drops the string form, so later reads of the flag no longer take this
            // branch.
            prefs.putStringByResId(AdResourceIds.ad_app_enable, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a plain request and starts loading; any exception is logged and the ad stays
     * unloaded, so isLoaded stays false.
     */
    private void loadInterstitial(InterstitialAd interstitialAd) {
        try {
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String deviceId = AdsUtils.md5Hash(android_id).toUpperCase();
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            Log.e("TAG", "Failed To Load Interstial Ads" + e.getMessage());
        }
    }

    private void loadRewardedVideo(RewardedVideoAd ad) {
        // Uses the stored video unit id if present, otherwise the built-in one.
        String videoAdId = prefs.getStringOrFallback(AdResourceIds.pref_google_video_ad, AdResourceIds.video_ad_id);
        try {
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String deviceId = AdsUtils.md5Hash(android_id).toUpperCase();
            AdRequest adRequest = new AdRequest.Builder().build();
            ad.loadAd(videoAdId, adRequest);
        } catch (Exception e) {
            Log.e("TAG", "Failed To Load Rewrsd Video Ads" + e.getMessage());
        }
    }

    /**
     * Configures, but does not load, an AdMob interstitial. For example, a pick of 1 reads
     * pref_google_interstial_ad1 and falls back to interstial_unit1. The listener gets the
     * caller's index, the stored Google retry limit (default 2) and the next-network key (default
     * empty).
     */
    private InterstitialAd createInterstitial(final int index) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        // nextInt(3) returns 0, 1 or 2 with equal chance, so each of the three stored ids is
        // picked about a third of the time.
        int randomAd = new Random().nextInt(maxIndex - minIndex) + minIndex;
        String adIdString;
        if (randomAd == 0) {
            adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_interstial_ad3, AdResourceIds.interstial_app_exit);
        } else if (randomAd == 1) {
            adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_interstial_ad1, AdResourceIds.interstial_unit1);
        } else if (randomAd == 2) {
            adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_interstial_ad2, AdResourceIds.interstial_unit2);
        } else {
            adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_interstial_ad3, AdResourceIds.interstial_app_exit);
        }
        int maxRetryCount = prefs.getIntOrDefault(AdResourceIds.pref_google_max_try, defaultCount);
        String nextAdToShow = prefs.getStringOrDefault(AdResourceIds.pref_google_next_ad, "");
        interstitialAd.setAdUnitId(adIdString);
        interstitialAd.setAdListener(new InterstitialAdListener(AdsManager.this, index, maxRetryCount, nextAdToShow));
        return interstitialAd;
    }

    /**
     * Returns null when offline, when ads are disabled or when building the ad throws; otherwise
     * it returns the ad with loading already started.
     */
    public InterstitialAd loadInterstitialAd(final int index) {
        if (AdsUtils.isNetworkAvailable(context) && adsEnabled) {
            try {
                InterstitialAd interstitialAd = createInterstitial(index);
                loadInterstitial(interstitialAd);
                // Stored only after the load call, so showInterstitial later shows this most
                // recent ad.
                adMobInterstitial = interstitialAd;
                return interstitialAd;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * Opens the progress dialog before loading, so the caller or listener must call
     * dismissEarnDialog when the video is ready or fails. Unlike the other loaders, this one does
     * not check network or adsEnabled.
     */
    public RewardedVideoAd loadRewardedAd(Context context, int retryCount, final int amount) {
        showEarnProgressDialog();
        RewardedVideoAd videoAd = MobileAds.getRewardedVideoAdInstance(context);
        loadRewardedVideo(videoAd);
        prefs.getStringOrDefault(AdResourceIds.pref_google_next_ad, "");
        // The listener receives the reward amount and retry count.
        videoAd.setRewardedVideoAdListener(new RewardAdListener(AdsManager.this, videoAd, amount, retryCount, context));
        return videoAd;
    }

    /**
     * Non-cancelable result dialog; its only way out is the negative button's click listener.
     */
    public void showEarnFailDialog() {

        final Dialog dialog = new Dialog(context, StyleResourceIds.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutResources.dialog_fail_earn);

        LinearLayout linearLayout = dialog.findViewById(IdResources.linear_ads_container);
        // Google ads default to enabled when the preference is missing; loadMediumRectangleBanner
        // still checks network and adsEnabled itself.
        if (prefs.getBooleanOrDefault(AdResourceIds.google_ad_enable, true)) {
            // index 0 starts the listener's retry count at its first attempt. adSize 1 is
            // forwarded to the listener unchanged.
            loadMediumRectangleBanner(linearLayout, 0, 1);
        }

        TextView textView = dialog.findViewById(IdResources.txt_negative_dialog);
        textView.setOnClickListener(new DialogDismissClickListener(this, dialog));

        // The dialog is shown only for an Activity context that is not finishing, because a dialog
        // needs a live Activity window.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Fills the container with an adaptive-width AdMob banner picked from three slots, replacing
     * anything already in it. Failures during setup are logged and leave the container with the
     * unloaded view.
     */
    public void loadSmartBanner(final LinearLayout linearLayout, final int index) {
        if (AdsUtils.isNetworkAvailable(context) && adsEnabled) {
            Log.e(logTag, "loadSmartBannerAds: Call");
            try {
                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String deviceId = AdsUtils.md5Hash(android_id).toUpperCase();
                int randomAd = new Random().nextInt(maxIndex - minIndex) + minIndex;
                String adIdString;
                if (randomAd == 0) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad_3, AdResourceIds.banner_ad_time_lock);
                } else if (randomAd == 1) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad1, AdResourceIds.banner_unit1);
                } else if (randomAd == 2) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad2, AdResourceIds.banner_unit2);
                } else {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad_3, AdResourceIds.banner_ad_time_lock);
                }
                int maxRetryCount = prefs.getIntOrDefault(AdResourceIds.pref_google_max_try, defaultCount);
                String nextAdToShow = prefs.getStringOrDefault(AdResourceIds.pref_google_next_ad, "");
                final AdView adView = new AdView(context);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(adIdString);
                // Clearing first keeps exactly one ad view in the container, even when a listener
                // calls this again to retry.
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                // The listener is attached before loadAd so it also receives a result that arrives
                // at once.
                adView.setAdListener(new SmartBannerAdListener(AdsManager.this, adView, linearLayout, index, maxRetryCount, nextAdToShow));
                adView.loadAd(adRequest);
            } catch (Exception e) {
                Log.e("TAG", "loadBannerAds: " + e.getMessage());
            }
        }
    }

    /**
     * Same flow as loadSmartBanner with the large banner size. adSize and the next-network key are
     * passed through so that LargeBannerAdListener can choose its fallback.
     */
    public void loadLargeBanner(final LinearLayout linearLayout, final int index, int adSize) {
        if (AdsUtils.isNetworkAvailable(context) && adsEnabled) {
            try {
                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String deviceId = AdsUtils.md5Hash(android_id).toUpperCase();
                int randomAd = new Random().nextInt(maxIndex - minIndex) + minIndex;
                String adIdString;
                if (randomAd == 0) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad_3, AdResourceIds.banner_ad_time_lock);
                } else if (randomAd == 1) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad1, AdResourceIds.banner_unit1);
                } else if (randomAd == 2) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad2, AdResourceIds.banner_unit2);
                } else {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad_3, AdResourceIds.banner_ad_time_lock);
                }
                int maxRetryCount = prefs.getIntOrDefault(AdResourceIds.pref_google_max_try, defaultCount);
                String nextAdToShow = prefs.getStringOrDefault(AdResourceIds.pref_google_next_ad, "");
                final AdView adView = new AdView(context);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId(adIdString);
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdListener(new LargeBannerAdListener(AdsManager.this, adView, index, maxRetryCount, linearLayout, adSize, nextAdToShow));
                adView.loadAd(adRequest);
            } catch (Exception e) {
                Log.e("LARGE", "loadBannerAds: " + e.getMessage());
            }
        }
    }

    /**
     * Same flow with a 300x250 medium rectangle; the dialogs call it with index 0 and adSize 1,
     * which go unchanged to BannerAdListener.
     */
    public void loadMediumRectangleBanner(final LinearLayout linearLayout, final int index, int adSize) {
        if (AdsUtils.isNetworkAvailable(context) && adsEnabled) {
            try {
                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String deviceId = AdsUtils.md5Hash(android_id).toUpperCase();
                int randomAd = new Random().nextInt(maxIndex - minIndex) + minIndex;
                String adIdString;
                if (randomAd == 0) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad_3, AdResourceIds.banner_ad_time_lock);
                } else if (randomAd == 1) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad1, AdResourceIds.banner_unit1);
                } else if (randomAd == 2) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad2, AdResourceIds.banner_unit2);
                } else {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad_3, AdResourceIds.banner_ad_time_lock);
                }
                int maxRetryCount = prefs.getIntOrDefault(AdResourceIds.pref_google_max_try, defaultCount);
                String nextAdToShow = prefs.getStringOrDefault(AdResourceIds.pref_google_next_ad, "");
                final AdView adView = new AdView(context);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(adIdString);
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdListener(new BannerAdListener(AdsManager.this, adView, index, maxRetryCount, linearLayout, adSize, nextAdToShow));
                adView.loadAd(adRequest);
            } catch (Exception e) {
                Log.e("LARGE", "loadBannerAds: " + e.getMessage());
            }
        }
    }

    /**
     * Same slot pick with a fixed 300x50 banner. Its listener gets only the index and retry limit,
     * with no next-network key, so it has no path to another network.
     */
    public void loadAdMobBanner(final LinearLayout linearLayout, final int index) {
        if (AdsUtils.isNetworkAvailable(context) && adsEnabled) {
            try {
                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String deviceId = AdsUtils.md5Hash(android_id).toUpperCase();
                int randomAd = new Random().nextInt(maxIndex - minIndex) + minIndex;
                String adIdString;
                if (randomAd == 0) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad_3, AdResourceIds.banner_ad_time_lock);
                } else if (randomAd == 1) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad1, AdResourceIds.banner_unit1);
                } else if (randomAd == 2) {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad2, AdResourceIds.banner_unit2);
                } else {
                    adIdString = prefs.getStringOrFallback(AdResourceIds.pref_google_banner_ad_3, AdResourceIds.banner_ad_time_lock);
                }
                int maxRetryCount = prefs.getIntOrDefault(AdResourceIds.pref_google_max_try, defaultCount);
                prefs.getStringOrDefault(AdResourceIds.pref_google_next_ad, "");
                final AdView adView = new AdView(context);
                // Explicit 300 by 50 dp size instead of a predefined AdSize constant.
                adView.setAdSize(new AdSize(300, 50));
                adView.setAdUnitId(adIdString);
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdListener(new SimpleBannerAdListener(AdsManager.this, adView, linearLayout, index, maxRetryCount));
                adView.loadAd(adRequest);
            } catch (Exception e) {
                Log.e("TAG", "loadBannerAds: " + e.getMessage());
            }
        }
    }

    /**
     * Like showEarnFailDialog, this shows only while the Activity is not finishing.
     */
    public void showEarnSuccessDialog(String earnedCoins) {
        // Builds the non-cancelable success dialog, loading a medium rectangle banner into it when
        // Google ads are enabled.
        final Dialog dialog = new Dialog(context, StyleResourceIds.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutResources.dialog_sucess_earn);
        final LinearLayout linearLayout = dialog.findViewById(IdResources.linear_ads_container);
        if (prefs.getBooleanOrDefault(AdResourceIds.google_ad_enable, true)) {
            loadMediumRectangleBanner(linearLayout, 0, 1);
        }
        TextView textView = dialog.findViewById(IdResources.txt_view_earn);
        // Prefixes the amount with the Indian rupee sign, so "25" displays as ₹25.
        textView.setText("\u20b9" + earnedCoins);
        textView = dialog.findViewById(IdResources.txt_negative_dialog);
        textView.setOnClickListener(new DialogCloseClickListener(AdsManager.this, dialog));
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Despite its name, the url argument is loaded as HTML markup, not fetched as an address.
     * Unlike the earn dialogs, this one is shown without checking the Activity state. The close
     * button's listener receives adId.
     */
    public void showWebDialog(String url, long adId) {

        final Dialog dialog = new Dialog(context, StyleResourceIds.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutResources.dialog_webview);
        WebView webView = dialog.findViewById(IdResources.webview);
        // JavaScript is enabled for the loaded markup.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadData(url, "text/html", "UTF-8");
        TextView textView = dialog.findViewById(IdResources.txt_negative_dialog);
        textView.setOnClickListener(new PrefFlagClickListener(AdsManager.this, adId, dialog));
        dialog.show();
    }

    /**
     * Starts loading a full Facebook native ad; rendering, retries and fallback are left to
     * FacebookNativeAdListener. No network or adsEnabled check is made here, so callers go through
     * loadNativeFacebookAds for that.
     */
    public void loadNativeFacebookAd(String fbAdId, final LinearLayout linearLayout, final int maxRetryCount, final String nextAdKey, final int index) {
        NativeAd nativeAd = new NativeAd(context, fbAdId);
        nativeAd.setAdListener(new FacebookNativeAdListener(AdsManager.this, linearLayout, index, maxRetryCount, nextAdKey, nativeAd));
        nativeAd.loadAd();
    }

    /**
     * All three slots fall back to the same built-in facebook_interstial id. The ad is returned
     * even if loadAd threw, and it is not stored in facebookInterstitial here.
     */
    public com.facebook.ads.InterstitialAd loadFacebookInterstitial(final int index) {
        if (AdsUtils.isNetworkAvailable(context) && adsEnabled) {
            int randomAd = new Random().nextInt(maxIndex - minIndex) + minIndex;
            String fbId;
            if (randomAd == 0) {
                fbId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_interstial_ad3, AdResourceIds.facebook_interstial);
            } else if (randomAd == 1) {
                fbId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_interstial_ad1, AdResourceIds.facebook_interstial);
            } else if (randomAd == 2) {
                fbId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_interstial_ad2, AdResourceIds.facebook_interstial);
            } else {
                fbId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_interstial_ad3, AdResourceIds.facebook_interstial);
            }
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, fbId);
            // Facebook has its own retry limit and next-network preferences, separate from the
            // Google ones.
            int maxRetryCount = prefs.getIntOrDefault(AdResourceIds.pref_facebook_max_try, defaultCount);
            String nextAdKey = prefs.getStringOrDefault(AdResourceIds.pref_facebook_next_ad, "");
            interstitialAd.setAdListener(new FacebookInterstitialAdListener(AdsManager.this, index, maxRetryCount, nextAdKey));
            try {
                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String deviceId = AdsUtils.md5Hash(android_id).toUpperCase();
                interstitialAd.loadAd();
            } catch (Exception e) {
                Log.e("TAG", "Failed To Load Interstial Ads" + e.getMessage());
            }
            return interstitialAd;
        } else {
            return null;
        }
    }

    /**
     * Each call replaces loadingDialog, so dismissEarnDialog closes only the most recent dialog
     * and any earlier one stays open.
     */
    public void showEarnProgressDialog() {
        loadingDialog = new Dialog(context, StyleResourceIds.MyDialog);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(LayoutResources.dialog_earn_progress);
        ImageView imageView = loadingDialog.findViewById(IdResources.img_lucky_gift);
        Animation animation = AnimationUtils.loadAnimation(context, AnimResources.shake);
        // A repeat count of 5 plays the shake six times in total.
        animation.setRepeatCount(5);
        imageView.startAnimation(animation);
        loadingDialog.show();
    }

    /**
     * Starts loading a Facebook native banner, which the listener renders at 100 dp height when it
     * loads.
     */
    public void loadNativeBannerFacebookAd(String fbAdId, final LinearLayout linearLayout, final int maxRetryCount, final String nextAdToShow, final int index) {
        NativeBannerAd nativeAd = new NativeBannerAd(context, fbAdId);
        nativeAd.setAdListener(new NativeBannerAdListener(AdsManager.this, linearLayout, index, maxRetryCount, nextAdToShow, nativeAd));
        nativeAd.loadAd();
    }

    /**
     * Does nothing if no progress dialog was ever shown or it is already closed.
     */
    public void dismissEarnDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Facebook counterpart of loadSmartBanner: a 50 dp banner picked from three stored ids, all
     * falling back to facebook_banner_id.
     */
    public void loadFacebookBanner(final LinearLayout linearLayout, final int index) {
        if (AdsUtils.isNetworkAvailable(context) && adsEnabled) {
            Log.e(logTag, "loadFacebookBannerAds: Call");
            try {
                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String deviceId = AdsUtils.md5Hash(android_id).toUpperCase();
                int randomAd = new Random().nextInt(maxIndex - minIndex) + minIndex;
                String fbAdId;
                if (randomAd == 0) {
                    fbAdId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_banner_ad3, AdResourceIds.facebook_banner_id);
                } else if (randomAd == 1) {
                    fbAdId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_banner_ad1, AdResourceIds.facebook_banner_id);
                } else if (randomAd == 2) {
                    fbAdId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_banner_ad2, AdResourceIds.facebook_banner_id);
                } else {
                    fbAdId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_banner_ad3, AdResourceIds.facebook_banner_id);
                }
                int maxRetryCount = prefs.getIntOrDefault(AdResourceIds.pref_facebook_max_try, defaultCount);
                String nextAdToShow = prefs.getStringOrDefault(AdResourceIds.pref_facebook_next_ad, "");
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, fbAdId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                linearLayout.removeAllViews();
                linearLayout.addView(adView);
                adView.setAdListener(new FacebookBannerAdListener(AdsManager.this, adView, linearLayout, index, maxRetryCount, nextAdToShow));
                adView.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * adSize 0 selects the native banner format; any other value selects the full native ad.
     * Exceptions during setup are caught and ignored without logging.
     */
    public void loadNativeFacebookAds(final LinearLayout linearLayout, final int index, final int adSize) {
        if (AdsUtils.isNetworkAvailable(context) && adsEnabled) {
            Log.d(logTag, "showNativeFacebookAds: Call");
            try {
                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String deviceId = AdsUtils.md5Hash(android_id).toUpperCase();
                int randomAd = new Random().nextInt(maxIndex - minIndex) + minIndex;
                String fbAdId;
                if (randomAd == 0) {
                    fbAdId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_native_ad3, AdResourceIds.facebook_native_id);
                } else if (randomAd == 1) {
                    fbAdId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_native_ad1, AdResourceIds.facebook_native_id);
                } else if (randomAd == 2) {
                    fbAdId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_native_ad2, AdResourceIds.facebook_native_id);
                } else {
                    fbAdId = prefs.getStringOrFallback(AdResourceIds.pref_facebook_native_ad3, AdResourceIds.facebook_native_id);
                }
                int maxRetryCount = prefs.getIntOrDefault(AdResourceIds.pref_facebook_max_try, defaultCount);
                String nextAdToShow = prefs.getStringOrDefault(AdResourceIds.pref_facebook_next_ad, "");
                // Logs the next-network key every time, even though nothing has failed yet.
                Log.e(logTag, "showNativeFacebookAds: Failed AD==>" + nextAdToShow);
                if (adSize == 0) {
                    loadNativeBannerFacebookAd(fbAdId, linearLayout, maxRetryCount, nextAdToShow, index);
                } else {
                    loadNativeFacebookAd(fbAdId, linearLayout, maxRetryCount, nextAdToShow, index);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Tries the AdMob interstitial first, then the Facebook one, and shows the first that is
     * loaded. It returns the shown ad object, or null when neither is ready, for example before
     * any load has finished.
     */
    public Object showInterstitial() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
            return adMobInterstitial;
        }
        Log.e(logTag, "showInterstitial: Admob Failed");
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
            return facebookInterstitial;
        }
        Log.e(logTag, "showInterstitial: Facebook False");
        return null;
    }
}
