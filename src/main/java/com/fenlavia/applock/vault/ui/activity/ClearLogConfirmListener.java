/*
 * Runs when the user confirms clearing the log. It empties the store, hands the store's list to
 * the adapter again, and switches between the empty view and the list.
 */
package com.fenlavia.applock.vault.ui.activity;

import android.view.View;

class ClearLogConfirmListener implements android.view.View.OnClickListener {
    final ClearLogClickListener clickListener;

    ClearLogConfirmListener(ClearLogClickListener clearLogClickListener) {
        clickListener = clearLogClickListener;
    }

    @Override
    public void onClick(View view) {
        clickListener.activity.store.clear();
        // The adapter keeps its own reference to the list, so it has to be given the list again
        // after clear before notifyDataSetChanged.
        clickListener.activity.privateAdapter.intruders = clickListener.activity.store.getItems();
        clickListener.activity.privateAdapter.notifyDataSetChanged();
        // Right after clear the size is normally 0, which shows the empty view and hides the
        // button. The other branch only runs if the store still returns items.
        if (clickListener.activity.store.getItems().size() == 0) {
            clickListener.activity.emptyView.setVisibility(View.VISIBLE);
            clickListener.activity.listView.setVisibility(View.GONE);
            clickListener.activity.clearButton.setVisibility(View.INVISIBLE);
            return;
        } else {
            clickListener.activity.emptyView.setVisibility(View.GONE);
            clickListener.activity.listView.setVisibility(View.VISIBLE);
            clickListener.activity.clearButton.setVisibility(View.VISIBLE);
            return;
        }
    }
}
