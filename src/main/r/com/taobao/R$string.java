/*
 * Assigns ids with type byte 0x06 to thirty-three string names covering indexes 0x001d to 0x003d.
 * Every index in that range is used exactly once, but declaration order does not follow it, so
 * numeric order must be read from the values themselves.
 */
package com.taobao;

public final class R$string {
    /**
     * The three from_bottom labels (0x0028 to 0x002a) come right after the three plain
     * pull_to_refresh labels (0x0025 to 0x0027). In both groups, release is one above pull and
     * refreshing is one above release, for example 0x0025, 0x0026 and 0x0027.
     */
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f060028;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f06002a;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f060029;
    public static final int pull_to_refresh_pull_label=0x7f060025;
    public static final int pull_to_refresh_refreshing_label=0x7f060027;
    public static final int pull_to_refresh_release_label=0x7f060026;
    /**
     * The common_ strings take 0x001d to 0x0024, the lowest indexes here. Cancel is at 0x0021, one
     * above continue at 0x0020.
     */
    public static final int taobao_common_action_cancel=0x7f060021;
    public static final int taobao_common_action_continue=0x7f060020;
    public static final int taobao_common_action_info_exist=0x7f06001d;
    public static final int taobao_common_action_pause=0x7f06001f;
    public static final int taobao_common_download_failed=0x7f060024;
    public static final int taobao_common_download_notification_prefix=0x7f060022;
    public static final int taobao_common_info_interrupt=0x7f06001e;
    public static final int taobao_common_network_break_alert=0x7f060023;
    public static final int taobao_xp_action_browse=0x7f06002d;
    public static final int taobao_xp_action_call=0x7f06002f;
    public static final int taobao_xp_action_download=0x7f06002e;
    public static final int taobao_xp_action_open=0x7f06002c;
    public static final int taobao_xp_back=0x7f060033;
    public static final int taobao_xp_back_to_top=0x7f060031;
    public static final int taobao_xp_dowloadOrNot=0x7f060037;
    public static final int taobao_xp_dowload_dialog_cinfo=0x7f060036;
    public static final int taobao_xp_dowload_dialog_dinfo=0x7f060035;
    public static final int taobao_xp_failed_loading=0x7f060038;
    public static final int taobao_xp_info_banner_deprecated=0x7f06003a;
    public static final int taobao_xp_more=0x7f060032;
    public static final int taobao_xp_more_content=0x7f06003c;
    public static final int taobao_xp_network_break_alert=0x7f060030;
    public static final int taobao_xp_no_browser_tips=0x7f06003b;
    public static final int taobao_xp_pickup=0x7f06003d;
    public static final int taobao_xp_size=0x7f06002b;
    public static final int taobao_xp_tip_download_pre=0x7f060039;
    public static final int taobao_xp_title_info=0x7f060034;
}
