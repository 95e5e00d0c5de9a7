/*
 * Relays the picture picker's select-all checkbox to its grid adapter, passing the new checked
 * state straight to selectAll on each change.
 */
package com.fenlavia.applock.vault.files.activity;

import com.gc.materialdesign.views.CheckBox;

class PicSelectAllListener implements CheckBox.OnCheckListener {
    final PicPreViewActivity activity;

    PicSelectAllListener(PicPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(final CheckBox view, final boolean isCheck) {
        activity.imageAdapter.selectAll(isCheck);
    }
}
