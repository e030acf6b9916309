package com.lordenor.jyapp;

/**
 * <p>
 * layout
 * </p>
 */
public final class R$layout {
	/**
	 * action_bar_progress_item
	 * 
	 * <br>Type: int
	 */
	public static final int action_bar_progress_item = 0x7f030000;
	/**
	 * activity_chooser_view
	 * 
	 * <br>Type: int
	 */
	public static final int activity_chooser_view = 0x7f030001;
	/**
	 * activity_info_item
	 * 
	 * <br>Type: int
	 */
	public static final int activity_info_item = 0x7f030002;
	/**
	 * activity_main
	 * 
	 * <br>Type: int
	 */
	public static final int activity_main = 0x7f030003;
	/**
	 * activity_share_layout
	 * 
	 * <br>Type: int
	 */
	public static final int activity_share_layout = 0x7f030004;
	/**
	 * alimama_layout
	 * 
	 * <br>Type: int
	 */
	public static final int alimama_layout = 0x7f030005;
	/**
	 * app_item
	 * 
	 * <br>Type: int
	 */
	public static final int app_item = 0x7f030006;
	/**
	 * change_name_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int change_name_dialog = 0x7f030007;
	/**
	 * check_option_layout
	 * 
	 * <br>Type: int
	 */
	public static final int check_option_layout = 0x7f030008;
	/**
	 * choose_pic_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int choose_pic_dialog = 0x7f030009;
	/**
	 * dialog_alert_wxhp
	 * 
	 * <br>Type: int
	 */
	public static final int dialog_alert_wxhp = 0x7f03000a;
	/**
	 * dialog_confirm
	 * 
	 * <br>Type: int
	 */
	public static final int dialog_confirm = 0x7f03000b;
	/**
	 * dialog_info
	 * 
	 * <br>Type: int
	 */
	public static final int dialog_info = 0x7f03000c;
	/**
	 * dialog_integra
	 * 
	 * <br>Type: int
	 */
	public static final int dialog_integra = 0x7f03000d;
	/**
	 * dialog_message
	 * 
	 * <br>Type: int
	 */
	public static final int dialog_message = 0x7f03000e;
	/**
	 * dialog_photo
	 * 
	 * <br>Type: int
	 */
	public static final int dialog_photo = 0x7f03000f;
	/**
	 * dialog_today_money
	 * 
	 * <br>Type: int
	 */
	public static final int dialog_today_money = 0x7f030010;
	/**
	 * dialog_userinfo
	 * 
	 * <br>Type: int
	 */
	public static final int dialog_userinfo = 0x7f030011;
	/**
	 * draft_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int draft_dialog = 0x7f030012;
	/**
	 * error_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int error_dialog = 0x7f030013;
	/**
	 * exchange_item
	 * 
	 * <br>Type: int
	 */
	public static final int exchange_item = 0x7f030014;
	/**
	 * feedback_left_item
	 * 
	 * <br>Type: int
	 */
	public static final int feedback_left_item = 0x7f030015;
	/**
	 * feedback_right_item
	 * 
	 * <br>Type: int
	 */
	public static final int feedback_right_item = 0x7f030016;
	/**
	 * fragment_about
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_about = 0x7f030017;
	/**
	 * fragment_account
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_account = 0x7f030018;
	/**
	 * fragment_audit_bottom
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_audit_bottom = 0x7f030019;
	/**
	 * fragment_audit_center
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_audit_center = 0x7f03001a;
	/**
	 * fragment_collect
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_collect = 0x7f03001b;
	/**
	 * fragment_cycle_joke_item
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_cycle_joke_item = 0x7f03001c;
	/**
	 * fragment_desktop
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_desktop = 0x7f03001d;
	/**
	 * fragment_desktop_guide
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_desktop_guide = 0x7f03001e;
	/**
	 * fragment_edit_list
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_edit_list = 0x7f03001f;
	/**
	 * fragment_feedback
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_feedback = 0x7f030020;
	/**
	 * fragment_find
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_find = 0x7f030021;
	/**
	 * fragment_gaftlist
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_gaftlist = 0x7f030022;
	/**
	 * fragment_gamelist
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_gamelist = 0x7f030023;
	/**
	 * fragment_guide
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_guide = 0x7f030024;
	/**
	 * fragment_home
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_home = 0x7f030025;
	/**
	 * fragment_image_pager
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_image_pager = 0x7f030026;
	/**
	 * fragment_integral_shop
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_integral_shop = 0x7f030027;
	/**
	 * fragment_join
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_join = 0x7f030028;
	/**
	 * fragment_joke_info
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_joke_info = 0x7f030029;
	/**
	 * fragment_joke_list
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_joke_list = 0x7f03002a;
	/**
	 * fragment_level_info
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_level_info = 0x7f03002b;
	/**
	 * fragment_lottery_info
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_lottery_info = 0x7f03002c;
	/**
	 * fragment_main
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_main = 0x7f03002d;
	/**
	 * fragment_message_edit_list
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_message_edit_list = 0x7f03002e;
	/**
	 * fragment_message_list
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_message_list = 0x7f03002f;
	/**
	 * fragment_new_splash
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_new_splash = 0x7f030030;
	/**
	 * fragment_page
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_page = 0x7f030031;
	/**
	 * fragment_progress
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_progress = 0x7f030032;
	/**
	 * fragment_record
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_record = 0x7f030033;
	/**
	 * fragment_record_info
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_record_info = 0x7f030034;
	/**
	 * fragment_release
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_release = 0x7f030035;
	/**
	 * fragment_report
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_report = 0x7f030036;
	/**
	 * fragment_review_new
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_review_new = 0x7f030037;
	/**
	 * fragment_setting
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_setting = 0x7f030038;
	/**
	 * fragment_splash
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_splash = 0x7f030039;
	/**
	 * fragment_submission
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_submission = 0x7f03003a;
	/**
	 * fragment_submission_menu
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_submission_menu = 0x7f03003b;
	/**
	 * fragment_submission_pic
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_submission_pic = 0x7f03003c;
	/**
	 * fragment_subscription
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_subscription = 0x7f03003d;
	/**
	 * fragment_taobao_tabs
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_taobao_tabs = 0x7f03003e;
	/**
	 * fragment_today_task
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_today_task = 0x7f03003f;
	/**
	 * fragment_turntable
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_turntable = 0x7f030040;
	/**
	 * fragment_turntable_wheel
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_turntable_wheel = 0x7f030041;
	/**
	 * fragment_user_info
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_user_info = 0x7f030042;
	/**
	 * fragment_user_joke_list
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_user_joke_list = 0x7f030043;
	/**
	 * fragment_user_joke_list1
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_user_joke_list1 = 0x7f030044;
	/**
	 * fragment_user_menu
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_user_menu = 0x7f030045;
	/**
	 * fragment_viewpager
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_viewpager = 0x7f030046;
	/**
	 * fragment_web
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_web = 0x7f030047;
	/**
	 * fragment_wonderful_app
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_wonderful_app = 0x7f030048;
	/**
	 * fragment_zoom_image
	 * 
	 * <br>Type: int
	 */
	public static final int fragment_zoom_image = 0x7f030049;
	/**
	 * gift_item
	 * 
	 * <br>Type: int
	 */
	public static final int gift_item = 0x7f03004a;
	/**
	 * image_item
	 * 
	 * <br>Type: int
	 */
	public static final int image_item = 0x7f03004b;
	/**
	 * joke_ad_item
	 * 
	 * <br>Type: int
	 */
	public static final int joke_ad_item = 0x7f03004c;
	/**
	 * joke_gif_item
	 * 
	 * <br>Type: int
	 */
	public static final int joke_gif_item = 0x7f03004d;
	/**
	 * joke_item
	 * 
	 * <br>Type: int
	 */
	public static final int joke_item = 0x7f03004e;
	/**
	 * joke_tag_item
	 * 
	 * <br>Type: int
	 */
	public static final int joke_tag_item = 0x7f03004f;
	/**
	 * joke_voice_item
	 * 
	 * <br>Type: int
	 */
	public static final int joke_voice_item = 0x7f030050;
	/**
	 * list_header_view
	 * 
	 * <br>Type: int
	 */
	public static final int list_header_view = 0x7f030051;
	/**
	 * list_text_item
	 * 
	 * <br>Type: int
	 */
	public static final int list_text_item = 0x7f030052;
	/**
	 * listview_footer
	 * 
	 * <br>Type: int
	 */
	public static final int listview_footer = 0x7f030053;
	/**
	 * loading_footer
	 * 
	 * <br>Type: int
	 */
	public static final int loading_footer = 0x7f030054;
	/**
	 * login
	 * 
	 * <br>Type: int
	 */
	public static final int login = 0x7f030055;
	/**
	 * login_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int login_dialog = 0x7f030056;
	/**
	 * login_out_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int login_out_dialog = 0x7f030057;
	/**
	 * menu_comment
	 * 
	 * <br>Type: int
	 */
	public static final int menu_comment = 0x7f030058;
	/**
	 * menu_jokeinfo
	 * 
	 * <br>Type: int
	 */
	public static final int menu_jokeinfo = 0x7f030059;
	/**
	 * menu_review
	 * 
	 * <br>Type: int
	 */
	public static final int menu_review = 0x7f03005a;
	/**
	 * menu_share
	 * 
	 * <br>Type: int
	 */
	public static final int menu_share = 0x7f03005b;
	/**
	 * message_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int message_dialog = 0x7f03005c;
	/**
	 * native_ad_row
	 * 
	 * <br>Type: int
	 */
	public static final int native_ad_row = 0x7f03005d;
	/**
	 * pause
	 * 
	 * <br>Type: int
	 */
	public static final int pause = 0x7f03005e;
	/**
	 * poppy_bottombar
	 * 
	 * <br>Type: int
	 */
	public static final int poppy_bottombar = 0x7f03005f;
	/**
	 * pull_to_refresh_header_vertical
	 * 
	 * <br>Type: int
	 */
	public static final int pull_to_refresh_header_vertical = 0x7f030060;
	/**
	 * receive_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int receive_dialog = 0x7f030061;
	/**
	 * review_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int review_dialog = 0x7f030062;
	/**
	 * review_item
	 * 
	 * <br>Type: int
	 */
	public static final int review_item = 0x7f030063;
	/**
	 * review_title_item
	 * 
	 * <br>Type: int
	 */
	public static final int review_title_item = 0x7f030064;
	/**
	 * share_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int share_dialog = 0x7f030065;
	/**
	 * share_item
	 * 
	 * <br>Type: int
	 */
	public static final int share_item = 0x7f030066;
	/**
	 * signature_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int signature_dialog = 0x7f030067;
	/**
	 * submission_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int submission_dialog = 0x7f030068;
	/**
	 * submission_item
	 * 
	 * <br>Type: int
	 */
	public static final int submission_item = 0x7f030069;
	/**
	 * submission_title
	 * 
	 * <br>Type: int
	 */
	public static final int submission_title = 0x7f03006a;
	/**
	 * tab_bottom_nav
	 * 
	 * <br>Type: int
	 */
	public static final int tab_bottom_nav = 0x7f03006b;
	/**
	 * taobao_common_download_notification
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_common_download_notification = 0x7f03006c;
	/**
	 * taobao_tab_indicator
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_tab_indicator = 0x7f03006d;
	/**
	 * taobao_xp_ca_item
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_ca_item = 0x7f03006e;
	/**
	 * taobao_xp_ca_item_more
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_ca_item_more = 0x7f03006f;
	/**
	 * taobao_xp_ca_template_grid
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_ca_template_grid = 0x7f030070;
	/**
	 * taobao_xp_ca_template_item_grid
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_ca_template_item_grid = 0x7f030071;
	/**
	 * taobao_xp_cm_download_detail
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_cm_download_detail = 0x7f030072;
	/**
	 * taobao_xp_cm_download_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_cm_download_dialog = 0x7f030073;
	/**
	 * taobao_xp_cm_screenshot
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_cm_screenshot = 0x7f030074;
	/**
	 * taobao_xp_cm_suppose
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_cm_suppose = 0x7f030075;
	/**
	 * taobao_xp_cm_webview
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_cm_webview = 0x7f030076;
	/**
	 * taobao_xp_hl_action_back
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_action_back = 0x7f030077;
	/**
	 * taobao_xp_hl_actionbar
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_actionbar = 0x7f030078;
	/**
	 * taobao_xp_hl_actionbar_title
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_actionbar_title = 0x7f030079;
	/**
	 * taobao_xp_hl_actionbar_view_item
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_actionbar_view_item = 0x7f03007a;
	/**
	 * taobao_xp_hl_body_default
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_body_default = 0x7f03007b;
	/**
	 * taobao_xp_hl_body_tb
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_body_tb = 0x7f03007c;
	/**
	 * taobao_xp_hl_city_item
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_city_item = 0x7f03007d;
	/**
	 * taobao_xp_hl_ew_main
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_ew_main = 0x7f03007e;
	/**
	 * taobao_xp_hl_indicator_default
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_indicator_default = 0x7f03007f;
	/**
	 * taobao_xp_hl_indicator_tb
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_indicator_tb = 0x7f030080;
	/**
	 * taobao_xp_hl_ptf_header_horizontal
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_ptf_header_horizontal = 0x7f030081;
	/**
	 * taobao_xp_hl_ptf_header_vertical
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_ptf_header_vertical = 0x7f030082;
	/**
	 * taobao_xp_hl_tab_vp_tb
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_tab_vp_tb = 0x7f030083;
	/**
	 * taobao_xp_hl_tbwall_fragment
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_tbwall_fragment = 0x7f030084;
	/**
	 * taobao_xp_hl_tbwall_search
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_tbwall_search = 0x7f030085;
	/**
	 * taobao_xp_hl_template_grid_app
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_template_grid_app = 0x7f030086;
	/**
	 * taobao_xp_hl_template_grid_waterflow
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_template_grid_waterflow = 0x7f030087;
	/**
	 * taobao_xp_hl_template_item_banner_app
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_template_item_banner_app = 0x7f030088;
	/**
	 * taobao_xp_hl_template_item_gaigai
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_template_item_gaigai = 0x7f030089;
	/**
	 * taobao_xp_hl_template_item_grid
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_template_item_grid = 0x7f03008a;
	/**
	 * taobao_xp_hl_template_item_tuan
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_template_item_tuan = 0x7f03008b;
	/**
	 * taobao_xp_hl_template_item_tuan_app
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_template_item_tuan_app = 0x7f03008c;
	/**
	 * taobao_xp_hl_template_item_waterfall
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_template_item_waterfall = 0x7f03008d;
	/**
	 * taobao_xp_hl_template_list
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_template_list = 0x7f03008e;
	/**
	 * taobao_xp_hl_template_tb_list
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_template_tb_list = 0x7f03008f;
	/**
	 * taobao_xp_hl_title_tb
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_title_tb = 0x7f030090;
	/**
	 * temp_god_comment
	 * 
	 * <br>Type: int
	 */
	public static final int temp_god_comment = 0x7f030091;
	/**
	 * theme_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int theme_dialog = 0x7f030092;
	/**
	 * toast_custom
	 * 
	 * <br>Type: int
	 */
	public static final int toast_custom = 0x7f030093;
	/**
	 * toast_money
	 * 
	 * <br>Type: int
	 */
	public static final int toast_money = 0x7f030094;
	/**
	 * today_task
	 * 
	 * <br>Type: int
	 */
	public static final int today_task = 0x7f030095;
	/**
	 * tooltip
	 * 
	 * <br>Type: int
	 */
	public static final int tooltip = 0x7f030096;
	/**
	 * umeng_common_download_notification
	 * 
	 * <br>Type: int
	 */
	public static final int umeng_common_download_notification = 0x7f030097;
	/**
	 * umeng_update_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int umeng_update_dialog = 0x7f030098;
	/**
	 * user_item
	 * 
	 * <br>Type: int
	 */
	public static final int user_item = 0x7f030099;
	/**
	 * user_message_item
	 * 
	 * <br>Type: int
	 */
	public static final int user_message_item = 0x7f03009a;
	/**
	 * win_lottery_dialog
	 * 
	 * <br>Type: int
	 */
	public static final int win_lottery_dialog = 0x7f03009b;
}
