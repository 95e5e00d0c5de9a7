/*
 * Three result constants, SUCCESS, ERROR and CONTINUE; their order of declaration fixes their
 * ordinals at 0 to 2.
 */
package com.fenlavia.applock.vault.ui.activity;

enum UnlockResult {
    SUCCESS, ERROR, CONTINUE
}
