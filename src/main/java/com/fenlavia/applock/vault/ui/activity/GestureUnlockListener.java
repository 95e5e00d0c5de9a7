/*
 * Reacts to patterns drawn on the unlock screen. A right pattern shows as correct, LockService
 * releases the locked package, and the screen closes. A wrong pattern of four or more dots raises
 * the shared errorCount and updates the red tip with the tries left; patterns shorter than four
 * dots only toast. From the third counted failure each wrong pattern stores an intruder record and
 * may take a photo and sound the alarm. From the fifth, the lockout task is queued instead of the
 * pattern clear. All state lives on the activity, which this listener reads and writes directly.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.LookMyPrivate;
import com.fenlavia.applock.vault.service.LockService;
import com.fenlavia.applock.vault.ui.widget.DisplayMode;
import com.fenlavia.applock.vault.ui.widget.PatternDot;
import com.fenlavia.applock.vault.ui.widget.PatternListener;
import com.fenlavia.applock.vault.util.ToastUtils;

import java.util.Date;
import java.util.List;

/**
 * Checks a pattern drawn on the unlock screen: the right one releases the locked app; a wrong one
 * counts as on the check screen, recording the intruder of the locked app from the third on and
 * locking out at the fifth.
 */
class GestureUnlockListener implements PatternListener {
    GestureUnlockListener(final GestureUnlockActivity activity) {
        this.activity = activity;
    }

    /**
     * Every counter, view and helper used here belongs to this activity and is shared with its
     * lockout task.
     */
    final GestureUnlockActivity activity;

    @Override
    public void onPatternStart() {
        // Cancels a clear queued by the last wrong pattern, so it cannot wipe the stroke now being
        // drawn.
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }

    @Override
    public void onPatternDetected(List<PatternDot> list) {
        // A null pattern is ignored and counts as nothing.
        if (list == null) {
            return;
        }
        if (AppLockApplication.getInstance().getPatternUtils().checkPattern(list)) {
            activity.patternView.setDisplayMode(DisplayMode.Correct);
            // The package is released before the screen closes, so the app now in front is not
            // locked again at once.
            LockService.releasePackage(activity.lockPackageName);
            activity.finish();
            return;
        }
        activity.patternView.setDisplayMode(DisplayMode.Wrong);
        // A pattern under four dots adds no failure, but the intruder and lockout checks below
        // still run on the current count.
        if (list.size() >= 4) {
            activity.errorCount++;
            // For example, the third counted failure gives 5 - 3 = 2 tries left.
            int leftTimes = 5 - activity.errorCount;
            // Past the fifth failure leftTimes is negative and the tip is left as it was.
            if (leftTimes >= 0) {
                if (leftTimes == 0) {
                    // With lockoutIndex 0 the toast shows 60000 / 1000 / 60 = 1 minute.
                    ToastUtils.showToast(String.format(activity.getResources().getString(R.string.password_error_wait),
                            activity.lockoutDurations[activity.lockoutIndex] / 1000 / 60));
                }
                activity.tipsText.setText(String.format(
                        activity.getResources().getString(R.string.password_error_count), leftTimes));
                activity.tipsText.setTextColor(activity.getResources().getColor(R.color.text_red));
                activity.tipsText.startAnimation(activity.shakeAnimation);
            }
        } else {
            ToastUtils.showToast(R.string.password_short);
        }
        if (activity.errorCount >= 3) {
            // The record names the app that was to be opened.
            LookMyPrivate lookMyPrivate = new LookMyPrivate();
            lookMyPrivate.setLookDate(new Date());
            lookMyPrivate.setResolver(activity.lockPackageName);
            // The row id from the insert is set on the record before the camera helper gets it.
            long id = activity.lookMyPrivateDao.insert(lookMyPrivate);
            lookMyPrivate.setId(id);
            if (activity.settings.isIntruderPhotoEnabled() && activity.cameraHelper != null) {
                activity.cameraHelper.lookMyPrivate = lookMyPrivate;
                activity.cameraHelper.takePicture();
            }
            if (activity.settings.isAlertEnabled()) {
                activity.alertPlayer.start();
            }
        }
        if (activity.errorCount >= 5) {
            // The lockout task replaces the usual clear, so the wrong pattern stays shown until
            // that task runs.
            activity.lockoutHandler.postDelayed(activity.lockoutRunnable, 2000);
        } else {
            activity.patternView.postDelayed(activity.clearPatternRunnable, 2000);
        }
    }

    @Override
    public void onPatternCleared() {
        // A cleared grid needs no pending clear.
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }

    @Override
    public void onPatternCellAdded(List<PatternDot> pattern) {
    }
}
