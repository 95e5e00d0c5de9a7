/*
 * Static helpers with no shared state: today's date as text, the MD5 digest of a string as
 * lowercase hex, and a check for a connected Wi-Fi or mobile network.
 */
package com.fenlavia.adsload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdsUtils {

    public static String getTodayDate() {
        // Builds a new formatter on each call, using the default locale and time zone, so the
        // month part is the locale's short month name between a two-digit day and a four-digit
        // year.
        return new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
    }

    public final static String md5Hash(String s) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and a null s throws
            // NullPointerException, which the catch below does not handle.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255, and the loop pads each
                // byte to two characters. For example, byte 10 gives "a" and then "0a", so a
                // 16-byte digest yields 32 characters.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {

        }
        // Reached only when no MD5 provider exists, and callers then get an empty string.
        return "";
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        try {
            // Any exception in the lookup is printed and not rethrown, and the method then returns
            // false unless a flag was already set.
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                // Type names are compared case-insensitively, and networks of any other type are
                // ignored.
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        haveConnectedMobile = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
}
