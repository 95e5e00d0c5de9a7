package com.fenlavia.applock.vault.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class PasswordCipher {

    /** A one-way SHA-256 digest in hex, so a stored secret cannot be read back. */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0..255, so every byte becomes exactly two lowercase digits: -1
                // gives "ff". The 32 bytes give 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms must provide SHA-256 and UTF-8, so this branch only wraps the checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }

    /** A time lock's time, in minutes of the day, as HH:mm. */
    public static String formatTime(long minutes) {
        // 605 gives "10:05". Nothing wraps past a day, so 1440 gives "24:00".
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
