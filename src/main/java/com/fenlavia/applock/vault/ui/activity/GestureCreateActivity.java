/*
 * Creates the lock pattern as a small state machine over GestureStage. GestureCreateListener
 * reports drawn patterns. handleStagePatternEvent renders each stage: header, button words and
 * states, whether drawing is allowed, and a timed clear after a wrong pattern. The two buttons
 * move between stages: Continue and Confirm go forward, Retry goes back to Introduction, and
 * Cancel leaves. chosenPattern holds the first valid drawing for the confirm step and is what
 * savePattern stores. onCreate must find every view before rendering the first stage, because
 * rendering touches all of them.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.BaseActivity;
import com.fenlavia.applock.vault.ui.widget.DisplayMode;
import com.fenlavia.applock.vault.ui.widget.LockPatternView;
import com.fenlavia.applock.vault.ui.widget.PatternDot;
import com.fenlavia.applock.vault.util.AppStatus;

import java.util.List;

/**
 * Creates the lock pattern: draw it, Continue, draw it again, Confirm. With the extra change_flag
 * (a change of the password) the screen closes after saving; the first setup goes on home.
 */
public class GestureCreateActivity extends BaseActivity {
    LockPatternView patternView;
    /**
     * Posted 2 s after a wrong or too-short pattern; cancelled on each stage change and in
     * onDestroy.
     */
    Runnable clearPatternRunnable = new GestureCreateClearTask(this);
    TextView headerText;
    Button leftButton;
    Button rightButton;
    /**
     * Every run starts at Introduction; uiStage also decides what the two buttons do.
     */
    GestureStage uiStage = GestureStage.Introduction;
    /**
     * Stays null until a first valid pattern is drawn; Retry sets it back to null.
     */
    List<PatternDot> chosenPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_create);
        headerText = (TextView) findViewById(R.id.tv_header);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        patternView.setOnPatternListener(new GestureCreateListener(this));
        // Must come after the views are found, because rendering a stage sets all of them.
        handleStagePatternEvent(GestureStage.Introduction);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // Retry starts over; Cancel leaves without saving.
                if (uiStage == GestureStage.ChoiceTooShort || uiStage == GestureStage.FirstChoiceValid) {
                    // Dropping the first choice makes the next drawing a new first choice, not a
                    // confirmation.
                    chosenPattern = null;
                    handleStagePatternEvent(GestureStage.Introduction);
                } else {
                    finish();
                }
                break;
            case R.id.btn_right:
                // The right button is enabled only in FirstChoiceValid and ChoiceConfirmed, the
                // two stages handled here. In any other stage a click does nothing.
                if (uiStage == GestureStage.FirstChoiceValid) {
                    handleStagePatternEvent(GestureStage.NeedToConfirm);
                } else if (uiStage == GestureStage.ChoiceConfirmed) {
                    savePattern();
                }
                break;
            default:
                break;
        }
        super.onClickEvent(view);
    }

    /**
     * Shows a stage: its header, the buttons' words and states, and whether the pattern can be
     * drawn. Wrong patterns are shown red and cleared after 2 s.
     */
    void handleStagePatternEvent(GestureStage stage) {
        uiStage = stage;
        // Cancels a clear queued by an earlier wrong stage, so it cannot wipe the pattern or
        // header of the stage being shown.
        patternView.removeCallbacks(clearPatternRunnable);
        // Retry is offered only while a first choice can be thrown away. The right button reads
        // Confirm from the confirm step on.
        boolean retry = stage == GestureStage.ChoiceTooShort || stage == GestureStage.FirstChoiceValid;
        boolean confirm = stage == GestureStage.NeedToConfirm || stage == GestureStage.ConfirmWrong
                || stage == GestureStage.ChoiceConfirmed;
        leftButton.setText(retry ? R.string.lockpattern_retry_button_text : R.string.lockpattern_cancel_button_text);
        leftButton.setEnabled(true);
        rightButton.setText(confirm ? R.string.lockpattern_confirm_button_text : R.string.lockpattern_continue_button_text);
        // For example, in NeedToConfirm the right button reads Confirm but stays disabled until a
        // matching pattern reaches ChoiceConfirmed.
        rightButton.setEnabled(stage == GestureStage.FirstChoiceValid || stage == GestureStage.ChoiceConfirmed);
        // The listener accepts no pattern once a choice is made or confirmed.
        patternView.setEnabled(stage != GestureStage.FirstChoiceValid && stage != GestureStage.ChoiceConfirmed);
        switch (stage) {
            case Introduction:
                headerText.setText(R.string.lockpattern_recording_intro_header);
                // Introduction and NeedToConfirm both start from an empty grid. The wrong stages
                // keep the red pattern until the delayed clear runs.
                patternView.clearPattern();
                break;
            case ChoiceTooShort:
                headerText.setText(R.string.lockpattern_recording_incorrect_too_short);
                patternView.setDisplayMode(DisplayMode.Wrong);
                // The wrong pattern stays shown for 2000 ms before the runnable clears it.
                patternView.postDelayed(clearPatternRunnable, 2000);
                break;
            case FirstChoiceValid:
                headerText.setText(R.string.lockpattern_pattern_entered_header);
                break;
            case NeedToConfirm:
                headerText.setText(R.string.lockpattern_need_to_confirm);
                patternView.clearPattern();
                break;
            case ConfirmWrong:
                headerText.setText(R.string.lockpattern_need_to_unlock_wrong);
                patternView.setDisplayMode(DisplayMode.Wrong);
                patternView.postDelayed(clearPatternRunnable, 2000);
                break;
            case ChoiceConfirmed:
                headerText.setText(R.string.lockpattern_pattern_confirmed_header);
                patternView.setDisplayMode(DisplayMode.Correct);
                break;
        }
    }

    /** Saves the pattern as the lock; the first password set also shows the security question once. */
    private void savePattern() {
        AppLockApplication app = AppLockApplication.getInstance();
        // Computed before saving, since afterwards a saved pattern always exists. A saved PIN also
        // means this is not the first password, so moving from PIN to pattern does not show the
        // security question.
        boolean firstPassword = !app.getPatternUtils().savedPatternExists()
                && !app.getSettings().contains(NumberCheckActivity.PIN_KEY);
        app.getPatternUtils().saveLockPattern(chosenPattern);
        // Marks the pattern as the active lock type in place of the number lock.
        AppStatus.setNumberLock(false);
        if (firstPassword) {
            app.setShowSecretConfig(true);
        }
        // Without change_flag this is the first setup, so the home screen opens before this screen
        // closes.
        if (!getIntent().getBooleanExtra("change_flag", false)) {
            startActivity(new Intent(this, LockMainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes a clear still queued from a wrong stage, so it cannot run on a destroyed screen.
        patternView.removeCallbacks(clearPatternRunnable);
        super.onDestroy();
    }
}
