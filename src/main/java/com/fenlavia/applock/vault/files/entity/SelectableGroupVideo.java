/*
 * Wraps a video group in a copy that adds a checked flag for selection lists. The constructor
 * copies the id, name and parent id into GroupVideo. fromGroupVideoList converts a whole list. The
 * flag starts false and changes only through setChecked.
 */
package com.fenlavia.applock.vault.files.entity;

import com.fenlavia.applock.vault.data.GroupVideo;
import com.fenlavia.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A video group (folder) in the vault list; the copy keeps the group's id.
 */
public class SelectableGroupVideo extends GroupVideo implements Selectable {
    /**
     * Selection state of this copy; the group it was copied from keeps no such flag.
     */
    private boolean checked;

    public SelectableGroupVideo(GroupVideo group) {
        super(group.getId(), group.getName(), group.getParentId());
    }

    /**
     * Each element is cast to GroupVideo, so an element of another type throws ClassCastException.
     * A null list gives an empty list, never null.
     */
    public static List<SelectableGroupVideo> fromGroupVideoList(List<?> groups) {
        List<SelectableGroupVideo> list = new ArrayList<>();
        if (groups != null) {
            for (Object group : groups) {
                list.add(new SelectableGroupVideo((GroupVideo) group));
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
