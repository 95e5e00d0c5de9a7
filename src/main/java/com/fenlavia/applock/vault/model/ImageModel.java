/*
 * Holds one picture's media store fields as a value that does not change, set once by the
 * constructor and read through getters. The size is a primitive long, so it is never null.
 */
package com.fenlavia.applock.vault.model;

/**
 * A picture as the media store lists it.
 */
public class ImageModel {

    private int id;
    private String title;
    private String displayName;
    private String mimeType;
    private String path;
    private long size;

    /**
     * Four String parameters sit side by side, so swapping title, display name, mime type or path
     * still compiles; callers must keep this order.
     */
    public ImageModel(int id, String title, String displayName, String mimeType, String path, long size) {
        this.id = id;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
