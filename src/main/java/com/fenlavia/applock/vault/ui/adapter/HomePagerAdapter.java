/*
 * Supplies a ViewPager with three fixed pages built once in the constructor: the lockable app list
 * with its sort header, the safe box list, and an earning page with referral sharing, invite,
 * daily reward and wheel entries. The same View objects are attached and detached as the pager
 * scrolls, so each page keeps its adapters and listeners for the life of this object. The banners
 * on the first and third pages load only when the google_ad_enable setting is true or unset.
 * refreshSafeBoxes lets the host redraw the safe box counts.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenlavia.adsload.AdsManager;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.ConfigPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private SafeBoxAdapter safeBoxAdapter;
    Activity activity;
    ConfigPreferences config;
    /**
     * Gson Type for an ArrayList of EarnMoneyModel, taken from EarnMoneyListToken.
     */
    Type walletHistoryType;
    AdsManager adsLoader;
    /**
     * Page views in pager order; buildPages fills this list once and it never changes after that.
     */
    private List<View> pages;
    private PackageManager packageManager;

    public HomePagerAdapter(Activity act) {
        this.activity = act;

        this.inflater = LayoutInflater.from(activity);
        this.packageManager = act.getPackageManager();
        config = new ConfigPreferences(act);
        adsLoader = new AdsManager(activity);
        walletHistoryType = new EarnMoneyListToken(this).getType();

        // Must run last, because the page builders use inflater, config, packageManager and
        // adsLoader.
        this.buildPages();
    }

    private void buildPages() {
        pages = new ArrayList<>();
        View safebox = buildSafeBoxPage();
        View applock = buildAppLockPage();
        View earnMoney = buildEarnPage();

        // The add order, not the build order, sets the page positions: app lock at 0, safe box at
        // 1, earning at 2.
        pages.add(applock);
        pages.add(safebox);
        pages.add(earnMoney);
    }

    @SuppressLint("InflateParams")
    private View buildAppLockPage() {
        View root = inflater.inflate(R.layout.pager_applock, null);

        ListView applist = (ListView) root.findViewById(R.id.lv_apps);
        LinearLayout llParent = (LinearLayout) root.findViewById(R.id.linear_intruder_advertise);
        // Initialize the applock adapter
        AppLockAdapter lockAdapter = new AppLockAdapter(activity);

        // Initialize header
        View header = inflater.inflate(R.layout.pager_applock_header, null);
        TextView alpha = (TextView) header.findViewById(R.id.sort_alpha);
        TextView defaultSort = (TextView) header.findViewById(R.id.sort_default);
        int mainColor = activity.getResources().getColor(R.color.text_red);
        int blackColor = activity.getResources().getColor(R.color.md_black_1);
        // One listener serves both sort labels and recolors them to mark the active sort.
        SortClickListener listener = new SortClickListener(this, alpha, mainColor, defaultSort, blackColor, lockAdapter);
        alpha.setOnClickListener(listener);
        defaultSort.setOnClickListener(listener);

        // The header is added before setAdapter, which older ListView versions require for
        // addHeaderView.
        applist.addHeaderView(header);

        applist.setAdapter(lockAdapter);

        // The flag defaults to true, so the banner is shown when the setting has never been
        // stored.
        if (config.getBoolean(R.string.google_ad_enable, true)) {
            adsLoader.loadSmartBanner(llParent, 0);
        }

        return root;
    }

    @SuppressLint("InflateParams")
    private View buildSafeBoxPage() {
        // Kept in a field so that refreshSafeBoxes can redraw it later.
        safeBoxAdapter = new SafeBoxAdapter(activity);

        View root = inflater.inflate(R.layout.pager_safebox, null);
        ListView boxList = (ListView) root.findViewById(R.id.lv_boxes);
        boxList.setAdapter(safeBoxAdapter);

        return root;
    }

    @SuppressLint("InflateParams")
    private View buildEarnPage() {
        View root = inflater.inflate(R.layout.view_earn_task, null);

        LinearLayout llDailyReward = root.findViewById(R.id.linear_daily_earn);
        LinearLayout llAdsWatch = root.findViewById(R.id.linear_ads_earn);
        LinearLayout llNativeParent = root.findViewById(R.id.linear_ads_container);
        LinearLayout llInvite = root.findViewById(R.id.linear_invite);

        AppCompatButton btnShare = root.findViewById(R.id.btn_share);

        TextView txtReferralId = root.findViewById(R.id.txt_referralId);
        // Without a stored referral id the text keeps the layout's default, and the share button
        // then sends that default.
        if (config.getString("referral_id") != null) {
            txtReferralId.setText(config.getString("referral_id"));
        }

        // The listener reads the TextView when it is tapped, not the id as it stands now.
        btnShare.setOnClickListener(new ReferralShareListener(this, txtReferralId));

        if (config.getBoolean(R.string.google_ad_enable, true)) {
            adsLoader.loadLargeBanner(llNativeParent, 0, 1);
        }
        llInvite.setOnClickListener(new InviteClickListener(this));
        llDailyReward.setOnClickListener(new DailyRewardClickListener(this));
        llAdsWatch.setOnClickListener(new LuckyWheelClickListener(this));

        return root;
    }

    @Override
    public int getCount() {
        // Always three, the pages added by buildPages.
        return pages.size();
    }

    @Override
    public void startUpdate(View container) {
    }

    /**
     * Pages are never recreated. The stored view is attached and returned as its own key, and
     * isViewFromObject matches that key by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);

        return pages.get(position);
    }

    /**
     * The view is only detached; it stays in pages so that instantiateItem can attach it again.
     */
    @Override
    public void destroyItem(View v, int pos, Object obj) {
        ((ViewPager) v).removeView(pages.get(pos));
    }

    public void shareReferral(String referral) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);//ACTION_SEND

        // The message joins the share text resource, a fixed referral sentence and the given code,
        // then adds the store page for this package name on a new line.
        String link = activity.getString(R.string.share_app_message) + "Download with my referral Code is" + referral + "\n" + Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Applock");
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);

        sendIntent.setType("text/plain");
        // The flag keeps the current activity's onUserLeaveHint from firing as the share screen
        // opens.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        activity.startActivity(sendIntent);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void finishUpdate(View container) {
    }

    /**
     * No state is saved, so the pager has nothing to restore and restoreState stays empty.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable restoreState, ClassLoader loader) {
    }

    /**
     * Counts are read in SafeBoxAdapter.getView, so this redraw shows their current values.
     */
    public void refreshSafeBoxes() {
        if (safeBoxAdapter != null) {
            safeBoxAdapter.notifyDataSetChanged();
        }
    }
}
