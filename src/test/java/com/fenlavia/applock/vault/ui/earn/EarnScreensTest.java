/*
 * Robolectric tests of the earn screens: wallet history, the withdraw screen (PaytmActivity), the
 * lucky wheel and the invite screen. The wallet history is a JSON array of EarnMoneyModel entries
 * kept in ConfigPreferences under pref_wallet_history; storeHistory writes it and history reads it
 * back. Each test seeds that state, drives a screen, and checks the stored entries together with
 * toasts, dialogs and started intents. Withdraw requests are also read from the /request_recharge
 * node of the Firebase database through a value listener. Daily spin limits are checked through
 * preference keys made of a date prefix, an underscore and a spin index.
 */
package com.fenlavia.applock.vault.ui.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavia.adsload.AdsManagerTest;
import com.fenlavia.adsload.AdsUtils;
import com.fenlavia.adsload.model.EarnMoneyModel;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.activity.InviteActivity;
import com.fenlavia.applock.vault.ui.activity.LuckyWheelActivity;
import com.fenlavia.applock.vault.ui.activity.PaytmActivity;
import com.fenlavia.applock.vault.ui.activity.WalletHistoryActivity;
import com.fenlavia.applock.vault.util.ConfigPreferences;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rubikstudio.library.LuckyWheelView;

@RunWith(RobolectricTestRunner.class)
public class EarnScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created fresh in setUp for each test and used by the history helpers and the spin-limit
     * checks.
     */
    private ConfigPreferences prefs;

    @Before
    public void setUp() {
        // The same fixed ANDROID_ID is written before each test, so screens see one device id
        // every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        prefs = new ConfigPreferences(app);
        // Wi-Fi up, with its type name as on a device (the ad module reads it); ads stay off.
        AdsManagerTest.setWifi(true);
    }

    private static void idle() {
        // Runs every main-looper task that is due, so posted dialogs, toasts and listener
        // callbacks have happened before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void storeHistory(EarnMoneyModel... entries) {
        // Replaces the whole stored history with these entries in the given order; nothing is
        // merged with earlier content.
        prefs.putString(R.string.pref_wallet_history, new Gson().toJson(entries)).apply();
    }

    private List<EarnMoneyModel> history() {
        String json = prefs.getString(R.string.pref_wallet_history);
        // With nothing stored this gives an empty list instead of null, so tests that seed no
        // history can still size it.
        return json == null ? new ArrayList<EarnMoneyModel>()
                : new Gson().<List<EarnMoneyModel>>fromJson(json, new TypeToken<ArrayList<EarnMoneyModel>>() { }.getType());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void walletHistoryShowsTotalsNewestFirstAndItsMenuOpensWithdrawWithTheBalance() {
        // Two earning entries (150.5 and 1) and one withdrawal of 100, stored oldest first.
        storeHistory(new EarnMoneyModel("01-Mar-2024", "Daily Earn", "Lucky Wheel Reward", true, "150.5"),
                new EarnMoneyModel("02-Mar-2024", "Daily Reward", "Earn Daily Reward Point", true, "1"),
                new EarnMoneyModel("03-Mar-2024", "Withdraw", "Request Withdraw Point", false, "100"));
        WalletHistoryActivity activity = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        idle();
        // Totals are shown with two decimals: earnings 150.5 + 1 = 151.50, withdrawals 100.00,
        // balance 151.50 - 100.00 = 51.50.
        assertEquals("Total Earn: \u20b9151.50", text(activity, R.id.txt_total_earn));
        assertEquals("Total Withdraw: \u20b9100.00", text(activity, R.id.txt_total_withdraw));
        assertEquals("\u20b951.50", text(activity, R.id.txt_balance));

        RecyclerView list = activity.findViewById(R.id.buyer_recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 0 holds the last stored entry, so the list shows the history newest first.
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        assertEquals("Withdraw", ((TextView) newest.itemView.findViewById(R.id.txt_history_title)).getText().toString());
        assertEquals("03-Mar-2024", ((TextView) newest.itemView.findViewById(R.id.txt_history_date)).getText().toString());
        // A withdrawal row is prefixed "- " and an earning row "+ ", and the amount keeps its
        // stored text without added decimals.
        assertEquals("- \u20b9100", ((TextView) newest.itemView.findViewById(R.id.txt_history_amount)).getText().toString());
        RecyclerView.ViewHolder earlier = list.findViewHolderForAdapterPosition(1);
        assertEquals("Earn Daily Reward Point", ((TextView) earlier.itemView.findViewById(R.id.txt_history_text)).getText().toString());
        assertEquals("+ \u20b91", ((TextView) earlier.itemView.findViewById(R.id.txt_history_amount)).getText().toString());

        // The recharge menu item opens PaytmActivity and passes the balance as the string "51.5"
        // in the getData extra.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_recharge));
        Intent withdraw = shadowOf(app).getNextStartedActivity();
        assertEquals(PaytmActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("51.5", withdraw.getStringExtra("getData"));
    }

    private PaytmActivity withdrawScreen(String balance) {
        // The balance is passed as text in getData, the same way the wallet history menu sends it.
        return Robolectric.buildActivity(PaytmActivity.class,
                new Intent(app, PaytmActivity.class).putExtra("getData", balance)).setup().get();
    }

    /** The /request_recharge subtree of the database stand-in, as a listener receives it. */
    private Map<?, ?> rechargeRequests() {
        // A one-element array lets the anonymous listener hand its value back to this method.
        final Map<?, ?>[] value = new Map<?, ?>[1];
        FirebaseDatabase.getInstance().getReference().child("request_recharge").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(Map.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling delivers the listener's first callback; the result stays null when the node holds
        // nothing, as the bad-number test relies on.
        idle();
        return value[0];
    }

    @Test
    public void aWithdrawRequestLandsInTheDatabaseAndTheHistory() {
        // The seeded history holds a balance that matches the 51.5 passed to the screen.
        storeHistory(new EarnMoneyModel("01-Mar-2024", "Daily Earn", "Lucky Wheel Reward", true, "51.5"));
        PaytmActivity activity = withdrawScreen("51.5");
        // No dialog on opening: 51.5 is above the low-balance limit, which the other tests place
        // between 19.99 (refused) and 20 (accepted).
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.findViewById(R.id.btn_recharge).isEnabled());
        assertEquals("\u20b951.50", text(activity, R.id.txt_recharge_amount));

        ((EditText) activity.findViewById(R.id.edit_mobile_number)).setText("9876543210");
        activity.findViewById(R.id.btn_recharge).performClick();
        // Exactly one request is stored under a key the test does not know, so its value is taken
        // from the first map entry.
        Map<?, ?> requests = rechargeRequests();
        assertEquals(1, requests.size());
        Map<?, ?> request = (Map<?, ?>) requests.values().iterator().next();
        assertEquals("9876543210", request.get("mobile"));
        assertEquals("51.5", request.get("amount"));

        // The withdrawal is appended after the seeded earning entry, as a non-add entry carrying
        // the amount text.
        List<EarnMoneyModel> history = history();
        assertEquals(2, history.size());
        assertEquals("Withdraw", history.get(1).getTitle());
        assertFalse(history.get(1).isAdd());
        assertEquals("51.5", history.get(1).getEarn());
        assertEquals("Request Send Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFirstWithdrawWithNoStoredHistoryStartsTheHistory() {
        // With no history stored, a balance of 20 still opens without the low-balance dialog, and
        // the withdrawal starts a one-entry history.
        PaytmActivity activity = withdrawScreen("20");
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) activity.findViewById(R.id.edit_mobile_number)).setText("9876543210");
        activity.findViewById(R.id.btn_recharge).performClick();
        assertEquals(1, history().size());
        // The stored amount is the numeric form of the balance, so the "20" passed in comes back
        // as "20.0".
        assertEquals("20.0", history().get(0).getEarn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBadNumberIsRefusedAndALowBalanceShowsItsDialog() {
        storeHistory(new EarnMoneyModel("01-Mar-2024", "Daily Earn", "Lucky Wheel Reward", true, "30"));
        PaytmActivity activity = withdrawScreen("30");
        EditText number = activity.findViewById(R.id.edit_mobile_number);
        // Both an empty and a non-numeric number are refused; setError(null) clears the last error
        // so each pass checks a fresh one.
        for (String bad : new String[] {"", "not a number"}) {
            number.setText(bad);
            number.setError(null);
            activity.findViewById(R.id.btn_recharge).performClick();
            assertEquals("Please enter valid mobile number", String.valueOf(number.getError()));
        }
        // No request reached /request_recharge, the history keeps only its seeded entry and the
        // screen stays open.
        assertNull(rechargeRequests());
        assertEquals(1, history().size());
        assertFalse(activity.isFinishing());

        // 19.99 is below the limit: the button is disabled, and the dialog's positive button
        // closes the screen.
        PaytmActivity low = withdrawScreen("19.99");
        assertFalse(low.findViewById(R.id.btn_recharge).isEnabled());
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Low Balance!!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(low.isFinishing());
    }

    private LuckyWheelView wheel(LuckyWheelActivity activity) {
        return activity.findViewById(R.id.lucky_wheel);
    }

    @Test
    public void aWinningSpinCreditsTheWalletAndALosingOneDoesNot() {
        LuckyWheelActivity activity = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        // The target segment is set directly so each outcome is fixed: index 0 credits ₹1 and
        // index 5 credits ₹2.
        wheel(activity).startLuckyWheelWithTargetIndex(0);
        idle();
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertEquals("\u20b91", text(success, R.id.txt_view_earn));
        List<EarnMoneyModel> history = history();
        assertEquals(1, history.size());
        assertEquals("Lucky Wheel Reward", history.get(0).getSubtext());
        // A credited entry is dated with AdsUtils.getTodayDate, marked as an addition and stored
        // with the amount text.
        assertEquals(AdsUtils.getTodayDate(), history.get(0).getCreateDate());
        assertTrue(history.get(0).isAdd());
        assertEquals("1", history.get(0).getEarn());
        // Each result dialog is closed before the next spin is started.
        success.findViewById(R.id.txt_negative_dialog).performClick();

        wheel(activity).startLuckyWheelWithTargetIndex(5);
        idle();
        assertEquals("\u20b92", text(ShadowDialog.getLatestDialog(), R.id.txt_view_earn));
        assertEquals("2", history().get(1).getEarn());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_negative_dialog).performClick();

        // Index 1 is a losing segment: its dialog has no earn view and nothing is added to the
        // history.
        wheel(activity).startLuckyWheelWithTargetIndex(1);
        idle();
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail.isShowing());
        assertNull(fail.findViewById(R.id.txt_view_earn));
        fail.findViewById(R.id.txt_negative_dialog).performClick();

        // Index 4 offers a video for a chance at 5Rs; declining shows the no-win dialog and leaves
        // the two earlier wins as the whole history.
        wheel(activity).startLuckyWheelWithTargetIndex(4);
        idle();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Watch Ad and Chance to win 5Rs.", text(offer, android.R.id.message));
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.txt_view_earn));
        assertEquals(2, history().size());

        // The history menu item opens WalletHistoryActivity.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_history));
        assertEquals(WalletHistoryActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sixSpinsADayThenTheSeventhIsRefused() {
        LuckyWheelActivity activity = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        // The slots a past month used under the bare day number leave today's six free.
        for (int spin = 0; spin < 6; spin++) {
            prefs.put(new Date().getDate() + "_" + spin, "true").apply();
        }
        // Today's slots are keyed by AdsUtils.getTodayDate plus the spin index, so they differ
        // from the bare-day keys seeded above.
        String today = AdsUtils.getTodayDate();
        for (int spin = 0; spin < 6; spin++) {
            assertNull(prefs.getString(today + "_" + spin));
            // Each click marks its slot as used at once, before the spin's dialog is run by the
            // idle.
            activity.findViewById(R.id.btn_play).performClick();
            assertEquals("true", prefs.getString(today + "_" + spin));
            idle();
        }
        // None of the six allowed spins shows the refusal toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The dialog count is taken so the seventh click can be shown to open no new dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.findViewById(R.id.btn_play).performClick();
        idle();
        assertEquals("Your Daily Reward limit over", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aSpinCanStopOnTheSixthSegment() {
        LuckyWheelActivity activity = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        boolean sixth = false;
        // Spins up to 100 times and stops at the first spin that lands on index 5.
        for (int spin = 0; spin < 100 && !sixth; spin++) {
            // Slot 0 is cleared on every pass, so each click counts as the day's first spin and is
            // never refused.
            prefs.put(AdsUtils.getTodayDate() + "_0", null).apply();
            activity.findViewById(R.id.btn_play).performClick();
            // The stand-in turns segment i (0-based) to the top: 30 degrees past a round for i = 5.
            sixth = Math.round(wheel(activity).getRotation()) % 360 == 30;
            idle();
        }
        assertTrue(sixth);
    }

    @Test
    public void aWatchAdResultCreditsTheAmountAfterTheRewardedVideo() {
        LuckyWheelActivity activity = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        // Index 2 offers a video for 3Rs, and nothing is credited before the offer is taken.
        wheel(activity).startLuckyWheelWithTargetIndex(2);
        idle();
        assertTrue(history().isEmpty());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Watch Ad and Chance to win 3Rs.", text(offer, android.R.id.message));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // runOneTask runs only the next main-looper task: the gift dialog is shown while the
        // reward is still uncredited.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.img_lucky_gift));
        assertTrue(history().isEmpty());

        // The remaining tasks finish the rewarded video; the credit is then shown and stored with
        // two decimals as "3.00".
        idle();
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertEquals("\u20b93.00", text(success, R.id.txt_view_earn));
        List<EarnMoneyModel> history = history();
        assertEquals(1, history.size());
        assertEquals("3.00", history.get(0).getEarn());
    }

    @Test
    public void inviteShowsTheReferralIdAndSharesItsText() {
        // The referral id is stored before the screen opens, so the screen reads it on creation.
        prefs.putString("referral_id", "ab12cd34").apply();
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        assertEquals("ab12cd34", text(activity, R.id.txt_referralId));
        activity.findViewById(R.id.btn_invite).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text is the share_app_message string, then the referral phrase and id, a
        // newline and the store link for this package.
        assertEquals(app.getString(R.string.share_app_message) + "Download with my referral Code isab12cd34\n"
                        + "http://play.google.com/store/apps/details?id=com.fenlavia.applock.vault",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
