/*
 * Copies a hidden file row into a subclass that adds a checked flag for multi-select lists. The
 * id, group id, name, old and new paths and move date go to HideFile's constructor.
 * fromHideFileList converts a whole list, and the flag stays false until setChecked sets it.
 */
package com.fenlavia.applock.vault.files.entity;

import com.fenlavia.applock.vault.data.HideFile;
import com.fenlavia.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden file row that can be checked in the vault list; the copy keeps the row's id.
 */
public class SelectableHideFile extends HideFile implements Selectable {
    private boolean checked;

    public SelectableHideFile(HideFile file) {
        super(file.getId(), file.getBeyondGroupId(), file.getName(), file.getOldPathUrl(), file.getNewPathUrl(),
                file.getMoveDate());
    }

    /**
     * Each element is cast to HideFile, so another type throws ClassCastException. A null input
     * gives an empty list, so callers need no null check.
     */
    public static List<SelectableHideFile> fromHideFileList(List<?> files) {
        List<SelectableHideFile> list = new ArrayList<>();
        if (files != null) {
            for (Object file : files) {
                list.add(new SelectableHideFile((HideFile) file));
            }
        }
        return list;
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
