/*
 * Video picker for hiding: initList loads videos from VideoVaultService, wraps them as
 * SelectableVideo and shows them through a VideoListAdapter. The select-all checkbox drives that
 * adapter through VideoSelectAllListener, and hideSelected hides each selected video into the base
 * class's groupId.
 */
package com.fenlavia.applock.vault.files.activity;

import android.widget.AdapterView;

import com.gc.materialdesign.views.CheckBox;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.adapter.VideoListAdapter;
import com.fenlavia.applock.vault.files.entity.SelectableVideo;
import com.fenlavia.applock.vault.model.VideoModel;
import com.fenlavia.applock.vault.service.VideoVaultService;

import java.util.List;

public class VideoPreViewActivity extends BasePreViewActivity {
    VideoListAdapter videoAdapter;

    private VideoVaultService videoService;

    @Override
    void initList() {
        videoService = new VideoVaultService(this);
        final AdapterView gridView = (AdapterView) findViewById(R.id.hide_view_list);
        // The adapter is created with null items, attached to the list, and only then given the
        // loaded videos.
        videoAdapter = new VideoListAdapter(this, this, null);
        gridView.setAdapter(videoAdapter);
        videoAdapter.setItems(SelectableVideo.fromVideoModelList((List<VideoModel>) videoService.getList()));
    }

    @Override
    void setContentLayout() {
        setContentView(R.layout.activity_file_preview);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.video_preview_title_add);
        final CheckBox cbAll = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        cbAll.setOncheckListener(new VideoSelectAllListener(VideoPreViewActivity.this));
    }

    @Override
    void hideSelected() {
        for (SelectableVideo sv : (List<SelectableVideo>) (List) videoAdapter.getSelectedItems()) {
            // groupId is narrowed to int; hideVideo is called once for each selected video.
            videoService.hideVideo(sv, (int) groupId);
        }
    }
}
