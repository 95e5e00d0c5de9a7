package com.fenlavia.applock.vault.files.storage;

import android.os.Environment;

import java.io.File;

/**
 * External storage: whether it is there, its root, and the vault's hidden directory in it.
 */
public class StorageUtils {

    private static final String HIDDEN_DIR = ".applockvault";

    public static boolean isAvailable() {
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
}
