/*
 * Holds int constants naming Android style resources: app and dialog themes, a rating bar style,
 * and compat notification text and widget styles. As static final literals they are copied into
 * callers at compile time.
 */
package com.fenlavia.adsload;

// Style resource ids.
public final class StyleResourceIds {
    public static final int AppTheme1 = 2131755016;

    public static final int CustomDialog = 2131755210;

    public static final int MoreAppsRatingBarStyle = 2131755211;

    public static final int MyDialog = 2131755212;

    /**
     * The ten TextAppearance_Compat_Notification* ids run consecutively from 2131755295 to
     * 2131755304.
     */
    public static final int TextAppearance_Compat_Notification = 2131755295;

    public static final int TextAppearance_Compat_Notification_Info = 2131755296;

    public static final int TextAppearance_Compat_Notification_Info_Media = 2131755297;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131755298;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755299;

    public static final int TextAppearance_Compat_Notification_Media = 2131755300;

    public static final int TextAppearance_Compat_Notification_Time = 2131755301;

    public static final int TextAppearance_Compat_Notification_Time_Media = 2131755302;

    public static final int TextAppearance_Compat_Notification_Title = 2131755303;

    public static final int TextAppearance_Compat_Notification_Title_Media = 2131755304;

    public static final int Theme_Dialog = 2131755400;

    /**
     * Theme_IAPTheme (2131755359) is declared after Theme_Dialog (2131755400) but has the smaller
     * value, so declaration order here does not follow value order.
     */
    public static final int Theme_IAPTheme = 2131755359;

    public static final int Widget_Compat_NotificationActionContainer = 2131755475;

    public static final int Widget_Compat_NotificationActionText = 2131755476;

    public static final int Widget_Support_CoordinatorLayout = 2131755523;
}
