/*
 * Drives the pattern and PIN lock screens under Robolectric by simulating drawn patterns and
 * keypad clicks, then checks the tips text, the next started screen, the stored intruder records
 * and the lockout state. The static helpers move the main looper's clock, turn a list of grid
 * cells into a touch sequence, click digit buttons found by resource name, and pop the next
 * started intent. SettingsScreensTest reuses them. Every test works on the one AppLockApplication
 * instance. next() removes the intent it returns from the started-screens queue, so each started
 * screen can be read only once.
 */
package com.fenlavia.applock.vault.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.LookMyPrivate;
import com.fenlavia.applock.vault.service.PrivateItemStore;
import com.fenlavia.applock.vault.ui.activity.GestureCheckActivity;
import com.fenlavia.applock.vault.ui.activity.GestureCreateActivity;
import com.fenlavia.applock.vault.ui.activity.GestureUnlockActivity;
import com.fenlavia.applock.vault.ui.activity.LockMainActivity;
import com.fenlavia.applock.vault.ui.activity.NumberCheckActivity;
import com.fenlavia.applock.vault.ui.activity.NumberUnlockActivity;
import com.fenlavia.applock.vault.ui.activity.SecretConfig;
import com.fenlavia.applock.vault.ui.activity.UserUnlockActivity;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.util.PasswordCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The lock screens driven as a user draws and types: enter, wrong tries, change, security question. */
@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {
    /**
     * Top row left to right, then the middle-right cell: four cells, the length a check screen
     * accepts as a try. Most tests save this as the pattern.
     */
    static final int[] L = {0, 1, 2, 5};
    /**
     * Down the left column, then bottom middle. It differs from L, so it serves as the wrong
     * pattern or as the new pattern after a change.
     */
    static final int[] Z = {0, 3, 6, 7};
    static final String MAIN = LockMainActivity.class.getName();

    /**
     * The singleton whose settings, pattern store and lockout the screens read and write.
     */
    private final AppLockApplication app = AppLockApplication.getInstance();

    /**
     * Moves the main looper's clock on by ms and runs every task that falls due. With 0 it runs
     * only the tasks already due.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Draws the cells (row*3+column) on the screen's pattern view: down, a move per cell, up. */
    public static void draw(Activity activity, int... cells) {
        // Runs pending layout first; without it the view can still have width 0 and the cell sizes
        // would be 0.
        idle(0);
        View v = activity.findViewById(R.id.lock_pattern_view);
        assertTrue(v.getWidth() > 0);
        // Cell size is the padded-in content split in three. With width 300 and no padding, cw is
        // 100, so cell 5 (row 1, column 2) is touched at x = 2.5 * 100 = 250 and y = 1.5 * ch.
        float cw = (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 3f;
        float ch = (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / 3f;
        // t is the gesture's down time. Event i is stamped t + 10*i, so the events are strictly
        // ordered 10 ms apart.
        long t = SystemClock.uptimeMillis();
        // Runs cells.length + 1 times: one event per cell plus a closing UP. The Math.min clamp
        // puts the UP on the last cell. For L this sends DOWN on 0, MOVE on 1, 2 and 5, then UP on
        // 5. An empty cell list would index -1 and throw.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action,
                    v.getPaddingLeft() + (c % 3 + 0.5f) * cw, v.getPaddingTop() + (c / 3 + 0.5f) * ch, 0));
        }
    }

    public static void type(Activity activity, String pin) {
        for (char c : pin.toCharArray()) {
            // Finds each key as btn_num_<char> by name, so only the digits 0 to 9 map to keypad
            // buttons.
            activity.findViewById(activity.getResources().getIdentifier("btn_num_" + c, "id", activity.getPackageName())).performClick();
        }
        // Runs once after all digits, so the work posted after the fourth digit has run before
        // callers assert.
        idle(0);
    }

    public static String tips(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString();
    }

    /** The class of the next screen started, or null. */
    public static String next(Application app) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the queue.
        // It returns null once the queue is empty.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static <T extends Activity> T start(Class<T> screen, Intent... intent) {
        // setup() takes the screen through create, start and resume. With no intent given, the
        // activity gets Robolectric's default one.
        return Robolectric.buildActivity(screen, intent.length > 0 ? intent[0] : null).setup().get();
    }

    private List<LookMyPrivate> records() {
        // Reads the intruder records through a new store on the app, so the tests see what the
        // screens persisted.
        return new PrivateItemStore(app).getItems();
    }

    @Test
    public void createPatternAndEnterWithIt() {
        GestureCreateActivity create = start(GestureCreateActivity.class);
        draw(create, L);
        // The first press stores the drawing; the second, after redrawing, confirms it and saves.
        create.findViewById(R.id.btn_right).performClick();
        draw(create, L);
        create.findViewById(R.id.btn_right).performClick();
        assertEquals(MAIN, next(app));
        assertTrue(create.isFinishing() && app.getPatternUtils().savedPatternExists());
        // Saving a first pattern also turns on the prompt to set a security question.
        assertTrue(app.shouldShowSecretConfig());

        // The deepLink extra must pass through the check screen into the main screen's intent.
        Intent intent = new Intent(app, GestureCheckActivity.class).putExtra("deepLink", "wallet");
        GestureCheckActivity check = start(GestureCheckActivity.class, intent);
        draw(check, L);
        // Takes the whole intent rather than next(), because the extra is checked too.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MAIN, home.getComponent().getClassName());
        assertEquals("wallet", home.getStringExtra("deepLink"));
        assertTrue(check.isFinishing());
    }

    @Test
    public void wrongPatternCountsRecordsAtThirdAndLocksOutAtFifth() {
        create(L);
        // With intruder photos on, wrong tries from the third on write a record.
        app.setIntruderPhotoEnabled(true);
        // The controller is kept so this instance can be destroyed before the restart below.
        ActivityController<GestureCheckActivity> controller = Robolectric.buildActivity(GestureCheckActivity.class).setup();
        GestureCheckActivity check = controller.get();
        View pad = check.findViewById(R.id.lock_pattern_view);
        // Five wrong draws. The tip counts 4 tries left down to 0. Records are max(0, i - 2): none
        // for tries 1 and 2, then 1, 2 and 3.
        for (int i = 1; i <= 5; i++) {
            draw(check, Z);
            assertEquals("Wrong password, " + (5 - i) + " tries left", tips(check));
            assertEquals(Math.max(0, i - 2), records().size());
            // 2 s pass between tries. After the fifth try no time passes, so the next asserts see
            // the state at the moment of lockout.
            idle(i < 5 ? 2000 : 0);
        }
        assertEquals("Too many wrong tries. Wait 1 minutes", ShadowToast.getTextOfLatestToast());
        // The record names this app's own package as the locked screen it came from.
        assertEquals(app.getString(R.string.package_name), records().get(0).getResolver());
        // The pad stays enabled at the fifth try and is disabled only after the next 2 s. The
        // countdown then reads 59 seconds of the one-minute wait.
        assertTrue(pad.isEnabled());
        idle(2000);
        assertFalse(pad.isEnabled());
        assertEquals("Too many tries. Try again in 59 seconds", tips(check));
        // A correct draw during the lockout starts no screen.
        draw(check, L);
        assertNull(next(app));

        // A new instance still shows the countdown, so the lockout is kept outside the activity.
        controller.pause().stop().destroy();
        check = start(GestureCheckActivity.class);
        pad = check.findViewById(R.id.lock_pattern_view);
        idle(0);
        assertFalse(pad.isEnabled());
        // A remaining time starting with 5 means the lockout is still in its last minute.
        assertTrue(tips(check), tips(check).startsWith("Too many tries. Try again in 5"));
        // 61 s passes the one-minute lockout, and the same correct draw then opens the main
        // screen.
        idle(61000);
        assertTrue(pad.isEnabled());
        draw(check, L);
        assertEquals(MAIN, next(app));
    }

    /** Creates and saves a pattern through the create screen. */
    private void create(int... cells) {
        // change_flag is set; success is judged only by the screen finishing, and no started
        // screen is checked.
        GestureCreateActivity create = start(GestureCreateActivity.class,
                new Intent(app, GestureCreateActivity.class).putExtra("change_flag", true));
        draw(create, cells);
        create.findViewById(R.id.btn_right).performClick();
        draw(create, cells);
        create.findViewById(R.id.btn_right).performClick();
        assertTrue(create.isFinishing());
    }

    @Test
    public void pinIsSetEnteredCountedAndLocksOut() {
        // Number lock is on and no PIN is stored, so the check screen opens in set-up mode.
        AppStatus.setNumberLock(true);
        NumberCheckActivity set = start(NumberCheckActivity.class);
        assertEquals("Choose a 4-digit PIN", tips(set));
        type(set, "2580");
        assertEquals("Enter the new PIN again", tips(set));
        type(set, "2580");
        assertEquals(MAIN, next(app));
        assertTrue(set.isFinishing() && AppStatus.isNumberLock());

        // A second instance, built after the PIN is saved, checks PINs instead of setting one.
        ActivityController<NumberCheckActivity> controller = Robolectric.buildActivity(NumberCheckActivity.class).setup();
        NumberCheckActivity check = controller.get();
        for (int i = 1; i <= 5; i++) {
            type(check, "1111");
            // The shake animation's frames move the clock on: the countdown has begun by then.
            assertTrue(tips(check), tips(check).startsWith(i < 5 ? "Wrong password, " + (5 - i) : "Too many tries. Try again in 5"));
            // Records grow as in the pattern test: the first two wrong PINs write none.
            assertEquals(Math.max(0, i - 2), records().size());
            // 1 s between tries lets the screen take the next PIN.
            idle(1000);
        }
        // During the lockout the correct PIN starts nothing.
        type(check, "2580");
        assertNull(next(app));

        controller.pause().stop().destroy();
        check = start(NumberCheckActivity.class);
        idle(0);
        assertTrue(tips(check), tips(check).startsWith("Too many tries. Try again in 5"));
        type(check, "2580");
        assertNull(next(app));
        idle(61000);
        type(check, "2580");
        assertEquals(MAIN, next(app));
    }

    @Test
    public void changePasswordFromTheCheckScreens() {
        create(L);
        // With change_password, a correct draw leads to the create screen instead of the main
        // screen.
        Intent change = new Intent(app, GestureCheckActivity.class).putExtra("change_password", true);
        draw(start(GestureCheckActivity.class, change), L);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GestureCreateActivity.class.getName(), next.getComponent().getClassName());
        // The create screen is started with the forwarded intent, so it sees the extras the check
        // screen set.
        GestureCreateActivity create = start(GestureCreateActivity.class, next);
        for (int i = 0; i < 2; i++) {
            draw(create, Z);
            create.findViewById(R.id.btn_right).performClick();
        }
        assertTrue(create.isFinishing());
        // Saving a changed pattern finishes the screen without starting another one.
        assertNull(next(app));
        GestureCheckActivity check = start(GestureCheckActivity.class);
        draw(check, L);
        // The old pattern now counts as a wrong try.
        assertEquals("Wrong password, 4 tries left", tips(check));
        draw(check, Z);
        assertEquals(MAIN, next(app));

        // Stores a PIN directly in the "number_password" setting, encoded with PasswordCipher,
        // without going through the set-up screen.
        app.getSettings().edit().putString("number_password", PasswordCipher.encode("1234")).apply();
        NumberCheckActivity pin = start(NumberCheckActivity.class,
                new Intent(app, NumberCheckActivity.class).putExtra("change_password", true));
        // In change mode, entering the current PIN switches the same screen to choosing a new one,
        // entered twice.
        type(pin, "1234");
        assertEquals("Choose a 4-digit PIN", tips(pin));
        type(pin, "9876");
        type(pin, "9876");
        assertTrue(pin.isFinishing());
        assertNull(next(app));
        pin = start(NumberCheckActivity.class);
        type(pin, "1234");
        assertEquals("Wrong password, 4 tries left", tips(pin));
        // The same 1 s pause the lockout test takes between PIN tries.
        idle(1000);
        type(pin, "9876");
        assertEquals(MAIN, next(app));
    }

    @Test
    public void securityQuestionAndAnswerAreSetAndEmptyAnswerRefused() {
        SecretConfig config = start(SecretConfig.class);
        TextView question = config.findViewById(R.id.wv_question);
        question.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking the third radio button stores index 2 and shows the password_question_04 text,
        // and the dialog closes.
        dialog.findViewById(R.id.radio_question3).performClick();
        assertEquals(2, app.getPasswordQuestion());
        assertEquals(app.getString(R.string.password_question_04), question.getText().toString());
        assertFalse(dialog.isShowing());

        // An empty answer is refused with a toast, and the screen stays open.
        config.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter an answer", ShadowToast.getTextOfLatestToast());
        assertFalse(config.isFinishing());
        ((EditText) config.findViewById(R.id.secretanswer)).setText("Rex");
        config.findViewById(R.id.btn_save).performClick();
        assertEquals("Security question saved", ShadowToast.getTextOfLatestToast());
        // The answer is stored encoded under "password_answer", and the screen then finishes.
        assertEquals(PasswordCipher.encode("Rex"), app.getSettings().getString("password_answer", null));
        assertTrue(config.isFinishing());
    }

    @Test
    public void patternRulesShortPatternsNoSavedPatternAndMismatch() {
        // No pattern saved: the check screen sends to creating one.
        assertTrue(start(GestureCheckActivity.class).isFinishing());
        // The check screen finishes at once and starts the create screen, because no pattern is
        // saved.
        assertEquals(GestureCreateActivity.class.getName(), next(app));

        // On the create screen a short pattern and a confirmation that differs are refused.
        GestureCreateActivity create = start(GestureCreateActivity.class);
        View right = create.findViewById(R.id.btn_right);
        // Three cells are below the minimum, so the header shows the too-short text and the
        // confirm button stays disabled.
        draw(create, 0, 1, 2);
        assertEquals(create.getString(R.string.lockpattern_recording_incorrect_too_short),
                ((TextView) create.findViewById(R.id.tv_header)).getText().toString());
        assertFalse(right.isEnabled());
        draw(create, L);
        right.performClick();
        // After L is stored, Z as the confirmation does not match: confirm stays disabled and
        // nothing is saved.
        draw(create, Z);
        assertFalse(right.isEnabled());
        assertFalse(app.getPatternUtils().savedPatternExists());

        // A short pattern on the check screen is not counted as a try.
        create(L);
        GestureCheckActivity check = start(GestureCheckActivity.class);
        // Three cells give a toast and reset the tip, and no try is used: the following wrong
        // pattern still leaves 4.
        draw(check, 0, 1, 2);
        assertEquals("Connect at least 4 dots", ShadowToast.getTextOfLatestToast());
        assertEquals("Draw your pattern", tips(check));
        draw(check, Z);
        assertEquals("Wrong password, 4 tries left", tips(check));
    }

    @Test
    public void userLockRoutesByLockTypeAndCancelGoesHome() {
        // The package to unlock travels in lock_package_name and must reach the unlock screen.
        Intent intent = new Intent(app, UserUnlockActivity.class).putExtra("lock_package_name", "com.example.chat");
        UserUnlockActivity user = start(UserUnlockActivity.class, intent);
        // With the default pattern lock, unlock goes to the pattern unlock screen for the same
        // package.
        user.findViewById(R.id.btn_unlock).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GestureUnlockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.chat", next.getStringExtra("lock_package_name"));
        assertTrue(user.isFinishing());

        // With number lock on, the same button goes to the PIN unlock screen.
        AppStatus.setNumberLock(true);
        start(UserUnlockActivity.class, intent).findViewById(R.id.btn_unlock).performClick();
        assertEquals(NumberUnlockActivity.class.getName(), next(app));

        user = start(UserUnlockActivity.class, intent);
        // Cancel sends the user to the home screen and finishes.
        user.findViewById(R.id.btn_cancel).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(user.isFinishing());
    }
}
