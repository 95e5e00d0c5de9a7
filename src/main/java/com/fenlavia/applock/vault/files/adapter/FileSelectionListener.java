/*
 * Adds a callback for taps on directory rows to the selection callback.
 */
package com.fenlavia.applock.vault.files.adapter;

import com.fenlavia.applock.vault.model.FileModel;

public interface FileSelectionListener extends SelectionListener {
    public void onFileSelected(FileModel fileModel);
}
