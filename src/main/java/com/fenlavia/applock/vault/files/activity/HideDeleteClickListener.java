/*
 * On click, deletes the hide screen's selected items, leaves edit mode, then refreshes the list so
 * the reload comes after the deletion.
 */
package com.fenlavia.applock.vault.files.activity;

import android.view.View;

class HideDeleteClickListener implements View.OnClickListener {
    final BaseHideActivity activity;

    HideDeleteClickListener(BaseHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.deleteSelected();
        activity.setEditMode(false);
        activity.refreshList();
    }
}
