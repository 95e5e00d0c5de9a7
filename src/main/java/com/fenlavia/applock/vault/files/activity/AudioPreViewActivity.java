/*
 * Lists every audio clip from HiddenAudioManager.getList so the user can select clips to hide into
 * the group received from the hide screen. The base onCreate runs initList before initViews, so
 * the service and adapter already exist when the select-all checkbox is wired to
 * AudioSelectAllListener.
 */
package com.fenlavia.applock.vault.files.activity;

import android.widget.AdapterView;

import com.gc.materialdesign.views.CheckBox;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.adapter.AudioListAdapter;
import com.fenlavia.applock.vault.files.entity.SelectableAudio;
import com.fenlavia.applock.vault.model.AudioModel;
import com.fenlavia.applock.vault.service.HiddenAudioManager;

import java.util.List;

public class AudioPreViewActivity extends BasePreViewActivity {

    AudioListAdapter adapter;
    private HiddenAudioManager audioService;

    @Override
    void initList() {
        audioService = new HiddenAudioManager(this);
        AdapterView audioList = (AdapterView) findViewById(R.id.hide_view_list);
        adapter = new AudioListAdapter(this, this, null);
        audioList.setAdapter(adapter);
        // getList is cast to a list of AudioModel and wrapped as SelectableAudio items. This
        // happens once, in onCreate, so clips added later appear only when the activity is
        // recreated.
        List<SelectableAudio> items = SelectableAudio.fromAudioModelList((List<AudioModel>) audioService.getList());
        adapter.setItems(items);
    }

    @Override
    void setContentLayout() {
        setContentView(R.layout.activity_file_preview);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.audio_preview_title_add);
        ((CheckBox) findViewById(R.id.item_file_checkbox_all)).setOncheckListener(new AudioSelectAllListener(this));
    }

    @Override
    void hideSelected() {
        List<SelectableAudio> list = (List<SelectableAudio>) (List) adapter.getSelectedItems();
        for (SelectableAudio file : list) {
            // groupId is set by the base onStart from "beyondGroupId" and narrowed to int here. It
            // is -1 if the extra was missing.
            this.audioService.hideAudio(file, (int) this.groupId);
        }
    }
}
