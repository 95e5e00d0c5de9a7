/*
 * On click, restores the hide screen's selected items, leaves edit mode, then refreshes the list
 * so the reload comes after the restore.
 */
package com.fenlavia.applock.vault.files.activity;

import android.view.View;

class HideRecoverClickListener implements View.OnClickListener {
    final BaseHideActivity activity;

    HideRecoverClickListener(BaseHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.recoverSelected();
        activity.setEditMode(false);
        activity.refreshList();
    }
}
