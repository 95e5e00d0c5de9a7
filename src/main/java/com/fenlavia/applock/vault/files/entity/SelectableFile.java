/*
 * Copies a FileModel's type, name and path into an entry the browser can check, with compareTo
 * ordering directories before other entries and otherwise by case-insensitive name.
 */
package com.fenlavia.applock.vault.files.entity;

import com.fenlavia.applock.vault.files.adapter.Selectable;
import com.fenlavia.applock.vault.model.FileModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the file browser that can be picked for hiding. Sorted with directories first,
 * then by name, ignoring case.
 */
public class SelectableFile extends FileModel implements Selectable, Comparable<SelectableFile> {
    private boolean checked;

    /**
     * Only type, name and path are copied; no other FileModel field carries over.
     */
    public SelectableFile(FileModel file) {
        setFileType(file.getFileType());
        setName(file.getName());
        setPath(file.getPath());
    }

    public static List<SelectableFile> fromFileModelList(List<FileModel> files) {
        List<SelectableFile> list = new ArrayList<>();
        if (files != null) {
            for (FileModel file : files) {
                list.add(new SelectableFile(file));
            }
        }
        return list;
    }

    /**
     * For a directory "zeta" and a file "Alpha", the types differ and "zeta" is the directory, so
     * it sorts first with -1. For two files "apple" and "Banana" the types match, and
     * compareToIgnoreCase puts "apple" first.
     */
    @Override
    public int compareTo(SelectableFile other) {
        if (getFileType() != other.getFileType()) {
            return getFileType() == FILE_DIR ? -1 : 1;
        }
        return getName().compareToIgnoreCase(other.getName());
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }
}
