package com.fenlavia.applock.vault.model;

/**
 * One row of the advanced settings list; iconId is -1 for a row without an icon.
 */
public class SettingItem {

    private int key;
    private int iconId;
    private int titleId;
    private int detailOnId;
    private int detailOffId;
    private int type;

    /**
     * All six arguments are ints, so swapping any two still compiles.
     */
    public SettingItem(int key, int iconId, int titleId, int detailOnId, int detailOffId, int type) {
        this.key = key;
        this.iconId = iconId;
        this.titleId = titleId;
        this.detailOnId = detailOnId;
        this.detailOffId = detailOffId;
        this.type = type;
    }

    public int getKey() {
        return key;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getType() {
        return type;
    }
}
