/*
 * Pattern listener for the check screen that compares a drawn pattern with the application's
 * stored pattern. On a match it opens GestureCreateActivity when the password is being changed,
 * and otherwise opens LockMainActivity and marks the app unlocked. On a mismatch it counts failed
 * attempts and shows how many tries are left. From the third failure it records an intrusion,
 * optionally taking a photo and playing an alert. The fifth failure schedules the lockout task;
 * earlier failures only schedule clearing the pattern.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.LookMyPrivate;
import com.fenlavia.applock.vault.ui.widget.DisplayMode;
import com.fenlavia.applock.vault.ui.widget.PatternDot;
import com.fenlavia.applock.vault.ui.widget.PatternListener;
import com.fenlavia.applock.vault.util.AppStatus;
import com.fenlavia.applock.vault.util.Logger;
import com.fenlavia.applock.vault.util.ToastUtils;

import java.util.Date;
import java.util.List;

class GestureCheckListener implements PatternListener {
    GestureCheckListener(final GestureCheckActivity activity) {
        this.activity = activity;
    }

    final GestureCheckActivity activity;

    private void clearState() {
    }

    @Override
    public void onPatternStart() {
        // Cancels a clear still pending from an earlier failure, so it cannot wipe the pattern now
        // being drawn.
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
        clearState();
    }

    @Override
    public void onPatternDetected(List<PatternDot> pattern) {
        if (pattern == null) {
            return;
        }

        Intent intent = null;
        if (AppLockApplication.getInstance().getPatternUtils().checkPattern(pattern)) {
            activity.patternView.setDisplayMode(DisplayMode.Correct);
            activity.isVerified = true;
            activity.patternCorrect = true;

            if (activity.isChangePassword) {
                intent = new Intent(activity, GestureCreateActivity.class);
                intent.putExtra("change_flag", true);
            } else {
                // The first-start flag is cleared only when AppStatus reports enabled; otherwise
                // it stays set for a later unlock.
                if (AppLockApplication.getInstance().isFirstStart()
                        && AppStatus.isEnabled()) {
                    AppLockApplication.getInstance().setFirstStart(false);
                }

                intent = new Intent(activity, LockMainActivity.class);
                // The deepLink extra is forwarded only when it is present and not empty.
                if (activity.getIntent().getStringExtra("deepLink") != null
                        && !activity.getIntent().getStringExtra("deepLink").isEmpty()) {
                    intent.putExtra("deepLink", activity.getIntent().getStringExtra("deepLink"));
                }
                AppLockApplication.getInstance().setUnlocked(
                        true);
            }

            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.patternCorrect = false;
            activity.patternView.setDisplayMode(DisplayMode.Wrong);
            // Only patterns of at least four dots count as a failed attempt
            if (pattern.size() >= 4) {
                activity.errorCount++;
                // Example: the third counted failure gives 5 - 3 = 2 tries left. At the fifth,
                // leftTimes is 0 and the wait toast shows the current lockout duration in whole
                // minutes, truncated, so 60,000 ms shows 1 and 30,000 ms shows 0. A negative value
                // skips the text update.
                int leftTimes = 5 - activity.errorCount;
                if (leftTimes >= 0) {
                    if (leftTimes == 0) {
                        ToastUtils.showToast(String
                                .format(activity.getResources().getString(R.string.password_error_wait),
                                        activity.lockoutDurations[activity.lockoutIndex] / 1000 / 60));
                    }

                    String message = String
                            .format(activity.getResources().getString(R.string.password_error_count),
                                    leftTimes);

                    activity.tipsText.setText(message);
                    activity.tipsText.setTextColor(activity.getResources()
                            .getColor(R.color.text_red));
                    activity.tipsText.startAnimation(activity.shakeAnimation);
                }
            } else {
                ToastUtils.showToast(R.string.password_short);
            }
            // This check runs on every wrong pattern. Once errorCount reaches 3, even a too-short
            // pattern, which does not raise the count, inserts another intrusion record.
            if (activity.errorCount >= 3) {
                // From the third failed attempt on, record the intrusion
                LookMyPrivate lookMyPrivate = new LookMyPrivate();
                lookMyPrivate.setLookDate(new Date());
                lookMyPrivate.setResolver(activity.getResources().getString(
                        R.string.package_name));
                // The row id returned by insert is stored back on the record before the camera
                // helper receives it.
                long id = activity.lookMyPrivateDao.insert(lookMyPrivate);
                lookMyPrivate.setId(id);

                // A photo is taken only when intruder photos are enabled and a camera helper
                // exists.
                if (activity.settings.isIntruderPhotoEnabled() && activity.cameraHelper != null) {
                    activity.cameraHelper.lookMyPrivate = lookMyPrivate;
                    Logger.debug("rowan", "解锁失败，拍照来哦啦");
                    activity.cameraHelper.takePicture();
                }

                if (activity.settings.isAlertEnabled()) {
                    activity.alertPlayer.start();
                }
            }

            if (activity.errorCount >= 5) {
                // Both tasks run after 2 s. The lockout goes through lockoutHandler. The pattern
                // clear is posted on the view and is cancelled if a new pattern starts first.
                activity.lockoutHandler.postDelayed(activity.lockoutRunnable, 2000);
            } else {
                activity.patternView.postDelayed(activity.clearPatternRunnable, 2000);
            }
        }
    }

    @Override
    public void onPatternCleared() {
        // Drops the pending delayed clear because the view has already been cleared.
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }

    @Override
    public void onPatternCellAdded(List<PatternDot> startAnimation) {
    }

}
