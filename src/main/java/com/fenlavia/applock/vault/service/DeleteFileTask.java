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
        // Restoring first moves the file back to its old path, so the delete that follows removes
        // it from that location.
        for (HideFile file : (List<HideFile>) this.files) {
            this.owner.restoreFile(file);
            this.owner.deleteFile(file.getOldPathUrl());
        }
    }
}
