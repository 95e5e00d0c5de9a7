/*
 * Forwards the hide screen's select-all checkbox to the activity, taking the state from
 * view.isCheck() rather than from the isCheck argument.
 */
package com.fenlavia.applock.vault.files.activity;

import com.gc.materialdesign.views.CheckBox;

class HideSelectAllListener implements CheckBox.OnCheckListener {

    final BaseHideActivity activity;

    HideSelectAllListener(BaseHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(final CheckBox view, final boolean isCheck) {
        activity.selectAll(view.isCheck());
    }
}
