/*
 * Caches a row's child views at inflation so binding skips lookups; data holds the item last
 * bound, which FileDirClickListener reads on tap.
 */
package com.fenlavia.applock.vault.files.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;

class ViewHolder {
    final CheckableFileAdapter adapter;
    ImageView preview;
    TextView title;
    TextView detail;
    View layout;
    CheckBox checkBox;
    Object data;

    ViewHolder(CheckableFileAdapter adapter) {
        this.adapter = adapter;
    }
}
