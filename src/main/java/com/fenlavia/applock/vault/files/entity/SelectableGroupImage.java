/*
 * Copies a GroupImage into a checkable list entry that keeps the group's id, name and parent id.
 */
package com.fenlavia.applock.vault.files.entity;

import com.fenlavia.applock.vault.data.GroupImage;
import com.fenlavia.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A image group (folder) in the vault list; the copy keeps the group's id.
 */
public class SelectableGroupImage extends GroupImage implements Selectable {
    private boolean checked;

    public SelectableGroupImage(GroupImage group) {
        super(group.getId(), group.getName(), group.getParentId());
    }

    /**
     * Unlike the audio and file versions, this one takes a typed list, so it needs no cast; a null
     * list gives an empty one.
     */
    public static List<SelectableGroupImage> fromGroupImageList(List<GroupImage> groups) {
        List<SelectableGroupImage> list = new ArrayList<>();
        if (groups != null) {
            for (GroupImage group : groups) {
                list.add(new SelectableGroupImage(group));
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
