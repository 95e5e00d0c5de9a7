package com.fenlavia.applock.vault.ui.activity;

/**
 * The stages of creating a pattern: draw it, then draw it again to confirm.
 */
enum GestureStage {
    Introduction, ChoiceTooShort, FirstChoiceValid, NeedToConfirm, ConfirmWrong, ChoiceConfirmed
}
