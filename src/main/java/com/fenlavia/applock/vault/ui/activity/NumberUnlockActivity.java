package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.fenlavia.applock.vault.service.LockService;
import com.fenlavia.applock.vault.service.PrivateItemStore;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.util.PasswordCipher;
import com.fenlavia.applock.vault.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Unlocks the app named by the extra lock_package_name by PIN, over its blurred icon. The right
 * PIN releases the app to LockService; Back goes home so the locked app is not shown.
 */
public class NumberUnlockActivity extends BaseActivity {
    boolean lockedOut;
    boolean busy;
    boolean resumeLockout;
    /** Wrong PINs since the last lockout. */
    int inputCount;
    int lockoutIndex;
    int remainingSeconds;
    /** The lockout after each fifth failure, in whole minutes: 1, 2, 3, 4, then 5. */
    long[] lockoutDelays = {60000, 120000, 180000, 240000, 300000};
    CountDownTimer lockoutTimer;
    TextView tipView;
    /** The locked app's name, on its own line under the prompt. */
    String tipSuffix;
    /** The four PIN dots; the reset task calls them dots, the lockout timer pointViews. */
    List<ImageView> pointViews = new ArrayList<>();
    /**
     * One list under two names, so filling one fills the other.
     */
    List<ImageView> dots = pointViews;
    View targetView;
    AppLockApplication lockSettings;
    Animation shakeAnimation;
    LookMyPrivateDao lookMyPrivateDao;
    CameraCaptureCallback cameraHelper;
    MediaPlayer alertPlayer;
    Handler handler = new Handler();
    String lockPackageName;
    private final StringBuilder input = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_unlock);
        lockSettings = AppLockApplication.getInstance();
        lockPackageName = getIntent().getStringExtra("lock_package_name");
        targetView = findViewById(R.id.layout_root);
        tipView = (TextView) findViewById(R.id.tv_tips);
        for (int id : NumberCheckActivity.DOT_IDS) {
            pointViews.add((ImageView) findViewById(id));
        }
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        lookMyPrivateDao = PrivateItemStore.openDao(this);
        cameraHelper = new CameraCaptureCallback(this);
        alertPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        showLockedApp();

        // A lockout saved by an earlier instance of the screen goes on for the time it has left.
        if (new Date().getTime() - lockSettings.getLockoutTime() < lockSettings.getLockoutSeconds() * 1000L) {
            resumeLockout = true;
            handler.post(new LockoutRunnable(this));
        }
    }

    /** Single task: LockService brings this screen back with the intent of the app now in front. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The stored intent is replaced so getIntent matches the app now shown.
        lockPackageName = intent.getStringExtra("lock_package_name");
        showLockedApp();
    }

    /** The locked app's name under the prompt and its icon, also blurred as the background. */
    private void showLockedApp() {
        Drawable appIcon;
        CharSequence appName;
        PackageManager packageManager = getPackageManager();
        try {
            appIcon = packageManager.getApplicationIcon(lockPackageName);
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(lockPackageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            appIcon = packageManager.getDefaultActivityIcon();
            // An app that is not found is named by its package name, and the default icon is
            // shown.
            appName = lockPackageName;
        }
        // Kept so prompts set later can add the app's name back under their text.
        tipSuffix = "\n" + appName;
        tipView.setText(getString(R.string.num_create_text_01) + tipSuffix);
        ((ImageView) findViewById(R.id.iv_app_icon)).setImageDrawable(appIcon);
        targetView.getViewTreeObserver().addOnPreDrawListener(new BlurPreDrawListener(this, appIcon));
    }

    @Override
    public void onClickEvent(View view) {
        // Keys are shut both during the one-second reset and for a whole lockout.
        if (!busy && !lockedOut && NumberCheckActivity.typeKey(view, input, dots)) {
            onInput(checkInput());
        }
        super.onClickEvent(view);
    }

    /** CONTINUE below four digits, else whether they are the stored PIN. */
    private UnlockResult checkInput() {
        if (input.length() < 4) {
            return UnlockResult.CONTINUE;
        }
        String pin = input.toString();
        input.setLength(0);
        // Read on every check, so a PIN changed elsewhere applies at once. With no stored PIN,
        // equals(null) is false, so every entry is an error.
        String savedPin = lockSettings.getSettings().getString(NumberCheckActivity.PIN_KEY, null);
        return PasswordCipher.encode(pin).equals(savedPin) ? UnlockResult.SUCCESS : UnlockResult.ERROR;
    }

    private void onInput(UnlockResult result) {
        if (result == UnlockResult.SUCCESS) {
            // Released before finishing, so the app is not locked again as this screen closes.
            LockService.releasePackage(lockPackageName);
            finish();
        } else if (result == UnlockResult.ERROR) {
            onWrongPin();
        }
    }

    /** Tries left, an intruder record of the locked app from the third wrong PIN, a lockout at the fifth. */
    private void onWrongPin() {
        inputCount++;
        busy = true;
        int leftTimes = 5 - inputCount;
        // Past the fifth, leftTimes goes negative and the message is left as it is.
        if (leftTimes >= 0) {
            if (leftTimes == 0) {
                // Whole minutes; for index 0, 60000 / 1000 / 60 = 1.
                ToastUtils.showToast(String.format(getResources().getString(R.string.password_error_wait),
                        lockoutDelays[lockoutIndex] / 1000 / 60));
            }
            tipView.setText(String.format(getResources().getString(R.string.password_error_count), leftTimes));
            tipView.setTextColor(getResources().getColor(R.color.text_red));
            tipView.startAnimation(shakeAnimation);
        }
        if (inputCount >= 3) {
            LookMyPrivate lookMyPrivate = new LookMyPrivate();
            lookMyPrivate.setLookDate(new Date());
            lookMyPrivate.setResolver(lockPackageName);
            // Inserted first so the photo can be linked to the record's id.
            long id = lookMyPrivateDao.insert(lookMyPrivate);
            lookMyPrivate.setId(id);
            if (lockSettings.isIntruderPhotoEnabled() && cameraHelper != null) {
                cameraHelper.lookMyPrivate = lookMyPrivate;
                cameraHelper.takePicture();
            }
            if (lockSettings.isAlertEnabled()) {
                alertPlayer.start();
            }
        }
        // The reset clears busy; during a lockout lockedOut keeps the keypad shut until the timer ends.
        if (inputCount >= 5) {
            handler.post(new LockoutRunnable(this));
        }
        // Posted on every wrong PIN, including the fifth.
        handler.postDelayed(new ResetUnlockPointsTask(this), 1000);
    }

    /** The same blurred icon background as the pattern unlock screen. */
    Bitmap drawableToBitmap(Drawable drawable) {
        return GestureUnlockActivity.drawableToBitmap(drawable);
    }

    /**
     * The blur itself is the pattern screen's 8x8 downscale.
     */
    static Bitmap blurBitmap(Bitmap bitmap) {
        return GestureUnlockActivity.blurBitmap(bitmap);
    }

    void applyBlurBackground(Bitmap bitmap, View view) {
        GestureUnlockActivity.applyBlurBackground(bitmap, view);
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so Back never just finishes this screen and shows the locked app.
        AppLockApplication.getInstance().cancelUnlock(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved only while a countdown runs; a later instance resumes what is left.
        if (remainingSeconds > 0) {
            lockSettings.setLockout(new Date().getTime(), remainingSeconds);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending reset and lockout task so none touches a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (lockoutTimer != null) {
            lockoutTimer.cancel();
        }
        // MediaPlayer.create returns null when the alarm sound cannot be loaded.
        if (alertPlayer != null) {
            alertPlayer.release();
        }
        super.onDestroy();
    }
}
