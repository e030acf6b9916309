/*
 * Assigns ids with type byte 0x08 to view names. Unlike the other tables in this package, the
 * values are neither contiguous nor in declaration order. They fall into three bands: 0x0000 to
 * 0x000b, 0x019e to 0x01a1, and a high band whose lowest value is 0x01c0 and highest is 0x0247,
 * with some indexes unused inside it. A field's position therefore says nothing about its value,
 * and each number must be read from its own line.
 */
package com.taobao;

public final class R$id {
    /**
     * action_back, action_forward, action_reflush and action_close hold 0x01fe, 0x01ff, 0x0200 and
     * 0x0201. These are consecutive numbers, but they are declared in a different order, so an id
     * cannot be inferred from its neighbour's.
     */
    public static final int action_back=0x7f0801fe;
    public static final int action_close=0x7f080201;
    public static final int action_forward=0x7f0801ff;
    public static final int action_reflush=0x7f080200;
    public static final int actionbar=0x7f0801fd;
    public static final int actionbar_actions=0x7f08020e;
    public static final int actionbar_home=0x7f080205;
    public static final int actionbar_home_is_back=0x7f08020b;
    public static final int actionbar_home_left=0x7f08020a;
    public static final int actionbar_item=0x7f080210;
    public static final int actionbar_plus=0x7f08020d;
    public static final int actionbar_title=0x7f080207;
    public static final int actionbar_title_indicator=0x7f080208;
    public static final int actionbar_title_right=0x7f080209;
    public static final int actionbar_title_view=0x7f080206;
    public static final int actionbar_view_plus=0x7f08020c;
    /**
     * Twelve fields take the indexes 0x0000 to 0x000b, one each, far below the rest: gridview,
     * webview, scrollview, disabled, pullFromStart, pullFromEnd, both, manualOnly,
     * pullDownFromTop, pullUpFromBottom, rotate and flip.
     */
    public static final int both=0x7f080006;
    public static final int cannel_button=0x7f080245;
    public static final int common_mask_guide=0x7f08021e;
    public static final int common_mask_tips=0x7f08021d;
    public static final int describle=0x7f08023b;
    public static final int disabled=0x7f080003;
    public static final int error_layout=0x7f08021c;
    /**
     * fl_inner and the pull_to_refresh_image, pull_to_refresh_progress and pull_to_refresh_text
     * fields form the separate run 0x019e to 0x01a1. pull_to_refresh_sub_text is not in that run;
     * it sits at 0x0222.
     */
    public static final int fl_inner=0x7f08019e;
    public static final int flip=0x7f08000b;
    public static final int gridview=0x7f080000;
    public static final int impressionIv=0x7f08023a;
    public static final int indicator=0x7f08023f;
    public static final int manualOnly=0x7f080007;
    public static final int mirror_search_text=0x7f080243;
    public static final int munion_actionbar=0x7f08020f;
    public static final int price=0x7f08023d;
    public static final int promoter_price=0x7f08023c;
    public static final int pullDownFromTop=0x7f080008;
    public static final int pullFromEnd=0x7f080005;
    public static final int pullFromStart=0x7f080004;
    public static final int pullUpFromBottom=0x7f080009;
    public static final int pull_to_refresh_image=0x7f08019f;
    public static final int pull_to_refresh_progress=0x7f0801a0;
    public static final int pull_to_refresh_sub_text=0x7f080222;
    public static final int pull_to_refresh_text=0x7f0801a1;
    public static final int rotate=0x7f08000a;
    public static final int screen=0x7f080204;
    public static final int scrollview=0x7f080002;
    public static final int search_delete=0x7f080242;
    public static final int search_edit=0x7f080247;
    public static final int search_icon=0x7f080246;
    public static final int search_icon_iv=0x7f080241;
    public static final int section=0x7f080212;
    public static final int sells=0x7f08023e;
    /**
     * The ten fields starting here whose names contain common_ take exactly 0x01c0 to 0x01c9, the
     * bottom of the high band, though they are declared in a different order from their values.
     */
    public static final int taobao_common_app=0x7f0801c0;
    public static final int taobao_common_appIcon=0x7f0801c1;
    public static final int taobao_common_description=0x7f0801c8;
    public static final int taobao_common_notification=0x7f0801c6;
    public static final int taobao_common_notification_controller=0x7f0801c3;
    public static final int taobao_common_progress_bar=0x7f0801c9;
    public static final int taobao_common_progress_text=0x7f0801c2;
    public static final int taobao_common_rich_notification_cancel=0x7f0801c5;
    public static final int taobao_common_rich_notification_continue=0x7f0801c4;
    public static final int taobao_common_title=0x7f0801c7;
    public static final int taobao_xp_ScrollView=0x7f0801e3;
    public static final int taobao_xp_actionBar=0x7f0801dc;
    public static final int taobao_xp_ad_action_btn=0x7f0801d1;
    public static final int taobao_xp_appIcon0=0x7f0801df;
    /**
     * appIcon0 at 0x01df and appicon0 here at 0x01f4 differ only in letter case. Java treats them
     * as two separate fields with different values.
     */
    public static final int taobao_xp_appicon0=0x7f0801f4;
    public static final int taobao_xp_appicon1=0x7f0801f6;
    public static final int taobao_xp_appicon2=0x7f0801f8;
    public static final int taobao_xp_appicon3=0x7f0801fa;
    public static final int taobao_xp_appname=0x7f0801e0;
    public static final int taobao_xp_apptext0=0x7f0801f5;
    public static final int taobao_xp_apptext1=0x7f0801f7;
    public static final int taobao_xp_apptext2=0x7f0801f9;
    public static final int taobao_xp_apptext3=0x7f0801fb;
    public static final int taobao_xp_banner=0x7f0801cb;
    public static final int taobao_xp_banner_more_txt=0x7f0801d3;
    public static final int taobao_xp_cancel=0x7f0801dd;
    public static final int taobao_xp_cm_title_bar_text=0x7f0801de;
    public static final int taobao_xp_content=0x7f0801d2;
    public static final int taobao_xp_des=0x7f0801d0;
    public static final int taobao_xp_des0=0x7f0801e8;
    public static final int taobao_xp_detail0=0x7f0801ea;
    public static final int taobao_xp_dev=0x7f0801e1;
    public static final int taobao_xp_dlCon=0x7f0801e7;
    public static final int taobao_xp_gallery_parent=0x7f0801e4;
    public static final int taobao_xp_gallery_progress=0x7f0801e6;
    public static final int taobao_xp_horizontalstip=0x7f0801e5;
    public static final int taobao_xp_icon=0x7f0801cd;
    public static final int taobao_xp_icon_area=0x7f0801cc;
    public static final int taobao_xp_message=0x7f0801eb;
    public static final int taobao_xp_more=0x7f0801e9;
    public static final int taobao_xp_name=0x7f0801cf;
    public static final int taobao_xp_new_tip=0x7f0801ce;
    public static final int taobao_xp_ok=0x7f0801e2;
    public static final int taobao_xp_panelHeight=0x7f0801db;
    public static final int taobao_xp_pb=0x7f0801d4;
    public static final int taobao_xp_photo=0x7f0801ec;
    public static final int taobao_xp_progressbar=0x7f080203;
    public static final int taobao_xp_rootId=0x7f0801fc;
    public static final int taobao_xp_size=0x7f0801ed;
    public static final int taobao_xp_suppose=0x7f0801f2;
    public static final int taobao_xp_suppose_iconparent=0x7f0801f3;
    public static final int taobao_xp_swipeview=0x7f0801f1;
    public static final int taobao_xp_webview=0x7f080202;
    /**
     * test_left, test_step and test_right are 0x01ee, 0x01ef and 0x01f0. By value, test_step sits
     * between the other two, even though it is declared last.
     */
    public static final int test_left=0x7f0801ee;
    public static final int test_right=0x7f0801f0;
    public static final int test_step=0x7f0801ef;
    public static final int text=0x7f080213;
    public static final int text_vp=0x7f080221;
    public static final int umeng_xp_action_btn=0x7f080236;
    public static final int umeng_xp_addr=0x7f080237;
    public static final int umeng_xp_banner=0x7f08022b;
    public static final int umeng_xp_content=0x7f080218;
    public static final int umeng_xp_ew_content_frame=0x7f080224;
    public static final int umeng_xp_ew_curtain=0x7f080227;
    public static final int umeng_xp_ew_error=0x7f08021b;
    public static final int umeng_xp_ew_error_btn=0x7f08021f;
    public static final int umeng_xp_ew_footview=0x7f080225;
    public static final int umeng_xp_ew_gridview=0x7f08022a;
    public static final int umeng_xp_ew_item_describle=0x7f08022f;
    public static final int umeng_xp_ew_item_imv=0x7f08022c;
    public static final int umeng_xp_ew_item_price=0x7f08022d;
    public static final int umeng_xp_ew_item_price_symbol=0x7f08022e;
    public static final int umeng_xp_ew_item_sells=0x7f080239;
    public static final int umeng_xp_ew_layout_content=0x7f080214;
    public static final int umeng_xp_ew_pageIndicator=0x7f080220;
    public static final int umeng_xp_ew_page_loading=0x7f080226;
    public static final int umeng_xp_ew_pager=0x7f080211;
    public static final int umeng_xp_ew_root=0x7f080223;
    public static final int umeng_xp_ew_search_result_content=0x7f080229;
    public static final int umeng_xp_ew_search_result_layout=0x7f080228;
    public static final int umeng_xp_ew_title_layout=0x7f080215;
    public static final int umeng_xp_gallery=0x7f0801d5;
    public static final int umeng_xp_gallery_page_pointer=0x7f0801d6;
    public static final int umeng_xp_header_frame=0x7f080216;
    public static final int umeng_xp_icon_area=0x7f0801d7;
    /**
     * grid_item_icon and grid_item_tv are 0x01d8 and 0x01da. The 0x01d9 between them belongs to
     * the new_tip field declared further down.
     */
    public static final int umeng_xp_handler_grid_item_icon=0x7f0801d8;
    public static final int umeng_xp_handler_grid_item_tv=0x7f0801da;
    public static final int umeng_xp_image=0x7f080230;
    public static final int umeng_xp_name=0x7f080232;
    public static final int umeng_xp_new_tip=0x7f0801d9;
    public static final int umeng_xp_order=0x7f080231;
    public static final int umeng_xp_orders=0x7f080235;
    public static final int umeng_xp_preloading=0x7f08021a;
    public static final int umeng_xp_price=0x7f080234;
    public static final int umeng_xp_promoterPrice=0x7f080233;
    public static final int umeng_xp_publisher=0x7f080238;
    /**
     * vp_indicator (0x0217), vp_search_frame (0x0219), vp_title_bar_normal (0x0240) and
     * vp_search_content (0x0244) are not adjacent in value, so the vp_ prefix does not mark a
     * numeric block.
     */
    public static final int vp_indicator=0x7f080217;
    public static final int vp_search_content=0x7f080244;
    public static final int vp_search_frame=0x7f080219;
    public static final int vp_title_bar_normal=0x7f080240;
    /**
     * webview is 0x7f080001, a separate constant from the field ending in xp_webview at
     * 0x7f080202.
     */
    public static final int webview=0x7f080001;
}
