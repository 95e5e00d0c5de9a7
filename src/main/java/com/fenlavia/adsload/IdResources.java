/*
 * Maps names to fixed view id values, stored as public int constants, for lookups where an Android
 * resource id is expected.
 */
package com.fenlavia.adsload;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it;
 * a changed value takes effect there only after those classes are recompiled.
 */
public final class IdResources {
    /**
     * The values are literals rather than references to the generated R class, so they do not
     * follow the resource table if it is rebuilt; a lookup with a value that no longer matches
     * finds a different view or none.
     */
    public static final int action0 = 0x7f090006;

    /**
     * All values share the high half 0x7f09 and differ only in the low half, and none repeats, so
     * each name selects a separate id.
     */
    public static final int action_container = 0x7f09000e;
    public static final int action_divider = 0x7f090010;
    public static final int action_image = 0x7f090012;
    public static final int action_text = 0x7f09001a;
    public static final int actions = 0x7f09001b;
    public static final int adjust_height = 0x7f09001f;
    public static final int adjust_width = 0x7f090020;
    public static final int async = 0x7f090031;
    public static final int auto = 0x7f090032;
    public static final int blocking = 0x7f090035;
    public static final int bottom = 0x7f090037;
    public static final int browser_actions_header_text = 0x7f090038;
    public static final int browser_actions_menu_item_icon = 0x7f090039;
    public static final int browser_actions_menu_item_text = 0x7f09003a;
    public static final int browser_actions_menu_items = 0x7f09003b;
    public static final int browser_actions_menu_view = 0x7f09003c;
    public static final int cancel_action = 0x7f090060;
    public static final int chronometer = 0x7f090066;
    public static final int dark = 0x7f090079;
    public static final int end = 0x7f09008b;
    public static final int end_padder = 0x7f09008c;
    public static final int forever = 0x7f0900a7;
    public static final int icon = 0x7f0900c4;
    public static final int icon_group = 0x7f0900c5;
    public static final int icon_only = 0x7f0900c6;
    public static final int img_frame = 0x7f0900cb;
    public static final int img_lucky_gift = 0x7f0900cc;

    public static final int info = 0x7f0900cf;
    public static final int italic = 0x7f0900d1;
    public static final int left = 0x7f0900f4;
    public static final int light = 0x7f0900f5;
    public static final int line1 = 0x7f0900f6;
    public static final int line3 = 0x7f0900f7;
    /**
     * Declaration order runs in ascending value and also in alphabetical order of names, which
     * makes a misplaced or repeated value easy to spot.
     */
    public static final int linear_ads_container = 0x7f0900fa;

    /**
     * Gaps between neighbouring values, such as from 0x7f0900fa to 0x7f090117, mean the table does
     * not name every id in its range.
     */
    public static final int media_actions = 0x7f090117;
    public static final int none = 0x7f09012d;
    public static final int normal = 0x7f09012e;
    public static final int notification_background = 0x7f090133;
    public static final int notification_main_column = 0x7f090134;
    public static final int notification_main_column_container = 0x7f090135;
    public static final int relative_point_text = 0x7f090165;
    public static final int right = 0x7f09016a;
    public static final int right_icon = 0x7f09016c;
    public static final int right_side = 0x7f09016d;
    public static final int standard = 0x7f09019f;
    public static final int start = 0x7f0901a0;
    public static final int status_bar_latest_event_content = 0x7f0901a1;
    public static final int tag_transition_group = 0x7f0901aa;
    public static final int tag_unhandled_key_event_manager = 0x7f0901ab;
    public static final int tag_unhandled_key_listeners = 0x7f0901ac;
    public static final int text = 0x7f0901b1;
    public static final int text2 = 0x7f0901b2;
    public static final int time = 0x7f0901bb;
    public static final int title = 0x7f0901bc;
    public static final int top = 0x7f0901c1;
    public static final int txt_negative_dialog = 0x7f0901eb;
    public static final int txt_view_earn = 0x7f0901f2;
    public static final int webview = 0x7f090202;
    public static final int wide = 0x7f09020a;
}
