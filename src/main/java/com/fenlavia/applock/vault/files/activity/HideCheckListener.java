package com.fenlavia.applock.vault.files.activity;

import com.gc.materialdesign.views.CheckBox;

class HideCheckListener implements CheckBox.OnCheckListener {

    final BaseHideActivity activity;

    HideCheckListener(BaseHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(final CheckBox view, final boolean isCheck) {
        // Reads the box state from the view, not from the isCheck argument.
        activity.selectAll(view.isCheck());
    }
}
