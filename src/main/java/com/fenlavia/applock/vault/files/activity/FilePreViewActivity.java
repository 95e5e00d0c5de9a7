/*
 * Browses device storage, starting at StorageUtils' root path, so the user can pick files to hide
 * into the group given by "beyondGroupId". openPath wraps a path in a File, and showDirectory
 * lists it through HiddenFileManager, records it as currentDir and refills the adapter. Choosing a
 * null file returns to the root. Back navigation, from the back button or the hardware key, goes
 * through goBack and climbs one directory at a time, leaving the activity only at the root.
 */
package com.fenlavia.applock.vault.files.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.AdapterView;

import com.gc.materialdesign.views.CheckBox;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.files.adapter.FileAdapter;
import com.fenlavia.applock.vault.files.adapter.FileSelectionListener;
import com.fenlavia.applock.vault.files.entity.SelectableFile;
import com.fenlavia.applock.vault.model.FileModel;
import com.fenlavia.applock.vault.service.HiddenFileManager;
import com.fenlavia.applock.vault.files.storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePreViewActivity extends BasePreViewActivity implements FileSelectionListener {

    /**
     * This is read once, when the class loads. goBack compares paths against it as plain strings,
     * so the root is recognised only when the path is spelled exactly the same.
     */
    private static String rootPath = StorageUtils.getRootPath();
    private File currentDir;
    FileAdapter adapter;
    private HiddenFileManager fileService;

    @Override
    void initList() {
        fileService = new HiddenFileManager(this);
        final AdapterView fileList = (AdapterView) findViewById(R.id.hide_view_list);
        adapter = new FileAdapter(this, this, null);
        fileList.setAdapter(adapter);
        loadRootDirectory();
    }

    @Override
    public void onFileSelected(FileModel file) {
        String filePath = file != null ? file.getPath() : rootPath;
        openPath(filePath);
    }

    public void showDirectory(File dir) {
        // An empty or unreadable directory (a null listing) shows an empty list.
        currentDir = dir;
        List<FileModel> files = this.fileService.listFiles(dir.getPath());

        // A null or empty listing clears the adapter instead of leaving the previous directory's
        // items on screen.
        if (files != null && files.size() > 0) {
            List<SelectableFile> items = SelectableFile.fromFileModelList(files);
            if (items.size() > 0) adapter.setItems(items);
        } else {
            adapter.setItems(new ArrayList<SelectableFile>());
        }
    }

    public void openPath(String filePath) {
        Log.i("FilePreViewActivity", "url: " + filePath);
        showDirectory(new File(filePath));
    }

    @Override
    void setContentLayout() {
        setContentView(R.layout.activity_file_preview);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.file_preview_title_add);
        ((CheckBox) findViewById(R.id.item_file_checkbox_all)).setOncheckListener(new FileSelectAllListener(this));
    }

    @Override
    void hideSelected() {
        List<SelectableFile> list = (List<SelectableFile>) (List) adapter.getSelectedItems();
        for (SelectableFile file : list) {
            // groupId comes from getIntExtra in the base onStart, so narrowing it to int loses
            // nothing.
            this.fileService.hideFile(file, (int) this.groupId);
        }
    }

    /**
     * Returns true when it moved up one directory, and false after finishing at the root or before
     * any directory was shown. For example, with root "/r", back from "/r/a/b" opens "/r/a", then
     * "/r", and the next back finishes. onKeyDown relies on this return value; the base button
     * handler ignores it.
     */
    @Override
    protected boolean goBack() {
        if (currentDir != null) {
            if (!currentDir.getPath().equals(rootPath)) {
                openPath(currentDir.getParent());
                return true;
            }
        }
        finish();
        return false;
    }

    public void loadRootDirectory() {
        openPath(rootPath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When goBack returns false the activity has already called finish(), and the key still
        // reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (goBack()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
