/*
 * Holds one audio file's media store fields as a value that does not change: the constructor sets
 * all nine fields and only getters read them. Size and duration are primitive longs, so they can
 * never be null.
 */
package com.fenlavia.applock.vault.model;

/**
 * An audio file as the media store lists it.
 */
public class AudioModel {

    private int id;
    private String title;
    private String album;
    private String artist;
    private String path;
    private String displayName;
    private String mimeType;
    private long duration;
    private long size;

    /**
     * The order here is path, display name, mime type, duration, size, which differs from
     * VideoModel's. Callers must match this order, since several parameters share a type and a
     * swap still compiles.
     */
    public AudioModel(int id, String title, String album, String artist, String path,
                      String displayName, String mimeType, long duration, long size) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.path = path;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.duration = duration;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }
}
