/*
 * Copies a media store picture into a subclass that adds a checked flag for the hide picker. The
 * constructor forwards the id, title, display name, mime type, path and size to ImageModel.
 * fromImageModelList converts a whole list.
 */
package com.fenlavia.applock.vault.files.entity;

import com.fenlavia.applock.vault.files.adapter.Selectable;
import com.fenlavia.applock.vault.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture of the media store that can be picked for hiding.
 */
public class SelectableImage extends ImageModel implements Selectable {
    private boolean checked;

    public SelectableImage(ImageModel image) {
        super(image.getId(), image.getTitle(), image.getDisplayName(), image.getMimeType(), image.getPath(),
                image.getSize());
    }

    /**
     * A null list gives an empty list. A null element throws NullPointerException when its getters
     * are called.
     */
    public static List<SelectableImage> fromImageModelList(List<ImageModel> images) {
        List<SelectableImage> list = new ArrayList<>();
        if (images != null) {
            for (ImageModel image : images) {
                list.add(new SelectableImage(image));
            }
        }
        return list;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }
}
