/*
 * Copies a hidden video row, the id included, into a subclass with a checked flag and a formatted
 * size. The constructor forwards all twelve getters in HideVideo's constructor order.
 * fromHideVideoList builds the copies for a list, and getSizeText turns getSize into text for
 * display.
 */
package com.fenlavia.applock.vault.files.entity;

import com.fenlavia.applock.vault.data.HideVideo;
import com.fenlavia.applock.vault.files.adapter.Selectable;
import com.fenlavia.applock.vault.files.storage.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden video row that can be checked in the vault list; the copy keeps the row's id.
 */
public class SelectableHideVideo extends HideVideo implements Selectable {
    private boolean checked;

    public SelectableHideVideo(HideVideo video) {
        super(video.getId(), video.getBeyondGroupId(), video.getTitle(), video.getAlbum(), video.getArtist(),
                video.getOldPathUrl(), video.getDisplayName(), video.getMimeType(), video.getDuration(),
                video.getNewPathUrl(), video.getSize(), video.getMoveDate());
    }

    /**
     * This takes a typed List<HideVideo>, so no cast happens. A null list yields an empty list,
     * but a null element throws NullPointerException in the constructor.
     */
    public static List<SelectableHideVideo> fromHideVideoList(List<HideVideo> videos) {
        List<SelectableHideVideo> list = new ArrayList<>();
        if (videos != null) {
            for (HideVideo video : videos) {
                list.add(new SelectableHideVideo(video));
            }
        }
        return list;
    }

    /**
     * For example, 5,242,880 bytes is 5120 KB, which is still at least 1024, so it is divided once
     * more and gives "5.0 MB".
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
