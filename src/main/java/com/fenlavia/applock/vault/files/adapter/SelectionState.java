package com.fenlavia.applock.vault.files.adapter;

/**
 * Holds the saved list position; -1 means none is set.
 */
class SelectionState {
	public int position;
	public int lastPosition;

	final BaseHideAdapter adapter;

	SelectionState(BaseHideAdapter adapter) {
		this.adapter = adapter;
	}
}
