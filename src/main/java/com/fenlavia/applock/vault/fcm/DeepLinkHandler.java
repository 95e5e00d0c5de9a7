/*
 * Turns a deep-link section name into navigation from the home activity, with all the work done
 * inside the constructor: "earn" switches a tab of that activity, and five other names each start
 * one screen through open.
 */
package com.fenlavia.applock.vault.fcm;

import android.content.Intent;

import com.fenlavia.applock.vault.ui.activity.AppSettingActivity;
import com.fenlavia.applock.vault.ui.activity.GuideActivity;
import com.fenlavia.applock.vault.ui.activity.InviteActivity;
import com.fenlavia.applock.vault.ui.activity.LockMainActivity;
import com.fenlavia.applock.vault.ui.activity.LuckyWheelActivity;
import com.fenlavia.applock.vault.ui.activity.WalletHistoryActivity;

/**
 * Opens the part of the app that a deep link names, from the home screen. An unknown or missing
 * section does nothing.
 */
public class DeepLinkHandler {
    final LockMainActivity activity;

    /**
     * Constructing the handler performs the navigation at once; nothing needs to be called on it
     * afterwards.
     */
    public DeepLinkHandler(String section, LockMainActivity activity) {
        this.activity = activity;
        // Checked first because a switch on a null String throws NullPointerException.
        if (section == null) {
            return;
        }
        switch (section) {
            case "earn":
                // "earn" stays on the home activity and changes its tab rather than opening a new
                // screen.
                activity.showEarnTab();
                break;
            case "guide":
                open(GuideActivity.class);
                break;
            case "wheel":
                open(LuckyWheelActivity.class);
                break;
            case "wallet":
                open(WalletHistoryActivity.class);
                break;
            case "invite":
                open(InviteActivity.class);
                break;
            case "settings":
                open(AppSettingActivity.class);
                break;
            default:
                break;
        }
    }

    private void open(Class<?> screen) {
        // The home activity serves both as the Intent's context and as the starter, so the new
        // screen opens on top of it.
        activity.startActivity(new Intent(activity, screen));
    }
}
