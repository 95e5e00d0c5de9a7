package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.LookMyPrivate;
import com.fenlavia.applock.vault.data.LookMyPrivateDao.LookMyPrivateDao;
import com.fenlavia.applock.vault.service.CameraCaptureCallback;
import com.fenlavia.applock.vault.service.PrivateItemStore;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.util.PasswordCipher;
import com.fenlavia.applock.vault.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Enters the app by a 4-digit PIN. Without a stored PIN, and after the old PIN when the extra
 * change_password is set, it sets a new one: enter, enter again, save.
 */
public class NumberCheckActivity extends BaseActivity {
    /** The stored PIN (its PasswordCipher code) in the application's settings. */
    static final String PIN_KEY = "number_password";
    /**
     * A digit's value is its index here, so this array must list the buttons 0 to 9 in order.
     */
    static final int[] DIGIT_IDS = {R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3, R.id.btn_num_4,
            R.id.btn_num_5, R.id.btn_num_6, R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9};
    static final int[] DOT_IDS = {R.id.iv_point_1, R.id.iv_point_2, R.id.iv_point_3, R.id.iv_point_4};

    boolean busy;
    boolean resumeLockout;
    boolean isChangePassword;
    int attemptCount;
    int lockoutIndex;
    int remainingSeconds;
    /** The lockout after each fifth failure, in whole minutes: 1, 2, 3, 4, then 5. */
    long[] lockoutDurations = {60000, 120000, 180000, 240000, 300000};
    CountDownTimer lockoutTimer;
    List<ImageView> dots = new ArrayList<>();
    TextView messageView;
    AppLockApplication lockState;
    Animation shakeAnimation;
    LookMyPrivateDao lookMyPrivateDao;
    CameraCaptureCallback cameraHelper;
    MediaPlayer alertPlayer;
    Handler handler = new Handler();
    /**
     * The digits typed so far, at most four; the dots mirror its length.
     */
    private final StringBuilder input = new StringBuilder();
    /** The code of the PIN to check; null while a new PIN is being set. */
    private String savedPin;
    /** The first entry of a new PIN, until it is entered again. */
    private String newPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_check);
        lockState = AppLockApplication.getInstance();
        isChangePassword = getIntent().getBooleanExtra("change_password", false);
        savedPin = lockState.getSettings().getString(PIN_KEY, null);
        messageView = (TextView) findViewById(R.id.tv_tips);
        // Without a stored PIN, the screen opens straight into setting one.
        messageView.setText(savedPin == null ? R.string.num_create_text_03 : R.string.num_create_text_01);
        for (int id : DOT_IDS) {
            dots.add((ImageView) findViewById(id));
        }
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        lookMyPrivateDao = PrivateItemStore.openDao(this);
        cameraHelper = new CameraCaptureCallback(this);
        alertPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));

        // A lockout saved by an earlier instance of the screen goes on for the time it has left.
        if (new Date().getTime() - lockState.getLockoutTime() < lockState.getLockoutSeconds() * 1000L) {
            resumeLockout = true;
            handler.post(new LockoutStarter(this));
        }
    }

    @Override
    public void onClickEvent(View view) {
        // Super is called even while busy, so only PIN entry is blocked.
        if (!busy && typeKey(view, input, dots)) {
            onInput(checkInput());
        }
        super.onClickEvent(view);
    }

    /**
     * A key of the PIN screens' keypad: delete takes back the last digit, a digit fills the next
     * of the four dots. True when a digit was added.
     */
    static boolean typeKey(View key, StringBuilder input, List<ImageView> dots) {
        if (key.getId() == R.id.btn_num_del) {
            // Delete on an empty entry does nothing. After deleting, the length is the index of
            // the freed dot: from three digits, length 2, so dots[2] is emptied.
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
                dots.get(input.length()).setImageResource(R.drawable.num_point);
            }
            return false;
        }
        for (int digit = 0; digit < DIGIT_IDS.length; digit++) {
            // A fifth digit is ignored and returns false, so a full entry is never checked twice.
            if (DIGIT_IDS[digit] == key.getId() && input.length() < 4) {
                dots.get(input.length()).setImageResource(R.drawable.num_point_checked);
                input.append(digit);
                return true;
            }
        }
        return false;
    }

    /**
     * What the typed digits lead to: CONTINUE below four digits, ONCE for the first entry of a new
     * PIN, else SUCCESS or ERROR of the check or of the second entry.
     */
    private UnlockOutcome checkInput() {
        if (input.length() < 4) {
            return UnlockOutcome.CONTINUE;
        }
        String pin = input.toString();
        // Cleared before comparing, so the next entry starts empty whatever the outcome; the dots
        // are emptied by the reset task.
        input.setLength(0);
        if (savedPin != null) {
            // Only codes are compared, typed against stored; the stored PIN is never turned back
            // into digits.
            return PasswordCipher.encode(pin).equals(savedPin) ? UnlockOutcome.SUCCESS : UnlockOutcome.ERROR;
        }
        if (newPin == null) {
            newPin = pin;
            return UnlockOutcome.ONCE;
        }
        // Both entries are plain digits typed on this screen, so they are compared without
        // encoding.
        return newPin.equals(pin) ? UnlockOutcome.SUCCESS : UnlockOutcome.ERROR;
    }

    private void onInput(UnlockOutcome outcome) {
        switch (outcome) {
            case ONCE:
                showMessage(R.string.num_create_text_02, Color.WHITE);
                // Posted rather than run inline, so the fourth dot shows filled before the reset.
                handler.post(new ResetPointsTask(this));
                break;
            case SUCCESS:
                if (savedPin == null) {
                    savePin();
                } else if (isChangePassword) {
                    // The old PIN is right: a new one is set next.
                    savedPin = null;
                    showMessage(R.string.num_create_text_03, Color.WHITE);
                    handler.post(new ResetPointsTask(this));
                } else {
                    openHome();
                }
                break;
            case ERROR:
                // Keys stay shut until the reset task or the lockout timer ends.
                busy = true;
                if (savedPin == null) {
                    // A mismatch restarts both entries, not only the second.
                    newPin = null;
                    showMessage(R.string.num_create_text_04, getResources().getColor(R.color.text_red));
                    handler.postDelayed(new ResetPointsTask(this), 1000);
                } else {
                    onWrongPin();
                }
                break;
            default:
                break;
        }
    }

    private void showMessage(int textId, int color) {
        messageView.setText(textId);
        messageView.setTextColor(color);
    }

    /** Counts a wrong PIN as the pattern check does: tries left, intruder record from 3, lockout at 5. */
    private void onWrongPin() {
        attemptCount++;
        int leftTimes = 5 - attemptCount;
        if (leftTimes >= 0) {
            if (leftTimes == 0) {
                ToastUtils.showToast(String.format(getResources().getString(R.string.password_error_wait),
                        lockoutDurations[lockoutIndex] / 1000 / 60));
            }
            messageView.setText(String.format(getResources().getString(R.string.password_error_count), leftTimes));
            messageView.setTextColor(getResources().getColor(R.color.text_red));
            messageView.startAnimation(shakeAnimation);
        }
        // The record names this app's own package, unlike the unlock screens, which name the
        // locked app.
        if (attemptCount >= 3) {
            LookMyPrivate lookMyPrivate = new LookMyPrivate();
            lookMyPrivate.setLookDate(new Date());
            lookMyPrivate.setResolver(getResources().getString(R.string.package_name));
            long id = lookMyPrivateDao.insert(lookMyPrivate);
            lookMyPrivate.setId(id);
            if (lockState.isIntruderPhotoEnabled() && cameraHelper != null) {
                cameraHelper.lookMyPrivate = lookMyPrivate;
                cameraHelper.takePicture();
            }
            if (lockState.isAlertEnabled()) {
                alertPlayer.start();
            }
        }
        // The lockout's timer clears the dots and the busy flag when it ends.
        if (attemptCount >= 5) {
            handler.post(new LockoutStarter(this));
        } else {
            handler.postDelayed(new ResetPointsTask(this), 1000);
        }
    }

    /** Saves the new PIN as the lock; the first password set also shows the security question once. */
    private void savePin() {
        // Read before the write below, after which contains(PIN_KEY) is always true.
        boolean firstPassword = !lockState.getPatternUtils().savedPatternExists()
                && !lockState.getSettings().contains(PIN_KEY);
        // Stored as its PasswordCipher code, the form checkInput compares against.
        lockState.getSettings().edit().putString(PIN_KEY, PasswordCipher.encode(newPin)).apply();
        AppStatus.setNumberLock(true);
        if (firstPassword) {
            lockState.setShowSecretConfig(true);
        }
        if (isChangePassword) {
            finish();
        } else {
            openHome();
        }
    }

    private void openHome() {
        // The first-start flag is dropped only once locking is enabled.
        if (lockState.isFirstStart() && AppStatus.isEnabled()) {
            lockState.setFirstStart(false);
        }
        Intent intent = new Intent(this, LockMainActivity.class);
        String deepLink = getIntent().getStringExtra("deepLink");
        // An empty deep link is not passed on.
        if (deepLink != null && !deepLink.isEmpty()) {
            intent.putExtra("deepLink", deepLink);
        }
        // Set before starting the main screen, which may check it.
        lockState.setUnlocked(true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved only while a countdown runs, so the next instance can resume it.
        if (remainingSeconds > 0) {
            lockState.setLockout(new Date().getTime(), remainingSeconds);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending reset and lockout task of this handler.
        handler.removeCallbacksAndMessages(null);
        if (lockoutTimer != null) {
            lockoutTimer.cancel();
        }
        if (alertPlayer != null) {
            alertPlayer.release();
        }
        super.onDestroy();
    }
}
