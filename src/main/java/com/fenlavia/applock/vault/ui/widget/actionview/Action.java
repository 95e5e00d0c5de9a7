package com.fenlavia.applock.vault.ui.widget.actionview;

/**
 * What an ActionView shows: one icon per action.
 */
public abstract class Action {
    /** The drawable of the icon. */
    public abstract int getIconRes();
}
