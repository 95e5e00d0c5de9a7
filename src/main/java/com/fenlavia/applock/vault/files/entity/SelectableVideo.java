/*
 * Copies a media store video into a subclass with a checked flag and a formatted size for the hide
 * picker. The constructor passes the nine fields in VideoModel's constructor order.
 * fromVideoModelList converts a list, and getSizeText formats the size.
 */
package com.fenlavia.applock.vault.files.entity;

import com.fenlavia.applock.vault.files.adapter.Selectable;
import com.fenlavia.applock.vault.files.storage.StorageUtils;
import com.fenlavia.applock.vault.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A video of the media store that can be picked for hiding.
 */
public class SelectableVideo extends VideoModel implements Selectable {
    private boolean checked;

    public SelectableVideo(VideoModel video) {
        super(video.getId(), video.getTitle(), video.getAlbum(), video.getArtist(), video.getDisplayName(),
                video.getMimeType(), video.getPath(), video.getSize(), video.getDuration());
    }

    /**
     * A null list gives an empty list. A null element fails in the constructor with
     * NullPointerException.
     */
    public static List<SelectableVideo> fromVideoModelList(List<VideoModel> videos) {
        List<SelectableVideo> list = new ArrayList<>();
        if (videos != null) {
            for (VideoModel video : videos) {
                list.add(new SelectableVideo(video));
            }
        }
        return list;
    }

    /**
     * getSize is a primitive long, boxed for formatSize, so the empty-string case never occurs
     * here. For example, 2000 bytes is about 1.95 KB and prints as "2.0 KB".
     */
    public String getSizeText() {
        return StorageUtils.formatSize(getSize());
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
