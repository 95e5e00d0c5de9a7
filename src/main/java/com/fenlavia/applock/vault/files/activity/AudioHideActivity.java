/*
 * Shows the hidden audio clips and audio groups under one parent group, and lets the user open a
 * nested group, delete or restore the selected clips, or go to the preview screen to hide more.
 * loadGroup fetches both lists for a parent id and hands them, with the id, to the adapter and to
 * showItems. openPreview reads that id back from the adapter and passes it to AudioPreViewActivity
 * as "beyondGroupId". Both services are created in initViews, so loadGroup must not run before it.
 */
package com.fenlavia.applock.vault.files.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.GroupAudio;
import com.fenlavia.applock.vault.data.HideAudio;
import com.fenlavia.applock.vault.files.adapter.AudioHideAdapter;
import com.fenlavia.applock.vault.files.adapter.FileActionListener;
import com.fenlavia.applock.vault.files.entity.SelectableHideAudio;
import com.fenlavia.applock.vault.service.GroupAudioService;
import com.fenlavia.applock.vault.service.HiddenAudioManager;

import java.util.List;

public class AudioHideActivity extends BaseHideActivity implements FileActionListener{

    protected GroupAudioService groupAudioService;
    protected HiddenAudioManager audioService;

    @Override
    protected void initLayout() {
        super.initLayout();
        this.setTitles(R.string.audio_preview_title, R.string.audio_preview_title_edit);
        this.addText.setText(R.string.file_hide_txt_add_audio);
        previewTitle = R.string.audio_preview;
    }

    @Override
    protected void loadGroup(int parentId) {
        List<GroupAudio> groups = this.groupAudioService.getAudiosByParent(parentId);
        List<HideAudio> files = this.audioService.getAudiosByGroup(parentId);

        // The adapter keeps parentId. openPreview later reads it back through
        // adapter.getGroupId() as the target group.
        adapter.setData(groups, files, parentId);
        showItems(groups, files);
    }

    @Override
    public void onItemClick(Object item) {
        GroupAudio group = (GroupAudio)item;
        // A null item maps to group -1. That is the same value BasePreViewActivity falls back to
        // when "beyondGroupId" is missing.
        int groupId = group!=null?group.getId().intValue():-1;
        loadGroup(groupId);
    }

    @Override
    void initViews() {
        final AdapterView allAudiosList = (AdapterView) findViewById(R.id.hide_view_list);
        this.audioService = new HiddenAudioManager(this);
        this.groupAudioService = new GroupAudioService(this);

        this.adapter = new AudioHideAdapter(this, this);
        allAudiosList.setAdapter(adapter);
    }

    @Override
    public void openPreview() {
        Intent intent = new Intent(this, AudioPreViewActivity.class);
        intent.putExtra("beyondGroupId", adapter.getGroupId());
        startActivity(intent);
    }

    @Override
    protected void deleteSelected() {
        // getSelectedItems is cast through a raw List, so the loop throws ClassCastException on
        // the first entry that is not a SelectableHideAudio.
        List<SelectableHideAudio> list = (List<SelectableHideAudio>) (List) adapter.getSelectedItems();
        for(SelectableHideAudio audio : list)
        {
            this.audioService.deleteHiddenAudio(audio);
        }
    }

    @Override
    protected void recoverSelected() {
        List<SelectableHideAudio> list = (List<SelectableHideAudio>) (List) adapter.getSelectedItems();
        for(SelectableHideAudio audio : list)
        {
            // Delete and recover read the same adapter selection and differ only in the
            // HiddenAudioManager call made for each entry.
            this.audioService.restoreAudio(audio);
        }
    }
}
