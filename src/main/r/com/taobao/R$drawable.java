/*
 * Assigns ids with type byte 0x02 to eighty-one drawable names. The indexes run without gaps from
 * 0x0100 at the first field to 0x0150 at the last, one per line in declaration order, so no two
 * fields share a value. No index below 0x0100 appears. Because each field is a static final int,
 * readers compile the number in directly, so renumbering requires rebuilding them.
 */
package com.taobao;

public final class R$drawable {
    /**
     * Subtracting 0x7f020100 from any value here gives the field's zero-based position. For
     * example, the field ending in cm_ptf_default_ptr_rotate is 0x7f020120, offset 0x20, which
     * makes it the thirty-third field.
     */
    public static final int taobao_common_gradient_green=0x7f020100;
    public static final int taobao_common_gradient_orange=0x7f020101;
    public static final int taobao_common_gradient_red=0x7f020102;
    public static final int taobao_xp_ca_grid_item_shadow_bg=0x7f020103;
    public static final int taobao_xp_ca_item_button_bg=0x7f020104;
    public static final int taobao_xp_ca_item_button_clicked=0x7f020105;
    /**
     * Selector ids such as this one are separate numbers from the button_bg and button_clicked ids
     * beside them; these constants record no link between them.
     */
    public static final int taobao_xp_ca_item_button_selector=0x7f020106;
    public static final int taobao_xp_ca_item_pressed=0x7f020107;
    public static final int taobao_xp_ca_item_selector=0x7f020108;
    public static final int taobao_xp_cm_back=0x7f020109;
    public static final int taobao_xp_cm_back_button=0x7f02010a;
    public static final int taobao_xp_cm_back_button_normal=0x7f02010b;
    public static final int taobao_xp_cm_back_button_selected=0x7f02010c;
    public static final int taobao_xp_cm_back_click=0x7f02010d;
    public static final int taobao_xp_cm_button_download=0x7f02010e;
    public static final int taobao_xp_cm_button_download_click=0x7f02010f;
    public static final int taobao_xp_cm_button_download_selector=0x7f020110;
    public static final int taobao_xp_cm_button_normal=0x7f020111;
    public static final int taobao_xp_cm_close=0x7f020112;
    public static final int taobao_xp_cm_close_click=0x7f020113;
    public static final int taobao_xp_cm_download_dialog_bg=0x7f020114;
    public static final int taobao_xp_cm_download_dialog_close=0x7f020115;
    public static final int taobao_xp_cm_download_dialog_close_clicked=0x7f020116;
    public static final int taobao_xp_cm_download_dialog_close_selector=0x7f020117;
    public static final int taobao_xp_cm_download_dialog_des_bg=0x7f020118;
    public static final int taobao_xp_cm_forward=0x7f020119;
    public static final int taobao_xp_cm_forward_click=0x7f02011a;
    public static final int taobao_xp_cm_item_button=0x7f02011b;
    public static final int taobao_xp_cm_item_button_selected=0x7f02011c;
    public static final int taobao_xp_cm_loading=0x7f02011d;
    public static final int taobao_xp_cm_new_tip_bg=0x7f02011e;
    public static final int taobao_xp_cm_new_tip_button=0x7f02011f;
    /**
     * The six ptf entries from here to ptf_reflush_icon form one block, 0x0120 to 0x0125. The
     * ptr_flip entry follows at 0x0126.
     */
    public static final int taobao_xp_cm_ptf_default_ptr_rotate=0x7f020120;
    public static final int taobao_xp_cm_ptf_indicator_arrow=0x7f020121;
    public static final int taobao_xp_cm_ptf_indicator_bg_bottom=0x7f020122;
    public static final int taobao_xp_cm_ptf_indicator_bg_top=0x7f020123;
    public static final int taobao_xp_cm_ptf_reflush=0x7f020124;
    public static final int taobao_xp_cm_ptf_reflush_icon=0x7f020125;
    public static final int taobao_xp_cm_ptr_flip=0x7f020126;
    public static final int taobao_xp_cm_reflush=0x7f020127;
    public static final int taobao_xp_cm_reflush_click=0x7f020128;
    /**
     * The four cm_selector entries take 0x0129 to 0x012c. The back, close, forward and reflush ids
     * they are named after sit elsewhere, at 0x0109, 0x0112, 0x0119 and 0x0127, so each selector
     * has its own distinct value.
     */
    public static final int taobao_xp_cm_selector_back=0x7f020129;
    public static final int taobao_xp_cm_selector_close=0x7f02012a;
    public static final int taobao_xp_cm_selector_forward=0x7f02012b;
    public static final int taobao_xp_cm_selector_reflush=0x7f02012c;
    public static final int taobao_xp_cm_shadow_line=0x7f02012d;
    public static final int taobao_xp_cm_thumb_loading=0x7f02012e;
    public static final int taobao_xp_cm_title_back=0x7f02012f;
    public static final int taobao_xp_cm_title_back_normal=0x7f020130;
    public static final int taobao_xp_cm_title_back_selected=0x7f020131;
    public static final int taobao_xp_cm_title_bg_default=0x7f020132;
    public static final int taobao_xp_cm_webview_progressbar_drawable=0x7f020133;
    public static final int taobao_xp_cm_zhanwei=0x7f020134;
    /**
     * The hl_ entries continue straight on from the last cm_ entry, starting at 0x0135, so both
     * name groups share one unbroken index run.
     */
    public static final int taobao_xp_hl_ew_item_bg=0x7f020135;
    public static final int taobao_xp_hl_ewall_back_normal=0x7f020136;
    public static final int taobao_xp_hl_ewall_back_selected=0x7f020137;
    public static final int taobao_xp_hl_ewall_back_selector=0x7f020138;
    public static final int taobao_xp_hl_grid_item_shadow_bg=0x7f020139;
    public static final int taobao_xp_hl_indicator_bg=0x7f02013a;
    public static final int taobao_xp_hl_indicator_default=0x7f02013b;
    public static final int taobao_xp_hl_indicator_divider=0x7f02013c;
    public static final int taobao_xp_hl_indicator_focused=0x7f02013d;
    public static final int taobao_xp_hl_indicator_tb_bg=0x7f02013e;
    public static final int taobao_xp_hl_list_item_bg=0x7f02013f;
    public static final int taobao_xp_hl_post_free=0x7f020140;
    public static final int taobao_xp_hl_reservation=0x7f020141;
    public static final int taobao_xp_hl_search_bg=0x7f020142;
    public static final int taobao_xp_hl_search_delete=0x7f020143;
    public static final int taobao_xp_hl_search_icon=0x7f020144;
    public static final int taobao_xp_hl_tmall_icon=0x7f020145;
    public static final int taobao_xp_hl_tuan_app_item_background_focused=0x7f020146;
    public static final int taobao_xp_hl_tuan_app_item_background_selector=0x7f020147;
    public static final int taobao_xp_hl_tuan_button_normal=0x7f020148;
    public static final int taobao_xp_hl_tuan_button_selected=0x7f020149;
    public static final int taobao_xp_hl_tuan_button_selector=0x7f02014a;
    public static final int taobao_xp_hl_tuan_publisher=0x7f02014b;
    public static final int taobao_xp_hl_tuan_resource_background=0x7f02014c;
    public static final int taobao_xp_hl_webview_error_button_background_click=0x7f02014d;
    public static final int taobao_xp_hl_webview_error_button_background_normal=0x7f02014e;
    public static final int taobao_xp_hl_webview_error_button_background_selector=0x7f02014f;
    /**
     * As the last field, this one holds the highest index, 0x0150, eighty entries above the first.
     */
    public static final int taobao_xp_hl_webview_error_button_color_selector=0x7f020150;
}
