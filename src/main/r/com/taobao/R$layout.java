/*
 * Assigns ids with type byte 0x03 to thirty-six layout names. The first field holds index 0x006c,
 * and the rest run without gaps from 0x006e to 0x0090 in declaration order. No field uses 0x006d,
 * and no index below 0x006c appears. As compile-time constants, these values are copied into each
 * reading class when that class is compiled.
 */
package com.taobao;

public final class R$layout {
    public static final int taobao_common_download_notification=0x7f03006c;
    /**
     * Index 0x006d is skipped between this entry and the one above. Counting this field as the
     * first, the nth field has index 0x006d + n, so this one is 0x006e.
     */
    public static final int taobao_xp_ca_item=0x7f03006e;
    public static final int taobao_xp_ca_item_more=0x7f03006f;
    public static final int taobao_xp_ca_template_grid=0x7f030070;
    public static final int taobao_xp_ca_template_item_grid=0x7f030071;
    public static final int taobao_xp_cm_download_detail=0x7f030072;
    public static final int taobao_xp_cm_download_dialog=0x7f030073;
    public static final int taobao_xp_cm_screenshot=0x7f030074;
    public static final int taobao_xp_cm_suppose=0x7f030075;
    public static final int taobao_xp_cm_webview=0x7f030076;
    public static final int taobao_xp_hl_action_back=0x7f030077;
    public static final int taobao_xp_hl_actionbar=0x7f030078;
    public static final int taobao_xp_hl_actionbar_title=0x7f030079;
    public static final int taobao_xp_hl_actionbar_view_item=0x7f03007a;
    /**
     * Paired names such as body_default and body_tb, or indicator_default and indicator_tb, get
     * adjacent but independent ids; nothing in these numbers selects one over the other.
     */
    public static final int taobao_xp_hl_body_default=0x7f03007b;
    public static final int taobao_xp_hl_body_tb=0x7f03007c;
    public static final int taobao_xp_hl_city_item=0x7f03007d;
    public static final int taobao_xp_hl_ew_main=0x7f03007e;
    public static final int taobao_xp_hl_indicator_default=0x7f03007f;
    public static final int taobao_xp_hl_indicator_tb=0x7f030080;
    public static final int taobao_xp_hl_ptf_header_horizontal=0x7f030081;
    public static final int taobao_xp_hl_ptf_header_vertical=0x7f030082;
    public static final int taobao_xp_hl_tab_vp_tb=0x7f030083;
    public static final int taobao_xp_hl_tbwall_fragment=0x7f030084;
    public static final int taobao_xp_hl_tbwall_search=0x7f030085;
    public static final int taobao_xp_hl_template_grid_app=0x7f030086;
    public static final int taobao_xp_hl_template_grid_waterflow=0x7f030087;
    public static final int taobao_xp_hl_template_item_banner_app=0x7f030088;
    public static final int taobao_xp_hl_template_item_gaigai=0x7f030089;
    public static final int taobao_xp_hl_template_item_grid=0x7f03008a;
    public static final int taobao_xp_hl_template_item_tuan=0x7f03008b;
    public static final int taobao_xp_hl_template_item_tuan_app=0x7f03008c;
    public static final int taobao_xp_hl_template_item_waterfall=0x7f03008d;
    public static final int taobao_xp_hl_template_list=0x7f03008e;
    public static final int taobao_xp_hl_template_tb_list=0x7f03008f;
    public static final int taobao_xp_hl_title_tb=0x7f030090;
}
