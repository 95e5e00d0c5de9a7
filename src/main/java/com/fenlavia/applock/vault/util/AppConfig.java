/*
 * Static shortcuts: the first-run flag from AppStatus, and whether the default locale's language
 * is Chinese.
 */
package com.fenlavia.applock.vault.util;

import java.util.Locale;

public class AppConfig {

    public static boolean isFirstRun() {
        return AppStatus.isFirstLaunch();
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
