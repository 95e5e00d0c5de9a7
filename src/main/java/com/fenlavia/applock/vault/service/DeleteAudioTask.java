/*
 * Runs on its own thread and hands each HideAudio in the given list, in order, to the owner's
 * deleteHiddenAudio, which removes the hidden file and its row.
 */
package com.fenlavia.applock.vault.service;

import com.fenlavia.applock.vault.data.HideAudio;

import java.util.List;

class DeleteAudioTask extends Thread {

    final HiddenAudioManager owner;
    final List audios;

    DeleteAudioTask(HiddenAudioManager manager, List audioList) {
        this.owner = manager;
        this.audios = audioList;
    }

    @Override
    public void run() {
        for (HideAudio audio : (List<HideAudio>) this.audios) {
            this.owner.deleteHiddenAudio(audio);
        }
    }
}
