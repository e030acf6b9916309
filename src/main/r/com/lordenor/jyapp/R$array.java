/*
 * Holds the identifiers of the app's array resources, all sharing type byte 0x0c under package
 * 0x7f. Code hands these to the Android Resources API to read the matching arrays.
 */
package com.lordenor.jyapp;

public final class R$array {
    /**
     * These entries are not numbered in name order. For example, collect_title is 0x0009 while
     * desktop_title is 0x0006, so a value tells nothing about a name's position. The 25 entries
     * use each low value from 0x0000 through 0x0018 exactly once.
     */
    public static final int app_bgs = 0x7f0c0000;
    public static final int app_transparent_bgs = 0x7f0c0001;
    public static final int auto_down_option = 0x7f0c0002;
    public static final int collect_title = 0x7f0c0009;
    public static final int desktop_title = 0x7f0c0006;
    public static final int font_size = 0x7f0c000c;
    public static final int font_size_option = 0x7f0c0003;
    public static final int home_page_title = 0x7f0c0005;
    public static final int integral_title = 0x7f0c0010;
    public static final int jazzy_effects = 0x7f0c0012;
    public static final int join_title = 0x7f0c000b;
    public static final int lottery_title = 0x7f0c0011;
    public static final int luck_data = 0x7f0c000f;
    public static final int luck_res = 0x7f0c000e;
    public static final int other_page_title = 0x7f0c0007;
    public static final int report_value = 0x7f0c0018;
    public static final int review_title = 0x7f0c0008;
    public static final int save_history_option = 0x7f0c0004;
    public static final int share_item = 0x7f0c000d;
    public static final int share_items = 0x7f0c0016;
    public static final int submission_step = 0x7f0c000a;
    public static final int user_empty_info = 0x7f0c0017;
    public static final int user_level = 0x7f0c0013;
    public static final int user_level_experience = 0x7f0c0015;
    public static final int user_level_info = 0x7f0c0014;
}
