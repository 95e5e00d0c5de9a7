/*
 * Opens the screen for the tapped safe box, each started from the adapter's context. Id 1 opens
 * PicHideActivity, 2 VideoHideActivity, 3 AudioHideActivity and 4 FileHideActivity, and any other
 * id does nothing. These ids match the ones SafeBoxAdapter uses for backgrounds and counts.
 */
package com.fenlavia.applock.vault.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.fenlavia.applock.vault.files.activity.AudioHideActivity;
import com.fenlavia.applock.vault.files.activity.FileHideActivity;
import com.fenlavia.applock.vault.files.activity.PicHideActivity;
import com.fenlavia.applock.vault.files.activity.VideoHideActivity;
import com.fenlavia.applock.vault.model.SafeBoxMgr;

class SafeBoxClickListener implements View.OnClickListener {
    final SafeBoxAdapter adapter;
    private SafeBoxMgr.SafeBox box;

    public SafeBoxClickListener(SafeBoxAdapter adapter, SafeBoxMgr.SafeBox box) {
        this.adapter = adapter;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The box is the one bound in getView, so the id is that row's own.
        switch (box.getId()) {
            case 1:
                intent = new Intent(adapter.context, PicHideActivity.class);
                adapter.context.startActivity(intent);
                break;
            case 2:
                intent = new Intent(adapter.context, VideoHideActivity.class);
                adapter.context.startActivity(intent);
                break;
            case 3:
                intent = new Intent(adapter.context, AudioHideActivity.class);
                adapter.context.startActivity(intent);
                break;
            case 4:
                intent = new Intent(adapter.context, FileHideActivity.class);
                adapter.context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
