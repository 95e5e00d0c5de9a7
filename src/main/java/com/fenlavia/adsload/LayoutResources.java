/*
 * Keeps fixed int values, all with the high half 0x7f0c, under layout names for code that needs a
 * layout resource id.
 */
package com.fenlavia.adsload;

/**
 * As compile-time constants, the values are copied into reading classes at compile time, and as
 * literals they do not track the generated R class if resources are rebuilt.
 */
public final class LayoutResources {
    public static final int browser_actions_context_menu_page = 0x7f0c0041;
    public static final int browser_actions_context_menu_row = 0x7f0c0042;
    public static final int dialog_earn_progress = 0x7f0c0057;
    public static final int dialog_fail_earn = 0x7f0c0059;
    public static final int dialog_sucess_earn = 0x7f0c005c;
    public static final int dialog_webview = 0x7f0c005f;

    /**
     * Values rise with declaration order and none repeats; the jump from 0x7f0c005f to 0x7f0c0079
     * shows that not every id in the range has a name here.
     */
    public static final int notification_action = 0x7f0c0079;
    public static final int notification_action_tombstone = 0x7f0c007a;
    public static final int notification_media_action = 0x7f0c007c;
    public static final int notification_media_cancel_action = 0x7f0c007d;
    public static final int notification_template_big_media = 0x7f0c007e;
    public static final int notification_template_big_media_custom = 0x7f0c007f;
    public static final int notification_template_big_media_narrow = 0x7f0c0080;
    public static final int notification_template_big_media_narrow_custom = 0x7f0c0081;
    public static final int notification_template_custom_big = 0x7f0c0082;
    public static final int notification_template_icon_group = 0x7f0c0083;
    public static final int notification_template_lines_media = 0x7f0c0084;
    public static final int notification_template_media = 0x7f0c0085;
    public static final int notification_template_media_custom = 0x7f0c0086;
    public static final int notification_template_part_chronometer = 0x7f0c0087;
    public static final int notification_template_part_time = 0x7f0c0088;
}
