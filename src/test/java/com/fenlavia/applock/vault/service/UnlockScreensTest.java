/*
 * Exercises the pattern and PIN unlock screens that LockService starts, and checks what the
 * service does afterwards. setUp stores a four-dot pattern and the PIN 2580, locks chat and mail,
 * and creates the service. unlockScreen then calls checkForeground, takes the started intent and
 * builds the activity it names. unlock picks the PIN or the pattern by the screen's class, so the
 * same steps serve both modes as AppStatus.setNumberLock switches them. Drawing, typing, idling
 * and reading later starts use LockScreensTest's helpers.
 */
package com.fenlavia.applock.vault.service;

import static com.fenlavia.applock.vault.ui.lock.LockScreensTest.draw;
import static com.fenlavia.applock.vault.ui.lock.LockScreensTest.idle;
import static com.fenlavia.applock.vault.ui.lock.LockScreensTest.next;
import static com.fenlavia.applock.vault.ui.lock.LockScreensTest.tips;
import static com.fenlavia.applock.vault.ui.lock.LockScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.activity.GestureUnlockActivity;
import com.fenlavia.applock.vault.ui.activity.NumberUnlockActivity;
import com.fenlavia.applock.vault.ui.activity.UserUnlockActivity;
import com.fenlavia.applock.vault.ui.widget.PatternDot;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.util.PasswordCipher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Unlocking a locked app by pattern and by PIN, seen through what LockService does next. */
@RunWith(RobolectricTestRunner.class)
public class UnlockScreensTest {
    static final String CHAT = "com.example.chat";
    static final String MAIL = "com.example.mail";
    private final AppLockApplication app = AppLockApplication.getInstance();
    private LockService service;

    @Before
    public void setUp() {
        app.getPatternUtils().saveLockPattern(Arrays.asList(PatternDot.of(0, 0), PatternDot.of(0, 1),
                PatternDot.of(0, 2), PatternDot.of(1, 2)));
        app.getSettings().edit().putString("number_password", PasswordCipher.encode("2580")).apply();
        AppLockManager manager = new AppLockManager(app);
        manager.lockApp(CHAT);
        manager.lockApp(MAIL);
        service = Robolectric.buildService(LockService.class).create().get();
    }

    /** The unlock screen LockService puts over the app when it comes to the front. */
    private ActivityController<? extends Activity> unlockScreen(String pkg) throws Exception {
        service.checkForeground(pkg);
        // The intent carries the class to open; loading it by name lets one helper build either
        // screen, and setup takes it through resume.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(pkg, intent.getStringExtra("lock_package_name"));
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /** Types the PIN or draws the pattern, by the screen. */
    private static void unlock(Activity screen) {
        if (screen instanceof NumberUnlockActivity) {
            type(screen, "2580");
        } else {
            // Indices 0, 1, 2 and 5 are the saved dots (0,0), (0,1), (0,2) and (1,2) read as row *
            // 3 + column; for example (1,2) gives 1 * 3 + 2 = 5.
            draw(screen, 0, 1, 2, 5);
        }
    }

    @Test
    public void lockedAppIsReleasedByPatternAndByPin() throws Exception {
        for (String pkg : new String[]{CHAT, MAIL}) {
            // Chat is checked in pattern mode and mail in PIN mode.
            AppStatus.setNumberLock(pkg.equals(MAIL));
            Activity screen = unlockScreen(pkg).get();
            assertEquals(pkg.equals(MAIL) ? NumberUnlockActivity.class : GestureUnlockActivity.class, screen.getClass());
            unlock(screen);
            // A right entry finishes the screen and releases the app, so checking it again right
            // away starts nothing.
            assertTrue(screen.isFinishing());
            service.checkForeground(pkg);
            assertNull(next(app));
        }
        // Chat was left for mail without the leave setting: it is locked again. Back goes home.
        for (boolean pin : new boolean[]{true, false}) {
            AppStatus.setNumberLock(pin);
            Activity screen = unlockScreen(CHAT).get();
            screen.onBackPressed();
            // Back sends the user to the home screen instead of into the locked app.
            assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void wrongTriesOnUnlockScreensRecordTheLockedAppAndLockOut() throws Exception {
        Activity gesture = unlockScreen(CHAT).get();
        for (int i = 0; i < 3; i++) {
            // Indices 0, 3, 6 and 7 do not match the saved pattern; after three such draws the
            // store holds an item whose resolver is the locked app, chat.
            draw(gesture, 0, 3, 6, 7);
        }
        assertEquals(CHAT, new PrivateItemStore(app).getItems().get(0).getResolver());

        AppStatus.setNumberLock(true);
        Activity number = unlockScreen(MAIL).get();
        for (int i = 0; i < 5; i++) {
            type(number, "1111");
            // Each wrong PIN is followed by a second of idle time, and after five of them the PIN
            // screen locks the user out.
            idle(1000);
        }
        assertEquals(MAIL, new PrivateItemStore(app).getItems().get(0).getResolver());
        assertTrue(tips(number), tips(number).startsWith("Too many tries. Try again in 5"));
        // During the lockout even the right PIN leaves the screen open; after 61 s more idle time
        // the same PIN finishes it.
        unlock(number);
        assertFalse(number.isFinishing());
        idle(61000);
        unlock(number);
        assertTrue(number.isFinishing());
    }

    @Test
    public void singleTaskUnlockScreensBroughtBackForAnotherAppUnlockThatApp() throws Exception {
        // Home leaves chat's unlock screen in its task; the service brings it back for mail.
        for (boolean pin : new boolean[]{false, true}) {
            AppStatus.setNumberLock(pin);
            ActivityController<? extends Activity> screen = unlockScreen(CHAT);
            // The service starts the unlock screen again for mail, and delivering that intent
            // through newIntent reuses chat's screen, which then belongs to mail.
            service.checkForeground(MAIL);
            screen.newIntent(shadowOf(app).getNextStartedActivity());
            unlock(screen.get());
            // Unlocking the reused screen released mail, since checking mail again starts nothing.
            service.checkForeground(MAIL);
            assertNull(next(app));
        }
        Intent user = new Intent(app, UserUnlockActivity.class).putExtra("lock_package_name", CHAT);
        ActivityController<UserUnlockActivity> gate = Robolectric.buildActivity(UserUnlockActivity.class, user).setup();
        // The user screen works the same way: once newIntent names mail, its unlock button starts
        // an activity carrying mail, not chat.
        gate.newIntent(new Intent(user).putExtra("lock_package_name", MAIL));
        gate.get().findViewById(R.id.btn_unlock).performClick();
        assertEquals(MAIL, shadowOf(app).getNextStartedActivity().getStringExtra("lock_package_name"));
    }
}
