/*
 * A mutable file browser entry, created empty and filled through setters. fileType is meant to
 * hold FILE_DIR or FILE_FILE. It is 0, matching neither, until setFileType is called.
 */
package com.fenlavia.applock.vault.model;

/**
 * An entry of the file browser: a directory or a file.
 */
public class FileModel {

    public static final int FILE_DIR = 1;
    public static final int FILE_FILE = 2;

    private int fileType;
    private String name;
    private String path;

    public FileModel() {
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
