/*
 * Three plain result constants, SUCCESS, ERROR and CONTINUE, with no fields or methods.
 */
package com.fenlavia.applock.vault.ui.activity;

enum LockResult {

    SUCCESS, ERROR, CONTINUE;
}
