/*
 * Callback that adapters call with a boolean whenever their check state changes.
 */
package com.fenlavia.applock.vault.files.adapter;

public interface SelectionListener {
    public void onSelectionChanged(boolean selectionState);
}
