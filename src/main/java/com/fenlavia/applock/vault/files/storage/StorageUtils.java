package com.fenlavia.applock.vault.files.storage;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * External storage: whether it is there, its root, and the vault's hidden directory in it.
 */
public class StorageUtils {

    /**
     * The dot prefix keeps the directory out of ordinary listings.
     */
    private static final String HIDDEN_DIR = ".applockvault";

    public static boolean isAvailable() {
        // Only MEDIA_MOUNTED counts; a read-only mount is reported as unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The vault's hidden directory; media under it is hidden and left out of the pickers. */
    public static String getPath() {
        return new File(getRootPath(), HIDDEN_DIR).getPath();
    }

    /** The root of external storage, where the file browser starts. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** A size in bytes as the lists show it, e.g. "1.2 MB"; "" when unknown. */
    public static String formatSize(Long bytes) {
        if (bytes == null) {
            return "";
        }
        // Under 1 KB the whole number is shown, e.g. "512 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // GB is the largest unit; 2 TB shows as "2048.0 GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps a decimal point instead of a comma.
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
