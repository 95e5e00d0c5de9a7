package com.fenlavia.applock.vault.util;

import android.net.Uri;

import java.util.List;
import java.util.Locale;

/**
 * Reads the section a deep link names: its first path segment (https://host/earn), or else its
 * host (applock://earn), in lower case; null when the link names none.
 */
public class DeepLinkParser {

    public static String parse(Uri uri) {
        if (uri == null) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        String section = segments.isEmpty() ? uri.getHost() : segments.get(0);
        // Locale.US keeps the result the same whatever the device language is; under a Turkish
        // locale "I" would otherwise lower to a dotless i.
        return section == null ? null : section.toLowerCase(Locale.US);
    }
}
