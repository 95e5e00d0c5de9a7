/*
 * Copies a hidden audio row into a subclass that adds a checked flag and a readable size. The
 * constructor passes every getter of the given row, the id included, to HideAudio's constructor in
 * its parameter order. fromHideAudioList converts a whole list. getSizeText formats getSize
 * through StorageUtils.formatSize.
 */
package com.fenlavia.applock.vault.files.entity;

import com.fenlavia.applock.vault.data.HideAudio;
import com.fenlavia.applock.vault.files.adapter.Selectable;
import com.fenlavia.applock.vault.files.storage.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden audio row that can be checked in the vault list; the copy keeps the row's id.
 */
public class SelectableHideAudio extends HideAudio implements Selectable {
    private boolean checked;

    public SelectableHideAudio(HideAudio audio) {
        super(audio.getId(), audio.getBeyondGroupId(), audio.getTitle(), audio.getAlbum(), audio.getArtist(),
                audio.getOldPathUrl(), audio.getDisplayName(), audio.getMimeType(), audio.getDuration(),
                audio.getNewPathUrl(), audio.getSize(), audio.getMoveDate());
    }

    /**
     * Elements are cast to HideAudio, so another type throws ClassCastException. A null list
     * yields an empty list.
     */
    public static List<SelectableHideAudio> fromHideAudioList(List<?> audios) {
        List<SelectableHideAudio> list = new ArrayList<>();
        if (audios != null) {
            for (Object audio : audios) {
                list.add(new SelectableHideAudio((HideAudio) audio));
            }
        }
        return list;
    }

    /**
     * Under 1024 bytes the size shows in B; above that it shows in KB, MB or GB with one decimal.
     * For example, 1536 bytes is 1.5 KB and gives "1.5 KB". A null size gives "".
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
