package com.fenlavia.applock.vault.files.adapter;

import android.view.View;

import com.fenlavia.applock.vault.files.entity.HideImageExt;

/**
 * Edit-mode tap on an image: flips the check, updates the ok mark, and refreshes the selection
 * state.
 */
class PictureClickListener implements View.OnClickListener {
    final PictureViewHolder holder;
    final HideImageExt image;
    final PictureAdapter adapter;

    PictureClickListener(PictureAdapter adapter,HideImageExt image,PictureViewHolder holder) {
        this.adapter=adapter;
        this.image = image;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        image.setChecked(!image.isChecked());
        holder.okView.setVisibility(image.isChecked() ? View.VISIBLE : View.GONE);
        adapter.updateSelectionState();
    }
}
