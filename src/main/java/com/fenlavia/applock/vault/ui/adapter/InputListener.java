package com.fenlavia.applock.vault.ui.adapter;

/**
 * Told when an app of a lock list is taken out of it or put in it (a tap in the app chooser).
 */
public interface InputListener {
    /**
     * Called with the package name after the tapped app has been moved to the unlocked list.
     */
    void onRemoved(String packageName);

    void onAdded(String packageName);
}
