package com.fenlavia.applock.vault.util;

import com.fenlavia.applock.vault.PathUtils;

/**
 * Media names the pickers leave out: empty names, dot-names and names of hidden files.
 */
public class FileNameFilter {

    public static boolean isExcluded(String displayName) {
        // The null test comes first, so the later calls never see null.
        return displayName == null || displayName.isEmpty() || displayName.startsWith(".")
                || displayName.endsWith(PathUtils.getHiddenSuffix());
    }
}
