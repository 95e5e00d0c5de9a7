package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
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
import com.fenlavia.applock.vault.data.LookMyPrivateDao.LookMyPrivateDao;
import com.fenlavia.applock.vault.service.CameraCaptureCallback;
import com.fenlavia.applock.vault.service.PrivateItemStore;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.ui.widget.LockPatternView;

import java.util.Date;

/**
 * Unlocks the app named by the extra lock_package_name by pattern, over its blurred icon. The
 * right pattern releases the app to LockService; Back goes home so the locked app is not shown.
 */
public class GestureUnlockActivity extends BaseActivity {
    /**
     * The shared pattern widget; the pending clear runnable is posted on it, so removing callbacks
     * from it cancels that clear.
     */
    LockPatternView patternView;
    Runnable clearPatternRunnable = new GestureUnlockClearTask(this);
    boolean resumeLockout;
    int errorCount;
    int lockoutIndex;
    int remainingSeconds;
    /** The lockout after each fifth failure, in whole minutes: 1, 2, 3, 4, then 5. */
    long[] lockoutDurations = {60000, 120000, 180000, 240000, 300000};
    CountDownTimer countDownTimer;
    TextView tipsText;
    View backgroundView;
    Animation shakeAnimation;
    LookMyPrivateDao lookMyPrivateDao;
    AppLockApplication settings;
    CameraCaptureCallback cameraHelper;
    MediaPlayer alertPlayer;
    Handler lockoutHandler = new Handler();
    Runnable lockoutRunnable = new GestureUnlockLockoutTask(this);
    String lockPackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_unlock);
        settings = AppLockApplication.getInstance();
        lockPackageName = getIntent().getStringExtra("lock_package_name");
        backgroundView = findViewById(R.id.layout_root);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        patternView.setOnPatternListener(new GestureUnlockListener(this));
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        lookMyPrivateDao = PrivateItemStore.openDao(this);
        cameraHelper = new CameraCaptureCallback(this);
        alertPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        showLockedApp();

        // A lockout saved by an earlier instance of the screen goes on for the time it has left.
        if (new Date().getTime() - settings.getUnlockLockoutTime() < settings.getUnlockLockoutSeconds() * 1000L) {
            resumeLockout = true;
            lockoutHandler.post(lockoutRunnable);
        }
    }

    /** Single task: LockService brings this screen back with the intent of the app now in front. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new app's extras, not the
        // first one's.
        setIntent(intent);
        lockPackageName = intent.getStringExtra("lock_package_name");
        showLockedApp();
    }

    /** The locked app's icon, also blurred as the background. */
    private void showLockedApp() {
        Drawable appIcon;
        try {
            // An app that is not installed, or no longer installed, falls back to the platform's
            // default icon rather than failing.
            appIcon = getPackageManager().getApplicationIcon(lockPackageName);
        } catch (PackageManager.NameNotFoundException e) {
            appIcon = getPackageManager().getDefaultActivityIcon();
        }
        ((ImageView) findViewById(R.id.iv_app_icon)).setImageDrawable(appIcon);
        // Each call adds a listener, so a new intent also redraws the background for the new icon.
        backgroundView.getViewTreeObserver().addOnPreDrawListener(new GestureUnlockPreDrawListener(this, appIcon));
    }

    /** The drawable drawn at its own size, or null when it has none. */
    static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // ARGB_8888 keeps the icon's transparent corners.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Shrinks the bitmap to a few pixels; stretched over the screen with filtering it shows as a blur. */
    static Bitmap blurBitmap(Bitmap bitmap) {
        // The filter flag asks for bilinear scaling. Without it, the 8x8 result would stretch into
        // hard blocks instead of a smooth blur.
        return Bitmap.createScaledBitmap(bitmap, 8, 8, true);
    }

    /** Sets the bitmap, stretched and darkened so the white text stays readable, as the view's background. */
    static void applyBlurBackground(Bitmap bitmap, View view) {
        BitmapDrawable background = new BitmapDrawable(view.getResources(), bitmap);
        background.setFilterBitmap(true);
        // Alpha 0x99 darkens by about 60%. SRC_ATOP tints only the bitmap's drawn pixels, so
        // transparent areas stay transparent.
        background.setColorFilter(0x99000000, PorterDuff.Mode.SRC_ATOP);
        view.setBackground(background);
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so Back never just finishes this screen and reveals the app
        // underneath.
        AppLockApplication.getInstance().cancelUnlock(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved only while a countdown runs, so a new instance can resume the rest of it.
        if (remainingSeconds > 0) {
            settings.setUnlockLockout(new Date().getTime(), remainingSeconds);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending clear and lockout runnables are dropped so none runs against a destroyed screen.
        lockoutHandler.removeCallbacks(lockoutRunnable);
        patternView.removeCallbacks(clearPatternRunnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // MediaPlayer.create returns null when the alarm sound cannot be loaded.
        if (alertPlayer != null) {
            alertPlayer.release();
        }
        super.onDestroy();
    }
}
