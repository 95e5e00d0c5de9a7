/*
 * Copies a GroupAudio into a checkable list entry that keeps the group's id, name and parent id.
 */
package com.fenlavia.applock.vault.files.entity;

import com.fenlavia.applock.vault.data.GroupAudio;
import com.fenlavia.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A audio group (folder) in the vault list; the copy keeps the group's id.
 */
public class SelectableGroupAudio extends GroupAudio implements Selectable {
    private boolean checked;

    public SelectableGroupAudio(GroupAudio group) {
        super(group.getId(), group.getName(), group.getParentId());
    }

    /**
     * Takes an untyped list; each element is cast to GroupAudio, so any other element type throws
     * ClassCastException. A null list gives an empty one.
     */
    public static List<SelectableGroupAudio> fromGroupAudioList(List<?> groups) {
        List<SelectableGroupAudio> list = new ArrayList<>();
        if (groups != null) {
            for (Object group : groups) {
                list.add(new SelectableGroupAudio((GroupAudio) group));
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
