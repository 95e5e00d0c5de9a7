/*
 * Copies a GroupFile into a checkable list entry that keeps the group's id, name and parent id.
 */
package com.fenlavia.applock.vault.files.entity;

import com.fenlavia.applock.vault.data.GroupFile;
import com.fenlavia.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A file group (folder) in the vault list; the copy keeps the group's id.
 */
public class SelectableGroupFile extends GroupFile implements Selectable {
    private boolean checked;

    public SelectableGroupFile(GroupFile group) {
        super(group.getId(), group.getName(), group.getParentId());
    }

    /**
     * Takes an untyped list; each element is cast to GroupFile, so any other element type throws
     * ClassCastException. A null list gives an empty one.
     */
    public static List<SelectableGroupFile> fromGroupFileList(List<?> groups) {
        List<SelectableGroupFile> list = new ArrayList<>();
        if (groups != null) {
            for (Object group : groups) {
                list.add(new SelectableGroupFile((GroupFile) group));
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
