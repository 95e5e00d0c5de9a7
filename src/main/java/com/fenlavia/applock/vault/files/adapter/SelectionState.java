package com.fenlavia.applock.vault.files.adapter;

/**
 * Holds the id of the group shown; -1 means the top level.
 */
class SelectionState {
	public int groupId;
	public int lastPosition;

	final BaseHideAdapter adapter;

	SelectionState(BaseHideAdapter adapter) {
		this.adapter = adapter;
	}
}
