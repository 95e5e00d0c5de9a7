/*
 * Video section of the hide screens: it fills the base class's adapter with the video groups and
 * hidden videos of one group at a time, and supplies the delete and restore steps that the shared
 * hide click listeners call. initViews creates the group and video services and the
 * VideoHideAdapter, which gets this activity as its FileActionListener, so a group click comes
 * back through onItemClick and reloads the view via loadGroup. deleteSelected and recoverSelected
 * act on the adapter's selected items one at a time.
 */
package com.fenlavia.applock.vault.files.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.GroupVideo;
import com.fenlavia.applock.vault.data.HideVideo;
import com.fenlavia.applock.vault.files.adapter.FileActionListener;
import com.fenlavia.applock.vault.files.adapter.VideoHideAdapter;
import com.fenlavia.applock.vault.files.entity.SelectableHideVideo;
import com.fenlavia.applock.vault.service.GroupVideoService;
import com.fenlavia.applock.vault.service.VideoVaultService;

import java.util.List;

/**
 * Shows hidden videos and video groups.
 */
public class VideoHideActivity extends BaseHideActivity implements FileActionListener {
    protected GroupVideoService groupService;
    protected VideoVaultService videoService;

    @Override
    protected void initLayout() {
        super.initLayout();
        setTitles(R.string.video_preview_title, R.string.video_preview_title_edit);
        addText.setText(R.string.file_hide_txt_add_video);
        previewTitle = R.string.video_preview;
    }


    @Override
    protected void loadGroup(int newGroupId) {
        final List<GroupVideo> groupList = groupService.getGroups(newGroupId);
        final List<HideVideo> videoList = videoService.getVideosByGroupId(newGroupId);
        // The adapter receives the new group id before showItems runs, and openPreview later reads
        // that id back through adapter.getGroupId.
        adapter.setData(groupList, videoList, newGroupId);
        showItems(groupList, videoList);
    }

    @Override
    public void onItemClick(Object object) {
        final GroupVideo group = ((GroupVideo)object);
        // A null group maps to -1, which loadGroup passes unchanged to both services and the
        // adapter; clicking a group with id 7 loads the groups and videos returned for id 7.
        final int newGroupId = group != null ? group.getId().intValue() : -1;
        loadGroup(newGroupId);
    }

    @Override
    void initViews() {
        final AdapterView hideViewList = (AdapterView) findViewById(R.id.hide_view_list);
        groupService = new GroupVideoService(this);
        videoService = new VideoVaultService(this);
        adapter = new VideoHideAdapter(this, this);
        hideViewList.setAdapter(adapter);
    }

    @Override
    public void openPreview() {
        Intent intent = new Intent(VideoHideActivity.this, VideoPreViewActivity.class);
        // Passes the adapter's group id under the key "beyondGroupId" so the preview hides new
        // videos into the group now shown.
        intent.putExtra("beyondGroupId", adapter.getGroupId());
        startActivity(intent);
    }

    @Override
    protected void deleteSelected() {
        for (SelectableHideVideo v : (List<SelectableHideVideo>) (List) adapter.getSelectedItems()) {
            videoService.deleteVideo(v);
        }
    }

    @Override
    protected void recoverSelected() {
        for (SelectableHideVideo v : (List<SelectableHideVideo>) (List) adapter.getSelectedItems()) {
            videoService.restoreVideo(v);
        }

    }
}
