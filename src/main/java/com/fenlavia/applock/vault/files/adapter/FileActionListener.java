/*
 * Callbacks a hidden-file adapter uses for long presses, selection changes and item opens.
 */
package com.fenlavia.applock.vault.files.adapter;

public interface FileActionListener {
	public void onItemLongClick(Selectable item);

	public void onSelectionChanged(boolean bSelected);

	public void onItemClick(Object object);
}
