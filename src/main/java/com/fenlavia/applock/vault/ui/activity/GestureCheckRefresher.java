/*
 * Runnable that clears the drawn pattern on the gesture check screen's pattern view.
 */
package com.fenlavia.applock.vault.ui.activity;

/**
 * @description Reset graphic password input area
 */
class GestureCheckRefresher implements Runnable {

	final GestureCheckActivity activity;

	GestureCheckRefresher(GestureCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.patternView.clearPattern();
	}

}
