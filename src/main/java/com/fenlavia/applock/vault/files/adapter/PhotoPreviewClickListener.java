/*
 * Opens PhotoPreViewActivity on a tapped picture, passing the adapter's whole file list and the
 * tapped position as extras.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.fenlavia.applock.vault.files.activity.PhotoPreViewActivity;

import java.util.ArrayList;

class PhotoPreviewClickListener implements View.OnClickListener {

    final PictureAdapter adapter;
    final int position;

    PhotoPreviewClickListener(PictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, PhotoPreViewActivity.class);
        // The cast needs files to be an ArrayList of Parcelable items; position is the index fixed
        // when the listener was made.
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) adapter.files);
        intent.putExtra("id", position);
        adapter.context.startActivity(intent);
    }
}
