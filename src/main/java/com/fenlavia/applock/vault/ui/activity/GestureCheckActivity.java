/*
 * Checks the saved lock pattern before the app is entered; with no saved pattern it sends the user
 * to pattern creation and closes. onCreate builds what the pattern listener and the lockout task
 * share through this activity's package fields: the tip text, the shake animation, the intruder
 * record DAO, the camera helper, the alarm player, and the failure and lockout counters. A lockout
 * outlives the screen: onPause stores the pause time and the seconds left in the app settings, and
 * a later onCreate compares them with the clock to resume it. onDestroy cancels every pending
 * callback and timer and releases the player.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.LookMyPrivateDao.LookMyPrivateDao;
import com.fenlavia.applock.vault.service.CameraCaptureCallback;
import com.fenlavia.applock.vault.service.PrivateItemStore;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.ui.widget.LockPatternView;

import java.util.Date;

/**
 * Enters the app by pattern; with the extra change_password a right pattern leads on to creating
 * a new one. Without a saved pattern it goes to creating one.
 */
public class GestureCheckActivity extends BaseActivity {
    LockPatternView patternView;
    /**
     * Posted on patternView to clear a shown pattern later; removed in onDestroy so it cannot run
     * after the screen is gone.
     */
    Runnable clearPatternRunnable = new GestureCheckRefresher(this);
    boolean isVerified;
    boolean patternCorrect;
    boolean isChangePassword;
    /**
     * Set only when onCreate finds a saved lockout still running.
     */
    boolean resumeLockout;
    int errorCount;
    int lockoutIndex;
    int remainingSeconds;
    /** The lockout after each fifth failure, in whole minutes: 1, 2, 3, 4, then 5. */
    long[] lockoutDurations = {60000, 120000, 180000, 240000, 300000};
    TextView tipsText;
    Animation shakeAnimation;
    LookMyPrivateDao lookMyPrivateDao;
    AppLockApplication settings;
    CameraCaptureCallback cameraHelper;
    MediaPlayer alertPlayer;
    /**
     * Created while the activity is constructed on the main thread, so the lockout task runs on
     * the UI thread.
     */
    Handler lockoutHandler = new Handler();
    Runnable lockoutRunnable = new GestureCheckLockoutTask(this);
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AppLockApplication.getInstance();
        // Checked before setContentView, so on this path no views exist and patternView stays
        // null; onDestroy guards for that.
        if (!settings.getPatternUtils().savedPatternExists()) {
            startActivity(new Intent(this, GestureCreateActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_gesture_check);
        isChangePassword = getIntent().getBooleanExtra("change_password", false);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        patternView.setOnPatternListener(new GestureCheckListener(this));
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        lookMyPrivateDao = PrivateItemStore.openDao(this);
        cameraHelper = new CameraCaptureCallback(this);
        alertPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));

        // A lockout saved by an earlier instance of the screen goes on for the time it has left.
        if (new Date().getTime() - settings.getLockoutTime() < settings.getLockoutSeconds() * 1000L) {
            // For example, a lockout saved at time T with 90 seconds left and reopened at T +
            // 30000 ms gives 30000 < 90000, so the lockout resumes.
            resumeLockout = true;
            lockoutHandler.post(lockoutRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores the pause time together with the seconds left, the pair onCreate compares.
        // Nothing is stored when no countdown is running.
        if (remainingSeconds > 0) {
            settings.setLockout(new Date().getTime(), remainingSeconds);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending lockout and clear callbacks are removed so none of them touches this activity
        // after it is destroyed.
        lockoutHandler.removeCallbacks(lockoutRunnable);
        if (patternView != null) {
            patternView.removeCallbacks(clearPatternRunnable);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // MediaPlayer.create returns null when the alarm sound cannot be prepared, and the early
        // return in onCreate leaves the player unset.
        if (alertPlayer != null) {
            alertPlayer.release();
        }
        super.onDestroy();
    }
}
