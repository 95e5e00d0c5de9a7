package com.fenlavia.applock.vault;

import android.content.Context;

import com.fenlavia.applock.vault.files.storage.StorageUtils;

import java.io.File;

/**
 * Names of the vault's databases and where hidden files go.
 */
public class PathUtils {

    private static final String HIDDEN_SUFFIX = ".vlt";

    /** The file name of the store called base. */
    public static String getDatabaseName(Context context, String base) {
        // The context is not used. For example, base "vault" gives "vault.db".
        return base + ".db";
    }

    /**
     * The hidden directory (created if needed, ending with '/') for a file in external storage:
     * its folder mirrored below the vault folder, so files of one name from different folders
     * never meet, and on the same volume so the file can be moved by renaming; "" for a file
     * elsewhere or when the directory cannot be made.
     */
    public static String getHiddenDir(String originalPath) {
        String root = StorageUtils.getRootPath();
        // The separator in the prefix keeps root "/a/b" from matching "/a/bc/x".
        if (originalPath == null || !originalPath.startsWith(root + File.separator)) {
            return "";
        }
        // For root R and file R/DCIM/x.jpg, the substring is "/DCIM/x.jpg" and its parent "/DCIM",
        // which gives getPath()/DCIM. A file directly under R maps to getPath() itself.
        File dir = new File(StorageUtils.getPath(), new File(originalPath.substring(root.length())).getParent());
        // mkdirs is tried only when the directory is missing, and "" is returned if it fails.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        return dir.getPath() + File.separator;
    }

    /** Appended to the names of hidden files, so no gallery or player takes them for media. */
    public static String getHiddenSuffix() {
        return HIDDEN_SUFFIX;
    }
}
