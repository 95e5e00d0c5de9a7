/*
 * Pattern listener for creating a pattern through a choose-then-confirm flow. For each finished
 * pattern it maps the activity's current GestureStage to the next stage and passes that to
 * handleStagePatternEvent. The first valid pattern is copied into chosenPattern, and the confirm
 * stage compares the next drawing with it. Starting a drawing cancels any pending clear and
 * disables both buttons while recording.
 */
package com.fenlavia.applock.vault.ui.activity;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.ui.widget.PatternDot;
import com.fenlavia.applock.vault.ui.widget.PatternListener;

import java.util.ArrayList;
import java.util.List;

class GestureCreateListener implements PatternListener {
    private void startRecording() {
        activity.headerText.setText(R.string.lockpattern_recording_inprogress);
        activity.leftButton.setEnabled(false);
        activity.rightButton.setEnabled(false);
    }

    GestureCreateListener(final GestureCreateActivity activity) {
        this.activity = activity;
    }

    final GestureCreateActivity activity;

    // ///////////////////////////////////////////////////////////////////////////////////////////////
    // 事件处理方法
    // ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onPatternStart() {
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
        startRecording();
    }

    @Override
    public void onPatternDetected(final List<PatternDot> list) {
        if (list == null) {
            return;
        } else {
            GestureStage stage = activity.uiStage;

            // In the confirm stage chosenPattern must already be set. A list equal to it confirms
            // the choice; any other list gives ConfirmWrong.
            if (activity.uiStage == GestureStage.NeedToConfirm) {
                if (activity.chosenPattern == null) {
                    throw new IllegalStateException(
                            "null chosen pattern in stage 'need to confirm");
                }
                if (activity.chosenPattern.equals(list)) {
                    stage = GestureStage.ChoiceConfirmed;
                } else {
                    stage = GestureStage.ConfirmWrong;
                }
            } else if (activity.uiStage == GestureStage.Introduction
                    || activity.uiStage == GestureStage.ChoiceTooShort
                    || activity.uiStage == GestureStage.ConfirmWrong) {
                // A pattern of fewer than four dots gives ChoiceTooShort and is not recorded, so
                // chosenPattern keeps any earlier value. Three dots, for example, is rejected.
                if (list.size() < 4) {
                    stage = GestureStage.ChoiceTooShort;
                } else {
                    // The copy keeps later changes to the passed list from altering the chosen
                    // pattern.
                    activity.chosenPattern = new ArrayList<>(list);
                    stage = GestureStage.FirstChoiceValid;
                }
            } else {
                // Every stage other than the four handled above throws, so drawing must not reach
                // this listener in those stages.
                throw new IllegalStateException("Unexpected stage "
                        + activity.uiStage + " when " + "entering the pattern.");
            }

            activity.handleStagePatternEvent(stage);
        }
    }

    @Override
    public void onPatternCleared() {
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }

    @Override
    public void onPatternCellAdded(final List<PatternDot> startAnimation) {
    }

}
