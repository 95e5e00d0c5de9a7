/*
 * Home screen of the lock app. onCreate starts the background lock service unless AppStatus marks
 * it as already started, then registers a device-event receiver that onDestroy unregisters. Each
 * onResume may first launch SecretConfig, then counts the enabled time and Wi-Fi locks into capped
 * badges and shows the app-lock ON/OFF label and the number of locked apps. Clicks are routed by
 * view id to the lock manager screens, to settings, or to the ON/OFF toggle, which for non-premium
 * users flips the application-wide app-lock flag only when visitor entries exist.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.util.Logger;
import com.fenlavia.applock.vault.util.ToastUtils;
import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.data.TimeManagerInfo;
import com.fenlavia.applock.vault.data.WIFILockManager;
import com.fenlavia.applock.vault.service.AppLockManager;
import com.fenlavia.applock.vault.service.DeviceMyReceiver;
import com.fenlavia.applock.vault.service.TimeLockService;
import com.fenlavia.applock.vault.service.VisitorVaultService;
import com.fenlavia.applock.vault.service.WifiLockManagerService;
import com.fenlavia.applock.vault.ui.BaseActivity;

import java.util.List;

public class GuideActivity extends BaseActivity {

    private TextView guideNumText;
    private TextView timeTipText;
    private TextView wifiTipText;
    private TextView userTipText;
    /**
     * Receiver returned by registerDeviceReceiver in onCreate, kept so onDestroy can unregister
     * it.
     */
    private DeviceMyReceiver deviceReceiver;

    /**
     * Static so any Context can register it. Each call makes, registers and returns a new
     * receiver, covering screen on/off, unlock, package install/remove and Wi-Fi state changes.
     */
    public static DeviceMyReceiver registerDeviceReceiver(Context context){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        DeviceMyReceiver myReceiver=new DeviceMyReceiver();
        context.registerReceiver(myReceiver,filter);
        // Package broadcasts carry a package: data URI, so only a filter with that scheme gets them.
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        context.registerReceiver(myReceiver,packageFilter);
        return myReceiver;
    }

    /**
     * Both lock stores are read again on every call, so the badges reflect edits made in the
     * manager screens once onResume runs on return.
     */
    private void refreshBadges(){

        // Count enabled time locks
        TimeLockService time_service = new TimeLockService(this);
        List<TimeManagerInfo> timeList = time_service.getTimeLocks();
        int timeCnt = 0;
        for (TimeManagerInfo info : timeList) {
            if (info.getTimeIsOn()) timeCnt++;
        }

        // Count enabled WiFi locks
        WifiLockManagerService wifiLockService = new WifiLockManagerService(this);
        List<WIFILockManager> listWifi = wifiLockService.getAllManagers();

        int WifiCnt = 0;
        for (WIFILockManager manager : listWifi) {
            if (manager.getIsOn()) WifiCnt++;
        }
        // Badge text is capped at two digits: 7 shows "7" and 150 shows "99+". Zero hides the
        // badge with INVISIBLE, which keeps its layout space.
        if (timeCnt > 0) {
            timeTipText.setVisibility(View.VISIBLE);
            String num = timeCnt < 100 ? String.valueOf(timeCnt) : "99+";
            timeTipText.setText(num);
        } else {
            timeTipText.setVisibility(View.INVISIBLE);
        }
        if (WifiCnt > 0) {
            wifiTipText.setVisibility(View.VISIBLE);
            String num = WifiCnt < 100 ? String.valueOf(WifiCnt) : "99+";
            wifiTipText.setText(num);
        } else {
            wifiTipText.setVisibility(View.INVISIBLE);
        }

        // Label shows the current application-wide app-lock flag, in the same ON/OFF text that
        // toggleUserTips writes after flipping it.
        String num = AppLockApplication.getInstance().isAppLockOn() ? "ON" : "OFF";
        userTipText.setText(num);
    }

    private void refreshGuideNum(){
        AppLockManager appLock = new AppLockManager(this);
        // load must run before getLockedApps; a null list is shown as zero locked apps.
        appLock.load();
        List<CommLockInfo> locks = appLock.getLockedApps();
        int lockedNum = locks == null? 0 : locks.size();
        guideNumText.setText(lockedNum+"");
    }

    /**
     * Premium users get the help screen instead of a toggle. Otherwise a toast refuses the toggle
     * when no visitor entries exist; if there are some, the label is set to the new state before
     * the flag flips, so ON becomes "OFF" followed by setAppLockOn(false).
     */
    private void toggleUserTips(){
        if (AppStatus.isPremium()) {
            startActivity(new Intent(this, UserHelpActivity.class));
        }else {
            VisitorVaultService visitorService = new VisitorVaultService(this.getApplicationContext());
            if (!visitorService.hasVisitors()) {
                ToastUtils.showToast(R.string.lock_done_none);
                return;
            }
            boolean isOpen = AppLockApplication.getInstance().isAppLockOn();
            String num = isOpen ? "OFF" : "ON";
            userTipText.setText(num);
            AppLockApplication.getInstance().setAppLockOn(!isOpen);
        }
    }


    private void openSettings(){
        startActivity(new Intent(this, AppSettingActivity.class));
    }

    private void openAppLock(){
        startActivity(new Intent(this, ChooseAppsActivity.class));
    }

    private void openTimeLock(){
        startActivity(new Intent(this, TimeLockMgrActivity.class));
    }

    private void openUserLock(){
        Intent intent;
        if (AppStatus.isPremium()) {
            intent = new Intent(this, UserHelpActivity.class);
        }else{
            // Non-premium users go to the app chooser with list flag 3 and the user-lock title as
            // its model name, instead of the help screen.
            intent = new Intent(this, ChooseAppsActivity.class);
            intent.putExtra("app_list_flag", 3);
            intent.putExtra("model_name", getString(R.string.lock_user));
        }
        startActivity(intent);
    }

    private void openWifiLock(){
        startActivity(new Intent(this, WifiLockMgrActivity.class));
    }

    /*************************************** Public Methods Area ************************************/
    public void startLockService(){

        // The AppStatus flag stops onCreate from starting the service again each time this
        // activity is recreated. It is set only after startService has been called.
        if (!AppStatus.isServiceStarted()){
            Logger.info("avery", "testService_start");
            // The action is the package_name resource plus ".service.LockService", and setPackage
            // limits resolution to that package so the service intent is not left implicit.
            Intent intent = new Intent(getResources()
                    .getString(R.string.package_name) + ".service.LockService");
            intent.setPackage(getResources().getString(R.string.package_name));
            startService(intent);
            AppStatus.setServiceStarted(true);
        }
    }

    @Override
    public void onClickEvent(View v) {

        switch (v.getId()){
            case R.id.btn_app_lock:{
                openAppLock();
                break;}
            case R.id.btn_time_lock:{
                openTimeLock();
                break;}
            case R.id.btn_wifi_lock:{
                openWifiLock();
                break;}
            case R.id.btn_user_lock:{
                openUserLock();
                break;}
            case R.id.tv_tips_user:{
                toggleUserTips();
                break;}
            case R.id.btn_setting:{
                openSettings();
                break;}

        }
        // Base handling runs for every click, after any matching case, including ids not listed in
        // the switch.
        super.onClickEvent(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        guideNumText = findViewById(R.id.guide_num);
        timeTipText = findViewById(R.id.tv_tips_time);//time
        wifiTipText = findViewById(R.id.tv_tips_wifi);//wifi
        userTipText = findViewById(R.id.tv_tips_user);//USER_LOCK

        // The service is started before the receiver is registered. Each onCreate registers a new
        // receiver, paired with the single unregister in onDestroy.
        startLockService();
        deviceReceiver = registerDeviceReceiver(this);
    }

    @Override
    protected void onDestroy() {
        // One unregister call removes this receiver from both filters that registerDeviceReceiver
        // registered it with.
        unregisterReceiver(deviceReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // SecretConfig opens only while the application flag is set. The flag is cleared right
        // after the launch, and the badge refresh below still runs in the same call.
        if (AppLockApplication.getInstance().needsSecretConfig()) {
            startActivity(new Intent(this, SecretConfig.class));
            AppLockApplication.getInstance().setNeedsSecretConfig((false));
        }
        refreshBadges();
        refreshGuideNum();
        super.onResume();
    }
}
