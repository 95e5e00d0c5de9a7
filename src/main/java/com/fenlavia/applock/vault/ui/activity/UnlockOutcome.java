/*
 * Four plain result constants, ONCE, SUCCESS, ERROR and CONTINUE, with no fields or methods.
 */
package com.fenlavia.applock.vault.ui.activity;

enum UnlockOutcome {

    ONCE, SUCCESS, ERROR, CONTINUE;
}
