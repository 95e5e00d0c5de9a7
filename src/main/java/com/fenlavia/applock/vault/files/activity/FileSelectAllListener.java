/*
 * Relays the file preview's select-all checkbox to that activity's adapter, passing the new
 * checked state straight to selectAll on each change.
 */
package com.fenlavia.applock.vault.files.activity;

import com.gc.materialdesign.views.CheckBox;

class FileSelectAllListener implements CheckBox.OnCheckListener {
    final FilePreViewActivity activity;

    FileSelectAllListener(FilePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(final CheckBox view, final boolean isCheck) {
        activity.adapter.selectAll(isCheck);
    }
}
