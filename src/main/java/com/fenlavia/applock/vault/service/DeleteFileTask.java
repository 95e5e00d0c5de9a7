package com.fenlavia.applock.vault.service;

import com.fenlavia.applock.vault.data.HideFile;

import java.util.List;

class DeleteFileTask extends Thread {

    final HiddenFileManager owner;
    final List files;

    DeleteFileTask(HiddenFileManager manager, List fileList) {
        this.owner = manager;
        this.files = fileList;
    }

    @Override
    public void run() {
        // The hidden file is gone: restoring drops the record, and whatever sits at the old path
        // is left alone.
        for (HideFile file : (List<HideFile>) this.files) {
            this.owner.restoreFile(file);
        }
    }
}
