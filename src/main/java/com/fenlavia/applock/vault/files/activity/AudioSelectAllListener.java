/*
 * Relays the audio preview's select-all checkbox to that activity's adapter, passing the new
 * checked state straight to selectAll on each change.
 */
package com.fenlavia.applock.vault.files.activity;

import com.gc.materialdesign.views.CheckBox;

class AudioSelectAllListener implements CheckBox.OnCheckListener {
    final AudioPreViewActivity activity;

    AudioSelectAllListener(AudioPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(final CheckBox view, final boolean isCheck) {
        activity.adapter.selectAll(isCheck);
    }
}
