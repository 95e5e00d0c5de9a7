/*
 * Relays the video picker's select-all checkbox to its list adapter, passing the new checked state
 * straight to selectAll on each change.
 */
package com.fenlavia.applock.vault.files.activity;

import com.gc.materialdesign.views.CheckBox;

class VideoSelectAllListener implements CheckBox.OnCheckListener {

    final VideoPreViewActivity activity;

    VideoSelectAllListener(VideoPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(final CheckBox view, final boolean isCheck) {
        activity.videoAdapter.selectAll(isCheck);
    }
}
