/*
 * Copies a media-store AudioModel into an object that the picker can check and uncheck, and
 * formats its size for display.
 */
package com.fenlavia.applock.vault.files.entity;

import com.fenlavia.applock.vault.files.adapter.Selectable;
import com.fenlavia.applock.vault.files.storage.StorageUtils;
import com.fenlavia.applock.vault.model.AudioModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An audio file of the media store that can be picked for hiding.
 */
public class SelectableAudio extends AudioModel implements Selectable {
    private boolean checked;

    /**
     * Copies the nine AudioModel fields; the new object starts unchecked.
     */
    public SelectableAudio(AudioModel audio) {
        super(audio.getId(), audio.getTitle(), audio.getAlbum(), audio.getArtist(), audio.getPath(),
                audio.getDisplayName(), audio.getMimeType(), audio.getDuration(), audio.getSize());
    }

    /**
     * A null input gives an empty list rather than null, with one new wrapper for each element.
     */
    public static List<SelectableAudio> fromAudioModelList(List<AudioModel> audios) {
        List<SelectableAudio> list = new ArrayList<>();
        if (audios != null) {
            for (AudioModel audio : audios) {
                list.add(new SelectableAudio(audio));
            }
        }
        return list;
    }

    public String getSizeText() {
        // Hands the raw size to StorageUtils for a readable text.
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
