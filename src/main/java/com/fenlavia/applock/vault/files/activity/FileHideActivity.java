/*
 * Shows the hidden files and file groups under one parent group, and lets the user open a nested
 * group, delete or restore the selected files, or open FilePreViewActivity to hide more. loadGroup
 * fetches both lists for a parent id and hands them, with the id, to the adapter and to showItems.
 * openPreview sends the adapter's group id back out as "beyondGroupId". initViews creates both
 * services, which loadGroup depends on.
 */
package com.fenlavia.applock.vault.files.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.GroupFile;
import com.fenlavia.applock.vault.data.HideFile;
import com.fenlavia.applock.vault.files.adapter.FileActionListener;
import com.fenlavia.applock.vault.files.adapter.FileListAdapter;
import com.fenlavia.applock.vault.files.entity.SelectableHideFile;
import com.fenlavia.applock.vault.service.GroupFileService;
import com.fenlavia.applock.vault.service.HiddenFileManager;

import java.util.List;

public class FileHideActivity extends BaseHideActivity implements FileActionListener {

    protected GroupFileService groupFileService;
    protected HiddenFileManager fileService;

    @Override
    protected void initLayout() {
        super.initLayout();
        this.setTitles(R.string.file_preview_title, R.string.file_preview_title_edit);
        this.addText.setText(R.string.file_hide_txt_add_file);
        previewTitle = R.string.file_preview;
    }

    @Override
    protected void loadGroup(int parentId) {
        List<GroupFile> groups = this.groupFileService.getFilesByParent(parentId);
        List<HideFile> files = this.fileService.getFilesByGroup(parentId);

        // The adapter keeps parentId. openPreview sends it back as "beyondGroupId" through
        // adapter.getGroupId().
        adapter.setData(groups, files, parentId);
        showItems(groups, files);
    }

    @Override
    public void onItemClick(Object item) {
        GroupFile group = (GroupFile)item;
        // A null item maps to group -1, the same default the preview screen uses for a missing
        // group id.
        int groupId = group!=null?group.getId().intValue():-1;
        loadGroup(groupId);
    }

    @Override
    void initViews() {
        final AdapterView allFilesList = (AdapterView) findViewById(R.id.hide_view_list);
        this.groupFileService = new GroupFileService(this);
        this.fileService = new HiddenFileManager(this);

        this.adapter = new FileListAdapter(this, this);
        allFilesList.setAdapter(adapter);
    }

    @Override
    public void openPreview() {
        Intent intent = new Intent(this, FilePreViewActivity.class);
        intent.putExtra("beyondGroupId", adapter.getGroupId());
        startActivity(intent);
    }

    @Override
    protected void deleteSelected() {
        // getSelectedItems is cast through a raw List, so a non-SelectableHideFile entry fails
        // with ClassCastException inside the loop.
        List<SelectableHideFile> list = (List<SelectableHideFile>) (List) adapter.getSelectedItems();
        for (SelectableHideFile file : list) {
            this.fileService.restoreFile(file);
            // Deletion first calls restoreFile and then calls deleteFile on the file's
            // getOldPathUrl path. Removing a file therefore always passes through the restore
            // step.
            this.fileService.deleteFile(file.getOldPathUrl());
        }
    }

    @Override
    protected void recoverSelected() {
        List<SelectableHideFile> list = (List<SelectableHideFile>) (List) adapter.getSelectedItems();
        for(SelectableHideFile file : list)
        {
            // Recover uses the same selection as delete but stops after restoreFile.
            this.fileService.restoreFile(file);
        }
    }
}
