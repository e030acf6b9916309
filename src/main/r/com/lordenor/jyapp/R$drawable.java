/*
 * Maps each drawable resource name of the app to the integer id that the Android resource system
 * uses to find that drawable, all held as public static final int constants in one class with no
 * behaviour. Each value is a packed Android resource id, and it only has meaning against the
 * compiled resource table of the same build. The 453 ids run without gaps from 0x7f020000 to
 * 0x7f0201c4. They are assigned in the character order of the names, so an id says nothing about
 * which drawables belong together or how they look.
 */
package com.lordenor.jyapp;

/**
 * The class is final and holds only constants, so there is nothing to subclass or set up. Every
 * field is a compile-time constant, which means javac copies its value into each class that reads
 * it. A changed value reaches only callers that are recompiled with this table. An old caller used
 * with a new table quietly loads whatever drawable now owns its stale number.
 */
public final class R$drawable {
    /**
     * Packed layout, worked on this first entry: the top byte 0x7f marks a resource of the app's
     * own package, the next byte 0x02 is the drawable type, and the low 16 bits, 0x0000, are the
     * entry index. In decimal the value is 2130837504. The top bit is clear, so every id in the
     * table is a positive int.
     */
    public static final int abc_ic_ab_back_holo_dark=0x7f020000;
    public static final int abc_ic_ab_back_holo_light=0x7f020001;
    public static final int abc_ic_menu_moreoverflow_normal_holo_light=0x7f020002;
    public static final int abc_menu_dropdown_panel_holo_light=0x7f020003;
    public static final int activity_chooser_view=0x7f020004;
    public static final int ad_down_selector=0x7f020005;
    public static final int anim_waiting=0x7f020006;
    public static final int audio_parse=0x7f020007;
    public static final int audio_play=0x7f020008;
    public static final int audio_selector=0x7f020009;
    /**
     * The entry index equals the name's position in sorted order. This is the eleventh name, so
     * its low bits are 0x000a, index 10. Because of that rule, inserting or removing any name
     * shifts every id after it by one.
     */
    public static final int background_progress=0x7f02000a;
    public static final int background_tab=0x7f02000b;
    public static final int baidu=0x7f02000c;
    public static final int bg_dialog=0x7f02000d;
    public static final int bg_toast_money=0x7f02000e;
    public static final int bg_white=0x7f02000f;
    public static final int bind_text_selector=0x7f020010;
    public static final int bolang=0x7f020011;
    public static final int btn_action_blue=0x7f020012;
    public static final int btn_action_gray=0x7f020013;
    public static final int btn_action_red=0x7f020014;
    public static final int btn_action_white=0x7f020015;
    /**
     * The two pointer frames have consecutive ids, 0x7f020016 and 0x7f020017, only because no name
     * sorts between them. Adding a name such as btn_lottery_pointer_0a would open a gap, and
     * anything computing frame 1 as pointer_0 plus one would then get the wrong drawable.
     */
    public static final int btn_lottery_pointer_0=0x7f020016;
    public static final int btn_lottery_pointer_1=0x7f020017;
    public static final int btn_lottery_selector=0x7f020018;
    public static final int btn_qq_login=0x7f020019;
    public static final int btn_selector=0x7f02001a;
    public static final int btn_text_selector=0x7f02001b;
    public static final int bubble_selector=0x7f02001c;
    public static final int cancel_icon=0x7f02001d;
    public static final int change_white_click=0x7f02001e;
    public static final int check_box_selector=0x7f02001f;
    public static final int check_selector=0x7f020020;
    public static final int choose_option_selector=0x7f020021;
    public static final int close_sound_icon=0x7f020022;
    public static final int collect_selector=0x7f020023;
    public static final int colse_sound=0x7f020024;
    public static final int comment_is_good_selector=0x7f020025;
    public static final int comment_item_selector=0x7f020026;
    public static final int comment_text_selector=0x7f020027;
    public static final int comments_crying_icon=0x7f020028;
    public static final int comments_like_icon=0x7f020029;
    public static final int comments_like_press_icon=0x7f02002a;
    public static final int contribute_joke_icon=0x7f02002b;
    public static final int contribute_pic_icon=0x7f02002c;
    public static final int contribute_review_icon=0x7f02002d;
    public static final int contribute_yuyin_icon=0x7f02002e;
    public static final int copy_icon=0x7f02002f;
    public static final int corners_white=0x7f020030;
    /**
     * Look-alike names elsewhere, such as the prefixed rotate and indicator entries from
     * 0x7f020120 to 0x7f020123, are separate resources with their own ids. Swapping one constant
     * for its twin still compiles cleanly, but it shows the other image.
     */
    public static final int default_ptr_rotate=0x7f020031;
    public static final int default_user_cover=0x7f020032;
    public static final int delete=0x7f020033;
    public static final int details_more_collection_icon=0x7f020034;
    public static final int details_more_qq_icon=0x7f020035;
    public static final int details_more_quan_icon=0x7f020036;
    public static final int details_more_report_icon=0x7f020037;
    public static final int details_more_sms_icon=0x7f020038;
    public static final int details_more_space_icon=0x7f020039;
    public static final int details_more_txweibo_icon=0x7f02003a;
    public static final int details_more_weixin_icon=0x7f02003b;
    public static final int details_more_xlweibo_icon=0x7f02003c;
    public static final int details_shafa_icon=0x7f02003d;
    public static final int details_wifi_icon=0x7f02003e;
    public static final int determine_icon=0x7f02003f;
    public static final int dialog_theme=0x7f020040;
    public static final int direction_left=0x7f020041;
    public static final int down_bg_selector=0x7f020042;
    public static final int down_btn_selector=0x7f020043;
    public static final int down_open_selector=0x7f020044;
    public static final int edit_text_holo_light=0x7f020045;
    public static final int editor_bg=0x7f020046;
    public static final int exit_btn_selector=0x7f020047;
    public static final int find_next_icon=0x7f020048;
    public static final int game_adver=0x7f020049;
    public static final int gif_flag_bg=0x7f02004a;
    /**
     * The trailing underscore is part of the identifier. It sorts after gif_flag_bg because 'v'
     * comes after 'f' at the third character.
     */
    public static final int give_=0x7f02004b;
    public static final int gray_btn_selector=0x7f02004c;
    public static final int gray_item_selector=0x7f02004d;
    public static final int horizontal_line=0x7f02004e;
    public static final int ic_cab_done_cancel=0x7f02004f;
    public static final int ic_cab_done_cont=0x7f020050;
    public static final int ic_cab_done_pause=0x7f020051;
    public static final int ic_drawer=0x7f020052;
    public static final int ic_error=0x7f020053;
    /**
     * Index worked: 0x54 is 84, so this is the 85th name counting from index 0 at the top. Nothing
     * in the value marks it as special; any role it has comes from where the id or name is
     * referenced.
     */
    public static final int ic_launcher=0x7f020054;
    public static final int ic_share_normal=0x7f020055;
    public static final int icon_lottery_dial=0x7f020056;
    public static final int icon_money_mid=0x7f020057;
    public static final int img_default=0x7f020058;
    public static final int indicator_arrow=0x7f020059;
    public static final int indicator_bg_bottom=0x7f02005a;
    public static final int indicator_bg_top=0x7f02005b;
    public static final int is_good_selector=0x7f02005c;
    public static final int is_good_text_selector=0x7f02005d;
    public static final int item_count=0x7f02005e;
    /**
     * A name that extends another sorts directly after it, so item_selector, item_selector_red and
     * item_selector_red_round take 0x7f02005f to 0x7f020061. This closeness is a side effect of
     * the spelling, not a grouping the table promises.
     */
    public static final int item_selector=0x7f02005f;
    public static final int item_selector_red=0x7f020060;
    public static final int item_selector_red_round=0x7f020061;
    public static final int joke_bubble_icon=0x7f020062;
    public static final int joke_bubble_press_icon=0x7f020063;
    public static final int joke_collect_icon=0x7f020064;
    public static final int joke_collect_icon_press=0x7f020065;
    public static final int joke_collect_selector=0x7f020066;
    public static final int joke_download=0x7f020067;
    public static final int joke_game_icon=0x7f020068;
    public static final int joke_game_icon_press=0x7f020069;
    public static final int joke_home_icon=0x7f02006a;
    public static final int joke_home_icon_press=0x7f02006b;
    public static final int joke_item_bg=0x7f02006c;
    public static final int joke_like_icon=0x7f02006d;
    public static final int joke_like_press_icon=0x7f02006e;
    public static final int joke_menu_pyq_icon=0x7f02006f;
    public static final int joke_menu_pyq_icon_press=0x7f020070;
    public static final int joke_menu_qq_icon=0x7f020071;
    public static final int joke_menu_qq_icon_press=0x7f020072;
    public static final int joke_menu_share_icon=0x7f020073;
    public static final int joke_menu_share_icon_press=0x7f020074;
    public static final int joke_menu_weixin_icon=0x7f020075;
    public static final int joke_menu_weixin_icon_press=0x7f020076;
    public static final int joke_pic_close_icon=0x7f020077;
    public static final int joke_release_icon=0x7f020078;
    public static final int joke_release_icon_press=0x7f020079;
    public static final int joke_share_copy_icon=0x7f02007a;
    public static final int joke_share_duanxin_icon=0x7f02007b;
    public static final int joke_share_flag=0x7f02007c;
    public static final int joke_share_icon=0x7f02007d;
    public static final int joke_share_icon_press=0x7f02007e;
    public static final int joke_share_jb_icon=0x7f02007f;
    public static final int joke_share_kj_icon=0x7f020080;
    public static final int joke_share_like_icon=0x7f020081;
    public static final int joke_share_like_pressed_icon=0x7f020082;
    public static final int joke_share_pyq_icon=0x7f020083;
    public static final int joke_share_qq_icon=0x7f020084;
    public static final int joke_share_ren_icon=0x7f020085;
    public static final int joke_share_tx_icon=0x7f020086;
    public static final int joke_share_weixin_icon=0x7f020087;
    public static final int joke_share_xl_icon=0x7f020088;
    public static final int joke_shopping_icon=0x7f020089;
    public static final int joke_shopping_icon_press=0x7f02008a;
    public static final int joke_tab_audit_icon=0x7f02008b;
    public static final int joke_tab_line=0x7f02008c;
    public static final int joke_tab_release_icon=0x7f02008d;
    public static final int joke_tab_task_icon=0x7f02008e;
    public static final int joke_topbar_refresh_icon=0x7f02008f;
    public static final int joke_user_icon=0x7f020090;
    public static final int joke_user_icon_press=0x7f020091;
    public static final int judges_no_joke_im=0x7f020092;
    public static final int jy_logo=0x7f020093;
    public static final int landing_choose=0x7f020094;
    public static final int landing_choose_n=0x7f020095;
    public static final int left_talk_item=0x7f020096;
    public static final int left_talk_item_n=0x7f020097;
    public static final int left_talk_selector=0x7f020098;
    public static final int like_icon=0x7f020099;
    public static final int load_repeat_try_selector=0x7f02009a;
    public static final int login_bt_out_blue=0x7f02009b;
    public static final int login_bt_out_green=0x7f02009c;
    public static final int login_line=0x7f02009d;
    public static final int login_qq_pic=0x7f02009e;
    public static final int login_xinl_pic=0x7f02009f;
    public static final int logo_icon=0x7f0200a0;
    public static final int menu_audit_icon=0x7f0200a1;
    public static final int menu_item_selector=0x7f0200a2;
    public static final int menu_shape_icon=0x7f0200a3;
    public static final int menu_style=0x7f0200a4;
    public static final int menu_user_icon=0x7f0200a5;
    public static final int menu_write_icon=0x7f0200a6;
    public static final int more=0x7f0200a7;
    public static final int my_icon=0x7f0200a8;
    public static final int name_one=0x7f0200a9;
    public static final int name_pic=0x7f0200aa;
    public static final int navigation_text_selector=0x7f0200ab;
    public static final int next_icon=0x7f0200ac;
    /**
     * Colour variants of one logo are scattered through the table. jy_logo is 0x7f020093, this one
     * is 0x7f0200ad, orange_jy_logo is 0x7f0200b5 and red_jy_logo is 0x7f0200c9, because the
     * prefix decides where each sorts. Picking a variant needs an explicit mapping to each
     * constant, not an offset from jy_logo.
     */
    public static final int night_jy_logo=0x7f0200ad;
    /**
     * one01 and one02 sit at 0x7f0200ae and 0x7f0200af. Their zero-padded suffixes keep text order
     * and numeric order the same, unlike the unpadded user_lv series further down.
     */
    public static final int one01=0x7f0200ae;
    public static final int one02=0x7f0200af;
    public static final int open_sound=0x7f0200b0;
    public static final int open_sound_icon=0x7f0200b1;
    public static final int option_bg=0x7f0200b2;
    public static final int option_selector=0x7f0200b3;
    public static final int option_text_selector=0x7f0200b4;
    public static final int orange_jy_logo=0x7f0200b5;
    public static final int page_find_selector=0x7f0200b6;
    public static final int page_game_selector=0x7f0200b7;
    public static final int page_home_selector=0x7f0200b8;
    public static final int page_release_selector=0x7f0200b9;
    public static final int page_shopping_selector=0x7f0200ba;
    public static final int page_user_selector=0x7f0200bb;
    public static final int pause=0x7f0200bc;
    public static final int pb_style=0x7f0200bd;
    public static final int progress_bg_holo_dark=0x7f0200be;
    public static final int progress_horizontal_holo_dark=0x7f0200bf;
    public static final int progress_indeterminate=0x7f0200c0;
    public static final int progress_primary_holo_dark=0x7f0200c1;
    public static final int progress_secondary_holo_dark=0x7f0200c2;
    public static final int qq_icon=0x7f0200c3;
    public static final int rating_select=0x7f0200c4;
    public static final int rating_unselect=0x7f0200c5;
    public static final int record_bg=0x7f0200c6;
    public static final int record_selector=0x7f0200c7;
    public static final int record_text_selector=0x7f0200c8;
    public static final int red_jy_logo=0x7f0200c9;
    public static final int red_menu_text_selector=0x7f0200ca;
    public static final int red_text_selector=0x7f0200cb;
    public static final int release_list_jokes_icon=0x7f0200cc;
    public static final int release_list_pic_icon=0x7f0200cd;
    public static final int release_list_voice_icon=0x7f0200ce;
    public static final int release_pic_camera_icon=0x7f0200cf;
    public static final int release_pic_icon=0x7f0200d0;
    public static final int release_pic_small_icon=0x7f0200d1;
    public static final int release_pic_smallcamera_icon=0x7f0200d2;
    public static final int release_play_icon=0x7f0200d3;
    public static final int release_voice_icon=0x7f0200d4;
    public static final int reply=0x7f0200d5;
    public static final int reply_icon=0x7f0200d6;
    public static final int review_bhx=0x7f0200d7;
    public static final int review_bhx_icon=0x7f0200d8;
    public static final int review_hhx=0x7f0200d9;
    public static final int review_hhx_icon=0x7f0200da;
    public static final int review_skip_icon=0x7f0200db;
    public static final int review_text_selector=0x7f0200dc;
    public static final int right_flag=0x7f0200dd;
    public static final int right_talk_item=0x7f0200de;
    public static final int right_talk_item_n=0x7f0200df;
    public static final int right_talk_selector=0x7f0200e0;
    public static final int room_rating_bar=0x7f0200e1;
    /**
     * selected (0x7f0200e2) and un_selected (0x7f02017e) are 156 entries apart. Neither can be
     * worked out from the other by arithmetic, so each must be referenced by name.
     */
    public static final int selected=0x7f0200e2;
    public static final int send=0x7f0200e3;
    public static final int setting_bg=0x7f0200e4;
    public static final int setting_selector=0x7f0200e5;
    public static final int share_qq_selector=0x7f0200e6;
    public static final int share_selector=0x7f0200e7;
    public static final int share_wx_selector=0x7f0200e8;
    public static final int share_wxf_selector=0x7f0200e9;
    public static final int share_zone_selector=0x7f0200ea;
    public static final int shop_press=0x7f0200eb;
    public static final int sina_icon=0x7f0200ec;
    public static final int skip_icon=0x7f0200ed;
    public static final int slogo=0x7f0200ee;
    public static final int sound_hint_icon=0x7f0200ef;
    public static final int sound_icon=0x7f0200f0;
    public static final int spinner_48_inner_holo=0x7f0200f1;
    public static final int spinner_48_outer_holo=0x7f0200f2;
    public static final int splash_logo=0x7f0200f3;
    public static final int ss_ic_copy_link=0x7f0200f4;
    public static final int ss_ic_save=0x7f0200f5;
    public static final int ssdk_auth_title_back=0x7f0200f6;
    public static final int ssdk_back_arr=0x7f0200f7;
    public static final int ssdk_logo=0x7f0200f8;
    public static final int ssdk_title_div=0x7f0200f9;
    public static final int stroke_item_selector=0x7f0200fa;
    public static final int submission_bg=0x7f0200fb;
    public static final int tab_item_check_selector=0x7f0200fc;
    public static final int tab_item_selector=0x7f0200fd;
    public static final int tabbar_find_icon=0x7f0200fe;
    public static final int tabbar_find_icon_press=0x7f0200ff;
    /**
     * A block of 81 entries sharing one long prefix starts here at 0x7f020100, index 256, and runs
     * to 0x7f020150. It sits mid-table only because of where its prefix sorts, between
     * tabbar_find_icon_press and task_coin.
     */
    public static final int taobao_common_gradient_green=0x7f020100;
    public static final int taobao_common_gradient_orange=0x7f020101;
    public static final int taobao_common_gradient_red=0x7f020102;
    public static final int taobao_xp_ca_grid_item_shadow_bg=0x7f020103;
    public static final int taobao_xp_ca_item_button_bg=0x7f020104;
    public static final int taobao_xp_ca_item_button_clicked=0x7f020105;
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
    public static final int taobao_xp_cm_ptf_default_ptr_rotate=0x7f020120;
    public static final int taobao_xp_cm_ptf_indicator_arrow=0x7f020121;
    public static final int taobao_xp_cm_ptf_indicator_bg_bottom=0x7f020122;
    public static final int taobao_xp_cm_ptf_indicator_bg_top=0x7f020123;
    public static final int taobao_xp_cm_ptf_reflush=0x7f020124;
    public static final int taobao_xp_cm_ptf_reflush_icon=0x7f020125;
    public static final int taobao_xp_cm_ptr_flip=0x7f020126;
    public static final int taobao_xp_cm_reflush=0x7f020127;
    public static final int taobao_xp_cm_reflush_click=0x7f020128;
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
    public static final int taobao_xp_hl_webview_error_button_color_selector=0x7f020150;
    /**
     * Numbering resumes at 0x7f020151, index 337, exactly one past the block's last id. The
     * prefixed block takes its ids from the same shared sequence as the rest; it has no range of
     * its own.
     */
    public static final int task_coin=0x7f020151;
    public static final int task_icon=0x7f020152;
    public static final int text_selector=0x7f020153;
    public static final int textfield_activated_holo_light=0x7f020154;
    public static final int textfield_default_holo_light=0x7f020155;
    public static final int textfield_disabled_focused_holo_light=0x7f020156;
    public static final int textfield_disabled_holo_light=0x7f020157;
    public static final int textfield_focused_holo_light=0x7f020158;
    public static final int textfield_multiline_activated_holo_light=0x7f020159;
    public static final int textfield_multiline_default_holo_light=0x7f02015a;
    public static final int textfield_multiline_disabled_focused_holo_light=0x7f02015b;
    public static final int textfield_multiline_disabled_holo_light=0x7f02015c;
    public static final int textfield_multiline_focused_holo_light=0x7f02015d;
    public static final int third_login_bg=0x7f02015e;
    public static final int third_sina_bg=0x7f02015f;
    public static final int title_item_selector=0x7f020160;
    public static final int tooltip_arrow_down=0x7f020161;
    public static final int tooltip_arrow_up=0x7f020162;
    public static final int top_option_selector=0x7f020163;
    public static final int triangle_bg=0x7f020164;
    public static final int turntable_btn_selector=0x7f020165;
    /**
     * A second prefixed block of 24 entries runs from 0x7f020166 to 0x7f02017d, index 358 to 381.
     * Its three gradient names match the three at 0x7f020100 to 0x7f020102 by suffix, but they are
     * distinct resources.
     */
    public static final int umeng_common_gradient_green=0x7f020166;
    public static final int umeng_common_gradient_orange=0x7f020167;
    public static final int umeng_common_gradient_red=0x7f020168;
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020169;
    public static final int umeng_update_btn_check_off_holo_light=0x7f02016a;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f02016b;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f02016c;
    public static final int umeng_update_btn_check_on_holo_light=0x7f02016d;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f02016e;
    public static final int umeng_update_button_cancel_bg_focused=0x7f02016f;
    public static final int umeng_update_button_cancel_bg_normal=0x7f020170;
    public static final int umeng_update_button_cancel_bg_selector=0x7f020171;
    public static final int umeng_update_button_cancel_bg_tap=0x7f020172;
    public static final int umeng_update_button_check_selector=0x7f020173;
    public static final int umeng_update_button_close_bg_selector=0x7f020174;
    public static final int umeng_update_button_ok_bg_focused=0x7f020175;
    public static final int umeng_update_button_ok_bg_normal=0x7f020176;
    public static final int umeng_update_button_ok_bg_selector=0x7f020177;
    public static final int umeng_update_button_ok_bg_tap=0x7f020178;
    public static final int umeng_update_close_bg_normal=0x7f020179;
    public static final int umeng_update_close_bg_tap=0x7f02017a;
    public static final int umeng_update_dialog_bg=0x7f02017b;
    public static final int umeng_update_title_bg=0x7f02017c;
    public static final int umeng_update_wifi_disable=0x7f02017d;
    public static final int un_selected=0x7f02017e;
    public static final int up_icon=0x7f02017f;
    public static final int update_flag=0x7f020180;
    public static final int update_info_selector=0x7f020181;
    public static final int user_coin_icon=0x7f020182;
    public static final int user_collect_icon=0x7f020183;
    public static final int user_comments_icon=0x7f020184;
    public static final int user_contribute_icon=0x7f020185;
    public static final int user_game_icon=0x7f020186;
    /**
     * user_level is a single drawable at 0x7f020187. It is separate from the numbered user_lvN
     * badges, which begin ten entries later.
     */
    public static final int user_level=0x7f020187;
    public static final int user_list_collect_icon=0x7f020188;
    public static final int user_list_comments_icon=0x7f020189;
    public static final int user_list_message_icon=0x7f02018a;
    public static final int user_list_next=0x7f02018b;
    public static final int user_list_release_icon=0x7f02018c;
    public static final int user_list_renwu_icon=0x7f02018d;
    public static final int user_list_shop_icon=0x7f02018e;
    public static final int user_list_yijian_icon=0x7f02018f;
    public static final int user_logo=0x7f020190;
    /**
     * The level badges are not in level order, because the suffix is compared as text. After
     * user_lv1 (0x7f020191) come user_lv10 to user_lv18, and only then user_lv2 at 0x7f02019b.
     * Worked: user_lv1 + 1 gives 0x7f020192, which is user_lv10, not user_lv2. Turning a level
     * number into a badge must go through the named constants or a lookup by name.
     */
    public static final int user_lv1=0x7f020191;
    public static final int user_lv10=0x7f020192;
    public static final int user_lv11=0x7f020193;
    public static final int user_lv12=0x7f020194;
    public static final int user_lv13=0x7f020195;
    public static final int user_lv14=0x7f020196;
    public static final int user_lv15=0x7f020197;
    public static final int user_lv16=0x7f020198;
    public static final int user_lv17=0x7f020199;
    public static final int user_lv18=0x7f02019a;
    /**
     * user_lv2 to user_lv9 are consecutive, 0x7f02019b to 0x7f0201a2, so offsets only work inside
     * that run. Level 9 is user_lv2 + 7 = 0x7f0201a2, but level 10 lies back at 0x7f020192.
     */
    public static final int user_lv2=0x7f02019b;
    public static final int user_lv3=0x7f02019c;
    public static final int user_lv4=0x7f02019d;
    public static final int user_lv5=0x7f02019e;
    public static final int user_lv6=0x7f02019f;
    public static final int user_lv7=0x7f0201a0;
    public static final int user_lv8=0x7f0201a1;
    public static final int user_lv9=0x7f0201a2;
    public static final int user_message_icon=0x7f0201a3;
    public static final int user_night_icon=0x7f0201a4;
    public static final int user_qq_icon=0x7f0201a5;
    public static final int user_set_icon=0x7f0201a6;
    public static final int user_shop_icon=0x7f0201a7;
    public static final int user_top_bg=0x7f0201a8;
    public static final int user_top_next=0x7f0201a9;
    public static final int user_xinlang_icon=0x7f0201aa;
    public static final int user_zp_icon=0x7f0201ab;
    public static final int vertical_line=0x7f0201ac;
    /**
     * The seven zero-padded frames keep text order equal to frame order, with ids running from
     * 0x7f0201ad (index 429) to 0x7f0201b3. Frame n is 0x7f0201ad + n - 1, so frame 7 is
     * 0x7f0201b3. A new name that sorts inside the run, such as waiting_01b, would shift the later
     * frames and break that formula.
     */
    public static final int waiting_01=0x7f0201ad;
    public static final int waiting_02=0x7f0201ae;
    public static final int waiting_03=0x7f0201af;
    public static final int waiting_04=0x7f0201b0;
    public static final int waiting_05=0x7f0201b1;
    public static final int waiting_06=0x7f0201b2;
    public static final int waiting_07=0x7f0201b3;
    /**
     * welcome and its two neighbours take 0x7f0201b4 to 0x7f0201b6. welcone_360 comes third
     * because its sixth letter, n, sorts after the m of the other two.
     */
    public static final int welcome=0x7f0201b4;
    public static final int welcome_baidu=0x7f0201b5;
    public static final int welcone_360=0x7f0201b6;
    /**
     * The double underscore places this name before white_back_icon, since '_' (0x5f) sorts below
     * 'i' (0x69). Renaming it with a single underscore would swap the two ids, 0x7f0201b7 and
     * 0x7f0201b8.
     */
    public static final int white_back__long_icon=0x7f0201b7;
    public static final int white_back_icon=0x7f0201b8;
    public static final int white_bubble_selector=0x7f0201b9;
    public static final int white_circle=0x7f0201ba;
    public static final int white_collect_selector=0x7f0201bb;
    public static final int white_details_collect_icon=0x7f0201bc;
    public static final int white_details_like_icon=0x7f0201bd;
    public static final int white_details_pinglun_icon=0x7f0201be;
    public static final int white_details_share_icon=0x7f0201bf;
    public static final int white_good_selector=0x7f0201c0;
    public static final int white_item_selector=0x7f0201c1;
    public static final int white_menu_text_selector=0x7f0201c2;
    public static final int white_share_selector=0x7f0201c3;
    /**
     * This is the last entry, index 0x1c4 = 452, so the table holds 453 drawable ids. A new name
     * sorting after this one would take 0x7f0201c5 and leave every existing id in place. Any other
     * addition renumbers everything from its sort position to the end.
     */
    public static final int wx_pyq_icom=0x7f0201c4;
}
