/*
 * Declares a fixed table of 581 named int constants, with no methods, no instance state and
 * nothing that changes at run time. Each field is a static final int set from a hexadecimal
 * literal, so it is a compile-time constant. The Java compiler copies such a constant as a literal
 * into any class that reads it, and the constant may also serve as a case label in a switch. The
 * fields are listed in ascending name order, with the upper-case names ahead of the lower-case
 * ones, so their numeric values jump around from line to line. The comments on values below point
 * out runs of names whose numbers sit next to each other.
 */
package com.lordenor.jyapp;

/**
 * Being final, the class cannot be subclassed. It has only the implicit public no-argument
 * constructor, and an instance would carry no state, so the fields are read through the class
 * name. Every value here shares the upper sixteen bits 0x7f06 and differs only in the low sixteen
 * bits, which keeps each one positive as an int. In decimal 0x7f060000 is 2131099648, so a number
 * seen in a log can be matched to a field by subtracting that base and writing the remainder in
 * hexadecimal.
 */
public final class R$string {
    /**
     * These fourteen upper-case names fill one unbroken run of values, 0x7f06000f through
     * 0x7f06001c. The run starts right after the umeng_common_ run ends at 0x7f06000e, but its
     * values follow a different order from the names. For a worked case, this field's 0x7f060017
     * is 2131099648 plus 0x17, which is 23, giving 2131099671.
     */
    public static final int UMAppUpdate = 0x7f060017;
    public static final int UMBreak_Network = 0x7f06000f;
    public static final int UMDialog_InstallAPK = 0x7f06001b;
    public static final int UMGprsCondition = 0x7f060015;
    public static final int UMIgnore = 0x7f060019;
    public static final int UMNewVersion = 0x7f060011;
    public static final int UMNotNow = 0x7f060018;
    public static final int UMTargetSize = 0x7f060014;
    public static final int UMToast_IsUpdating = 0x7f06001a;
    public static final int UMUpdateCheck = 0x7f06001c;
    public static final int UMUpdateContent = 0x7f060012;
    public static final int UMUpdateNow = 0x7f060016;
    public static final int UMUpdateSize = 0x7f060013;
    public static final int UMUpdateTitle = 0x7f060010;
    /**
     * Because each value is inlined wherever it is read, renumbering a field here only reaches
     * callers that are recompiled against this class; a class built earlier keeps the old literal.
     * Any switch that uses these fields as case labels also needs every label it lists to hold a
     * distinct value, or it will not compile.
     */
    public static final int about_jy = 0x7f060129;
    public static final int about_us = 0x7f0600f1;
    public static final int account_manager = 0x7f0601a1;
    public static final int action_settings = 0x7f06008e;
    public static final int activity_info = 0x7f060174;
    public static final int add_cold = 0x7f0601ed;
    public static final int add_comment = 0x7f060183;
    public static final int add_count = 0x7f060170;
    public static final int add_phone_value = 0x7f0601d6;
    public static final int add_score_value = 0x7f0601d5;
    /**
     * This field opens a run from 0x7f060233 to 0x7f06023b that is spread across many names. The
     * run holds address_and_prize_info, phone_number, name_hint, phone_number_hint, qq_number,
     * qq_number_hint, prize_address, prize_address_hint and save, in that order of value.
     */
    public static final int address_and_prize_info = 0x7f060233;
    /**
     * all_check and all_reverse take 0x7f060241 and 0x7f060242. Just below them, send_message
     * takes 0x7f06023f and no_message takes 0x7f060240. Just above, clear_select_message takes
     * 0x7f060243 and clear takes 0x7f060244, which in decimal is 2131099648 plus 580, or
     * 2131100228.
     */
    public static final int all_check = 0x7f060241;
    public static final int all_reverse = 0x7f060242;
    public static final int already_exchange = 0x7f060204;
    public static final int already_good_comment = 0x7f060180;
    public static final int already_turntable_info = 0x7f0601cf;
    public static final int already_win_info = 0x7f0601fc;
    public static final int app_name = 0x7f06008c;
    public static final int app_record = 0x7f0600aa;
    public static final int app_version = 0x7f0600cf;
    public static final int at_jy_info = 0x7f0600bd;
    public static final int at_reply_comment = 0x7f060169;
    public static final int auth_complete = 0x7f060103;
    public static final int auth_error = 0x7f060086;
    public static final int auto_down_image = 0x7f0600ec;
    public static final int back = 0x7f0600a1;
    public static final int baidu_cope = 0x7f0601c1;
    public static final int baidu_copy_null = 0x7f0601c3;
    public static final int baidu_info = 0x7f060173;
    public static final int baidu_liji = 0x7f0601c0;
    public static final int baidu_toast = 0x7f0601c2;
    public static final int bind_account = 0x7f0601a9;
    public static final int bluetooth = 0x7f06006d;
    public static final int boy = 0x7f06022f;
    public static final int cache_clear_finish = 0x7f0600f7;
    public static final int camera = 0x7f060148;
    public static final int cancel = 0x7f060112;
    public static final int cancel_bind = 0x7f060232;
    public static final int cancel_collect = 0x7f06010c;
    public static final int change_cover = 0x7f06022c;
    public static final int change_name = 0x7f0601a4;
    public static final int check_net_info = 0x7f060094;
    public static final int check_versoin = 0x7f0600f2;
    public static final int choose_image = 0x7f060147;
    public static final int clear = 0x7f060244;
    public static final int clear_cache = 0x7f0600ef;
    public static final int clear_select_message = 0x7f060243;
    public static final int click_bind = 0x7f0601ac;
    public static final int click_exit = 0x7f0600ba;
    public static final int click_reference = 0x7f06009c;
    public static final int close = 0x7f0600b1;
    public static final int close_sound = 0x7f0600c9;
    public static final int cold_value = 0x7f0601fe;
    public static final int collect = 0x7f060109;
    public static final int collect_already = 0x7f0600b2;
    public static final int collect_fail = 0x7f0600b3;
    public static final int collect_success = 0x7f0600b4;
    public static final int collect_success_value = 0x7f0600b5;
    public static final int collect_value = 0x7f06010a;
    public static final int comment = 0x7f060223;
    public static final int comment_empty_info = 0x7f06019d;
    public static final int comment_hur_info = 0x7f0601ea;
    public static final int comment_request_busy = 0x7f060120;
    public static final int comment_request_limit = 0x7f060121;
    public static final int comment_suc = 0x7f06011f;
    public static final int comment_value = 0x7f060224;
    public static final int complete_userinfo = 0x7f060210;
    public static final int component_info = 0x7f060130;
    public static final int compress_image = 0x7f060146;
    /**
     * The four contact_ fields sit at 0x7f06012a through 0x7f06012d, but in the order us, qq,
     * email, web. That is not their name order, so the next free number in the group cannot be
     * read off the listing order.
     */
    public static final int contact_email = 0x7f06012c;
    public static final int contact_qq = 0x7f06012b;
    public static final int contact_us = 0x7f06012a;
    public static final int contact_web = 0x7f06012d;
    public static final int continuous_day_start = 0x7f0601e5;
    public static final int continuous_month_start = 0x7f0601e6;
    public static final int copy = 0x7f060108;
    public static final int copy_message_info = 0x7f0600bc;
    public static final int cover = 0x7f0601a2;
    public static final int current_floor = 0x7f06017d;
    public static final int data_error = 0x7f060197;
    public static final int data_integral = 0x7f060199;
    public static final int data_loading = 0x7f060196;
    public static final int data_money = 0x7f06019a;
    /**
     * default_color, red_color, orange_color and night_color take the consecutive values
     * 0x7f0601b9 through 0x7f0601bc in that order. The run follows directly after share_jy_info at
     * 0x7f0601b8 and is followed by using at 0x7f0601bd and un_use at 0x7f0601be.
     */
    public static final int default_color = 0x7f0601b9;
    public static final int delete = 0x7f06010e;
    public static final int delete_collect_fail = 0x7f0600b7;
    public static final int delete_collect_suc = 0x7f0600b6;
    public static final int dialog_qq_title = 0x7f060115;
    public static final int dialog_sina_title = 0x7f060114;
    /**
     * This field is one of the platform names that fill 0x7f06004b through 0x7f06006f with no gap.
     * The run starts with sinaweibo at 0x4b and moves through names such as wechat at 0x4e, qq at
     * 0x60 and line at 0x6c, ending with pocket at 0x6f.
     */
    public static final int douban = 0x7f06005a;
    public static final int down_continue = 0x7f0601e1;
    public static final int down_info = 0x7f0601de;
    public static final int down_parse = 0x7f0601e0;
    public static final int down_parse_info = 0x7f0601df;
    public static final int download = 0x7f060216;
    public static final int download_360 = 0x7f0600a8;
    public static final int download_360_fail = 0x7f0600a9;
    public static final int download_360_hint = 0x7f0600ab;
    public static final int download_faield = 0x7f060126;
    public static final int download_image_faield = 0x7f060127;
    public static final int downloading = 0x7f0601c7;
    public static final int dropbox = 0x7f060064;
    public static final int edit_info = 0x7f06018c;
    public static final int email = 0x7f060055;
    public static final int empty = 0x7f06008f;
    public static final int error_info = 0x7f0600bb;
    public static final int evernote = 0x7f06005c;
    public static final int exchange_center = 0x7f06021d;
    public static final int exit = 0x7f0601b0;
    public static final int extension = 0x7f0601c4;
    public static final int facebook = 0x7f060051;
    public static final int facebookmessenger = 0x7f060076;
    public static final int feedback = 0x7f060164;
    public static final int feedback_hint = 0x7f060132;
    public static final int feedback_title = 0x7f060131;
    public static final int find = 0x7f060229;
    public static final int finish = 0x7f06015f;
    public static final int five_star_review = 0x7f0601ec;
    public static final int flickr = 0x7f060062;
    public static final int font_size = 0x7f0600ed;
    public static final int form_photo = 0x7f060149;
    public static final int forward = 0x7f0601e8;
    public static final int forward_comment_info = 0x7f060185;
    public static final int forward_to = 0x7f060186;
    public static final int foursquare = 0x7f06005f;
    public static final int game_tab = 0x7f060227;
    public static final int gif_auto_play = 0x7f0600f9;
    public static final int gif_flag = 0x7f06017e;
    public static final int gift_name = 0x7f060202;
    public static final int girl = 0x7f060230;
    public static final int give = 0x7f060175;
    public static final int give_exchange = 0x7f06020c;
    public static final int give_money_no = 0x7f06020d;
    public static final int give_prize_info = 0x7f060203;
    public static final int give_time = 0x7f060201;
    public static final int give_userinfo = 0x7f06020e;
    public static final int giveup_submission = 0x7f060144;
    public static final int go_like_something = 0x7f06009f;
    public static final int god_comment = 0x7f060177;
    public static final int good_comment = 0x7f06017f;
    /**
     * The ten fields ending in _client_inavailable take 0x7f060041 through 0x7f06004a. Their order
     * of value is wechat, google_plus, qq, pinterest, instagram, yixin, line, kakaotalk,
     * kakaostory, whatsapp, so neighbours by value are not neighbours in this listing.
     */
    public static final int google_plus_client_inavailable = 0x7f060042;
    public static final int googleplus = 0x7f06005e;
    public static final int hello_world = 0x7f06008d;
    public static final int help = 0x7f0600ce;
    public static final int hint_login = 0x7f0601f4;
    public static final int home_page = 0x7f0600ac;
    public static final int hot_game = 0x7f06021b;
    public static final int i_wantto_release = 0x7f06018d;
    public static final int i_wantto_review = 0x7f06018e;
    public static final int image_already_has = 0x7f060182;
    public static final int image_info = 0x7f060162;
    public static final int image_page = 0x7f0600ae;
    public static final int info = 0x7f060161;
    public static final int info_comment = 0x7f06013e;
    public static final int info_empty = 0x7f060153;
    public static final int info_empty_min = 0x7f060154;
    public static final int info_incomplete = 0x7f06020f;
    public static final int info_is_solong = 0x7f06013d;
    public static final int init_data_fail = 0x7f0601c9;
    public static final int input_comment = 0x7f060184;
    public static final int input_number = 0x7f0601d2;
    public static final int input_signature = 0x7f0601a5;
    public static final int input_title = 0x7f060151;
    public static final int input_your_review = 0x7f060163;
    public static final int instagram = 0x7f060066;
    public static final int instagram_client_inavailable = 0x7f060045;
    public static final int install_app = 0x7f0601dd;
    public static final int install_count = 0x7f060128;
    /**
     * This field closes a six-value run from 0x7f060070 to 0x7f060075. The run begins with
     * instapaper and continues through instapaper_email, instapaper_pwd, instapaper_login and
     * instapaper_logining before reaching this field. facebookmessenger then takes the next value,
     * 0x7f060076.
     */
    public static final int instapager_email_or_password_incorrect = 0x7f060075;
    public static final int instapaper = 0x7f060070;
    public static final int instapaper_email = 0x7f060071;
    public static final int instapaper_login = 0x7f060073;
    public static final int instapaper_logining = 0x7f060074;
    public static final int instapaper_pwd = 0x7f060072;
    public static final int integral = 0x7f0601f1;
    public static final int integral_exchange = 0x7f060219;
    public static final int integral_shop = 0x7f0601f8;
    public static final int ip_restricted = 0x7f060168;
    public static final int is_clear_cache = 0x7f0600f0;
    public static final int is_collect_already = 0x7f060172;
    public static final int is_login_out = 0x7f060102;
    public static final int is_praise_already = 0x7f060171;
    public static final int joke_page = 0x7f0600ad;
    public static final int joke_pull = 0x7f0600f8;
    public static final int just_to_login = 0x7f060220;
    public static final int just_to_prize = 0x7f0601da;
    public static final int just_to_share = 0x7f0601d0;
    public static final int jy_notify_info = 0x7f06009b;
    public static final int kaixin = 0x7f060054;
    public static final int kakaostory = 0x7f06006b;
    public static final int kakaostory_client_inavailable = 0x7f060049;
    public static final int kakaotalk = 0x7f06006a;
    public static final int kakaotalk_client_inavailable = 0x7f060048;
    public static final int last_position = 0x7f060176;
    public static final int level_introduction = 0x7f0601f6;
    public static final int light_mode = 0x7f0600cb;
    public static final int line = 0x7f06006c;
    public static final int line_client_inavailable = 0x7f060047;
    public static final int linkedin = 0x7f06005d;
    public static final int load_end = 0x7f060091;
    public static final int load_fail = 0x7f060095;
    public static final int load_info_fail = 0x7f06009e;
    public static final int load_userinfo = 0x7f060089;
    public static final int load_userinfo_error = 0x7f06008a;
    public static final int loading = 0x7f060090;
    public static final int login = 0x7f060100;
    public static final int login_alert_info = 0x7f0600be;
    public static final int login_cancle = 0x7f060087;
    public static final int login_fail = 0x7f060101;
    public static final int login_found = 0x7f060088;
    public static final int login_info = 0x7f060158;
    public static final int login_jy = 0x7f060157;
    public static final int login_out_info = 0x7f0601ae;
    public static final int login_tv = 0x7f0600fc;
    public static final int logo_360_tv = 0x7f0600a7;
    public static final int lottery_tab = 0x7f060226;
    public static final int lv_string = 0x7f0601f5;
    public static final int main_component = 0x7f06012f;
    public static final int message = 0x7f060191;
    public static final int message_center = 0x7f06021e;
    public static final int message_value = 0x7f060192;
    public static final int mine = 0x7f060228;
    public static final int mingdao = 0x7f060069;
    public static final int mingdao_share_content = 0x7f060079;
    public static final int mobel_down_info = 0x7f0601c6;
    public static final int money = 0x7f0601f0;
    public static final int more = 0x7f0600a2;
    public static final int more_update_item = 0x7f06016e;
    public static final int my_cold = 0x7f0601e3;
    public static final int my_cold_value = 0x7f0601f9;
    public static final int my_collect = 0x7f0600c2;
    public static final int my_join = 0x7f0600c5;
    public static final int my_message = 0x7f0600c3;
    public static final int my_prize = 0x7f0601fa;
    public static final int my_release = 0x7f0600c0;
    public static final int my_review = 0x7f06018f;
    public static final int my_task = 0x7f0601f3;
    public static final int name = 0x7f0601a3;
    public static final int name_hint = 0x7f060235;
    public static final int neteasemicroblog = 0x7f060059;
    public static final int network_error = 0x7f0601d3;
    public static final int network_load_error = 0x7f060093;
    public static final int new_review = 0x7f06017c;
    public static final int next_step = 0x7f060160;
    public static final int nick = 0x7f06022d;
    public static final int night_color = 0x7f0601bc;
    public static final int night_mode = 0x7f0600cc;
    public static final int no = 0x7f0600d0;
    public static final int no_cache = 0x7f0600fa;
    public static final int no_cache_clear = 0x7f0600fb;
    public static final int no_cold = 0x7f060208;
    public static final int no_comment = 0x7f060179;
    public static final int no_data_market = 0x7f0600a0;
    public static final int no_exchange = 0x7f060205;
    public static final int no_exchange_record = 0x7f060207;
    public static final int no_item = 0x7f060092;
    public static final int no_joke_tag = 0x7f06022a;
    public static final int no_lottery_record = 0x7f060206;
    public static final int no_message = 0x7f060240;
    public static final int no_more_item = 0x7f06016c;
    public static final int no_network = 0x7f0600a3;
    public static final int no_network_info = 0x7f060218;
    public static final int no_network_turntable = 0x7f0601c8;
    public static final int no_record = 0x7f06014e;
    public static final int no_review_info = 0x7f060178;
    public static final int no_thanks = 0x7f0600f5;
    public static final int no_win_lottery = 0x7f0601cc;
    public static final int not_login = 0x7f0601af;
    public static final int not_save = 0x7f060140;
    public static final int now_win_lottery_info = 0x7f0601fb;
    public static final int number_error = 0x7f0601db;
    public static final int ok = 0x7f060111;
    public static final int open = 0x7f0600b0;
    public static final int open_sound = 0x7f0600c8;
    public static final int option_success = 0x7f0600b8;
    public static final int orange_color = 0x7f0601bb;
    public static final int pass_add_cold = 0x7f0601ee;
    public static final int phone_number = 0x7f060234;
    public static final int phone_number_hint = 0x7f060236;
    public static final int photo = 0x7f06014a;
    public static final int pinterest = 0x7f060061;
    public static final int pinterest_client_inavailable = 0x7f060044;
    public static final int play_audio_fail = 0x7f06016f;
    public static final int please_choose_pic = 0x7f060145;
    public static final int pocket = 0x7f06006f;
    public static final int praise = 0x7f0601e7;
    public static final int praise_thr_info = 0x7f0601eb;
    public static final int press_record = 0x7f06015d;
    public static final int primary_joker = 0x7f0601f7;
    public static final int prize_address = 0x7f060239;
    public static final int prize_address_hint = 0x7f06023a;
    public static final int prize_money = 0x7f060209;
    public static final int prize_money_account = 0x7f06020b;
    public static final int prize_money_tv = 0x7f06020a;
    public static final int prize_name = 0x7f060200;
    public static final int prize_time = 0x7f0601ff;
    /**
     * Only the six pull_to_refresh_ fields with pull, release or refreshing labels sit low, at
     * 0x7f060025 through 0x7f06002a. In that run the three plain labels come before the three
     * from_bottom labels. The three others, load_success, error_info and try, sit far away at
     * 0x7f06023c through 0x7f06023e.
     */
    public static final int pull_to_refresh_error_info = 0x7f06023d;
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f060028;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f06002a;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f060029;
    public static final int pull_to_refresh_load_success = 0x7f06023c;
    public static final int pull_to_refresh_pull_label = 0x7f060025;
    public static final int pull_to_refresh_refreshing_label = 0x7f060027;
    public static final int pull_to_refresh_release_label = 0x7f060026;
    public static final int pull_to_refresh_try = 0x7f06023e;
    public static final int qq = 0x7f060060;
    public static final int qq_bind = 0x7f0601aa;
    public static final int qq_client_inavailable = 0x7f060043;
    public static final int qq_login = 0x7f060156;
    public static final int qq_number = 0x7f060237;
    public static final int qq_number_hint = 0x7f060238;
    public static final int qq_out = 0x7f060105;
    public static final int qzone = 0x7f06004d;
    public static final int recommend_to_friends = 0x7f060198;
    public static final int record_fail = 0x7f060150;
    public static final int record_time_too_short = 0x7f06014f;
    public static final int red_color = 0x7f0601ba;
    public static final int refresh = 0x7f06016b;
    public static final int release_empty_info = 0x7f06019f;
    public static final int renren = 0x7f060053;
    public static final int repeat_load = 0x7f060096;
    public static final int reply = 0x7f06017a;
    public static final int report = 0x7f06010d;
    public static final int report_fail = 0x7f060084;
    public static final int report_suc = 0x7f06010f;
    public static final int request_fail = 0x7f0600a6;
    public static final int restrict = 0x7f0601f2;
    public static final int review = 0x7f0600c6;
    public static final int review_app = 0x7f0600f3;
    public static final int review_app_info = 0x7f0600f4;
    public static final int review_empty_info = 0x7f06019b;
    public static final int review_info_empty = 0x7f06017b;
    public static final int review_isgood = 0x7f060187;
    public static final int review_loading = 0x7f060167;
    public static final int review_not_funny = 0x7f060188;
    public static final int reward_info = 0x7f0601ef;
    public static final int save = 0x7f06023b;
    public static final int save_draft = 0x7f06013f;
    public static final int save_history = 0x7f0600ee;
    public static final int save_image_success = 0x7f060181;
    public static final int score = 0x7f0600f6;
    public static final int sdcard_not_available = 0x7f06013a;
    public static final int send = 0x7f0601d1;
    public static final int send_message = 0x7f06023f;
    public static final int send_qq = 0x7f0601b3;
    public static final int send_share_wx = 0x7f0601b1;
    public static final int setting = 0x7f0600cd;
    public static final int sex = 0x7f06022e;
    public static final int share_cancel = 0x7f060080;
    public static final int share_deny = 0x7f060081;
    public static final int share_error = 0x7f060083;
    public static final int share_fail = 0x7f06007f;
    public static final int share_fail_info = 0x7f06009a;
    public static final int share_jiwai = 0x7f060085;
    /**
     * share_ fields are scattered across separate runs rather than grouped by value. One run lies
     * near 0x7f060077–0x7f060083 next to the platform names. Another goes from send_share_wx at
     * 0x7f0601b1 through share_jy_info at 0x7f0601b8. A third holds the share_lottery_ fields at
     * 0x7f0601d7–0x7f0601d9, plus 0x7f0601dc for share_lottery_success.
     */
    public static final int share_jy_info = 0x7f0601b8;
    public static final int share_lottery_info = 0x7f0601d8;
    public static final int share_lottery_prize = 0x7f0601d9;
    public static final int share_lottery_success = 0x7f0601dc;
    public static final int share_lottery_title = 0x7f0601d7;
    public static final int share_more = 0x7f060099;
    public static final int share_my_pic = 0x7f060143;
    public static final int share_qq_zone = 0x7f0601b4;
    public static final int share_qqw = 0x7f0601b5;
    public static final int share_sina = 0x7f0601b6;
    public static final int share_sms = 0x7f0601b7;
    public static final int share_suc = 0x7f06007e;
    public static final int share_title = 0x7f060098;
    public static final int share_to = 0x7f06007d;
    public static final int share_to_mingdao = 0x7f06007a;
    public static final int share_to_qq = 0x7f060078;
    public static final int share_to_qzone = 0x7f060077;
    public static final int share_to_qzone_default = 0x7f06007b;
    public static final int share_to_wx = 0x7f0601d4;
    public static final int share_unknown = 0x7f060082;
    public static final int share_wx = 0x7f060211;
    public static final int share_wx_hint = 0x7f060213;
    public static final int share_wxy = 0x7f0601b2;
    public static final int shortmessage = 0x7f060056;
    public static final int signature = 0x7f0601a8;
    public static final int sina_bind = 0x7f0601ab;
    public static final int sina_login = 0x7f060152;
    public static final int sina_out = 0x7f060104;
    public static final int sinaweibo = 0x7f06004b;
    public static final int sohumicroblog = 0x7f060057;
    public static final int sohusuishenkan = 0x7f060058;
    public static final int sorry_money = 0x7f060212;
    public static final int sorry_no_data = 0x7f0600a4;
    public static final int spb_default_speed = 0x7f06008b;
    public static final int start_down = 0x7f060217;
    public static final int status = 0x7f0601fd;
    public static final int stop_record = 0x7f06015e;
    public static final int str_auth_error = 0x7f060119;
    public static final int str_copy_fail = 0x7f06011b;
    public static final int str_copy_suc = 0x7f06011a;
    public static final int str_grft_exchange = 0x7f060214;
    public static final int str_grft_exchange_hint = 0x7f060215;
    public static final int str_info_ding = 0x7f060165;
    public static final int str_info_reply = 0x7f060166;
    public static final int str_login_cancle = 0x7f060118;
    public static final int str_login_fail = 0x7f060117;
    public static final int str_login_suc = 0x7f060116;
    /**
     * The str_ fields fall into two runs. str_sina, str_qq and str_qzone take 0x7f0600fd through
     * 0x7f0600ff. str_login_suc through str_please_enter_the_content take 0x7f060116 through
     * 0x7f06011d, in the order login_suc, login_fail, login_cancle, auth_error, copy_suc,
     * copy_fail, share, please_enter_the_content.
     */
    public static final int str_net_loading = 0x7f06018b;
    public static final int str_no_joke = 0x7f060189;
    public static final int str_please_enter_the_content = 0x7f06011d;
    public static final int str_qq = 0x7f0600fe;
    public static final int str_qzone = 0x7f0600ff;
    public static final int str_restart_net = 0x7f06018a;
    public static final int str_share = 0x7f06011c;
    public static final int str_sina = 0x7f0600fd;
    public static final int str_tip_collect = 0x7f060113;
    public static final int style = 0x7f0600c7;
    public static final int sub_record = 0x7f06014c;
    public static final int submission = 0x7f060135;
    public static final int submission_image = 0x7f060141;
    public static final int submission_image_fail = 0x7f060142;
    public static final int submission_joke = 0x7f060139;
    public static final int submission_joke_fail = 0x7f06013b;
    public static final int submission_loading = 0x7f06015b;
    public static final int submission_review = 0x7f06015a;
    public static final int submission_sound_fail = 0x7f06015c;
    /**
     * submission_success, submission_review, submission_loading and submission_sound_fail take
     * 0x7f060159 through 0x7f06015c. The other submission_ fields sit lower, between 0x7f060135
     * and 0x7f06015a, mixed in with names such as upload_info at 0x7f06013c and photo at
     * 0x7f06014a.
     */
    public static final int submission_success = 0x7f060159;
    public static final int submission_text = 0x7f060136;
    public static final int submission_value = 0x7f060137;
    public static final int submission_voice = 0x7f06014b;
    public static final int submit = 0x7f060134;
    public static final int sure_modify = 0x7f0601a7;
    public static final int surplus_word = 0x7f0601a6;
    public static final int system_alert = 0x7f060110;
    public static final int system_setting = 0x7f06021f;
    public static final int talk_anything = 0x7f060133;
    /**
     * The eight taobao_common_ fields fill 0x7f06001d through 0x7f060024. Their first six
     * suffixes, info_exist, info_interrupt, pause, continue, cancel and
     * download_notification_prefix, take values in the same order as the first six umeng_common_
     * fields at 0x7f060000 through 0x7f060005.
     */
    public static final int taobao_common_action_cancel = 0x7f060021;
    public static final int taobao_common_action_continue = 0x7f060020;
    public static final int taobao_common_action_info_exist = 0x7f06001d;
    public static final int taobao_common_action_pause = 0x7f06001f;
    public static final int taobao_common_download_failed = 0x7f060024;
    public static final int taobao_common_download_notification_prefix = 0x7f060022;
    public static final int taobao_common_info_interrupt = 0x7f06001e;
    public static final int taobao_common_network_break_alert = 0x7f060023;
    /**
     * The nineteen taobao_xp_ fields fill 0x7f06002b through 0x7f06003d without a gap. size is
     * lowest and pickup is highest. weibo_oauth_regiseter, website and weibo_upload_content then
     * take 0x7f06003e through 0x7f060040, directly ahead of the _client_inavailable run.
     */
    public static final int taobao_xp_action_browse = 0x7f06002d;
    public static final int taobao_xp_action_call = 0x7f06002f;
    public static final int taobao_xp_action_download = 0x7f06002e;
    public static final int taobao_xp_action_open = 0x7f06002c;
    public static final int taobao_xp_back = 0x7f060033;
    public static final int taobao_xp_back_to_top = 0x7f060031;
    public static final int taobao_xp_dowloadOrNot = 0x7f060037;
    public static final int taobao_xp_dowload_dialog_cinfo = 0x7f060036;
    public static final int taobao_xp_dowload_dialog_dinfo = 0x7f060035;
    public static final int taobao_xp_failed_loading = 0x7f060038;
    public static final int taobao_xp_info_banner_deprecated = 0x7f06003a;
    public static final int taobao_xp_more = 0x7f060032;
    public static final int taobao_xp_more_content = 0x7f06003c;
    public static final int taobao_xp_network_break_alert = 0x7f060030;
    public static final int taobao_xp_no_browser_tips = 0x7f06003b;
    public static final int taobao_xp_pickup = 0x7f06003d;
    public static final int taobao_xp_size = 0x7f06002b;
    public static final int taobao_xp_tip_download_pre = 0x7f060039;
    public static final int taobao_xp_title_info = 0x7f060034;
    public static final int task_center = 0x7f06021c;
    public static final int tencentweibo = 0x7f06004c;
    public static final int text_comment = 0x7f0601e9;
    public static final int title_so_long = 0x7f060155;
    public static final int to_bind = 0x7f060231;
    public static final int to_login_info = 0x7f060221;
    /**
     * The toast_ fields share one run with other names, from toast_suc at 0x7f06011e to
     * download_image_faield at 0x7f060127. In that run comment_suc, comment_request_busy and
     * comment_request_limit come between toast_suc and toast_fail. The run continues straight on
     * from the str_ run that ends at 0x7f06011d.
     */
    public static final int toast_fail = 0x7f060122;
    public static final int toast_net_fail = 0x7f060125;
    public static final int toast_submit = 0x7f060123;
    public static final int toast_suc = 0x7f06011e;
    public static final int toast_to_prepare = 0x7f060124;
    public static final int today_already_share = 0x7f0601cb;
    public static final int today_already_turntable = 0x7f0601ca;
    public static final int today_start = 0x7f0601e4;
    public static final int today_task = 0x7f0601e2;
    public static final int tumblr = 0x7f060063;
    public static final int turntable_title = 0x7f0601bf;
    public static final int twitter = 0x7f060052;
    /**
     * The fifteen umeng_common_ fields take the lowest values in the table, 0x7f060000 through
     * 0x7f06000e. umeng_common_action_info_exist sits at 0x7f060000, which is 2131099648 in
     * decimal. Counting the runs noted above, every number from 0x7f060000 to 0x7f06008c is used
     * by some field, with no gap.
     */
    public static final int umeng_common_action_cancel = 0x7f060004;
    public static final int umeng_common_action_continue = 0x7f060003;
    public static final int umeng_common_action_info_exist = 0x7f060000;
    public static final int umeng_common_action_pause = 0x7f060002;
    public static final int umeng_common_download_failed = 0x7f06000a;
    public static final int umeng_common_download_finish = 0x7f06000b;
    public static final int umeng_common_download_notification_prefix = 0x7f060005;
    public static final int umeng_common_icon = 0x7f06000e;
    public static final int umeng_common_info_interrupt = 0x7f060001;
    public static final int umeng_common_network_break_alert = 0x7f060009;
    public static final int umeng_common_patch_finish = 0x7f06000c;
    public static final int umeng_common_pause_notification_prefix = 0x7f060006;
    public static final int umeng_common_silent_download_finish = 0x7f06000d;
    public static final int umeng_common_start_download_notification = 0x7f060007;
    public static final int umeng_common_start_patch_notification = 0x7f060008;
    public static final int un_use = 0x7f0601be;
    public static final int unbind = 0x7f0601ad;
    public static final int update_info_fail = 0x7f06009d;
    public static final int update_item_info = 0x7f06016d;
    public static final int update_no_item = 0x7f060097;
    public static final int upload_fail = 0x7f0600a5;
    public static final int upload_info = 0x7f06013c;
    public static final int upload_voice_info = 0x7f06014d;
    public static final int use_info = 0x7f06012e;
    public static final int use_login_button = 0x7f06007c;
    public static final int user_address = 0x7f0600dd;
    public static final int user_address_hint = 0x7f0600de;
    public static final int user_bind_unopened = 0x7f0600e1;
    public static final int user_center = 0x7f0600bf;
    public static final int user_collect = 0x7f0600c4;
    public static final int user_collect_value = 0x7f06010b;
    public static final int user_comment_empty_info = 0x7f06019e;
    public static final int user_comment_restricted = 0x7f06016a;
    public static final int user_comment_value = 0x7f060225;
    public static final int user_doday_money = 0x7f0600ea;
    public static final int user_first_login = 0x7f060106;
    public static final int user_first_login_hint = 0x7f060107;
    public static final int user_first_money = 0x7f0600e9;
    public static final int user_info = 0x7f06022b;
    /**
     * user_info_suc, user_info_fail, user_info_10, user_info_12, user_info_cover_1,
     * user_info_cover_7 and user_info_cover_fail take 0x7f0600e2 through 0x7f0600e8 in that order.
     * user_first_money at 0x7f0600e9 and user_doday_money at 0x7f0600ea follow directly after.
     */
    public static final int user_info_10 = 0x7f0600e4;
    public static final int user_info_12 = 0x7f0600e5;
    public static final int user_info_cover_1 = 0x7f0600e6;
    public static final int user_info_cover_7 = 0x7f0600e7;
    public static final int user_info_cover_fail = 0x7f0600e8;
    public static final int user_info_fail = 0x7f0600e3;
    public static final int user_info_suc = 0x7f0600e2;
    public static final int user_integral = 0x7f060193;
    /**
     * The user_nickname, user_name, user_mobile and user_qq groups each hold a plain field, a
     * _hint field and a _max field, and each group uses three consecutive values. Together they
     * cover 0x7f0600d1 through 0x7f0600dc, in the order nickname, name, mobile, qq. user_address
     * and user_address_hint come next at 0x7f0600dd and 0x7f0600de.
     */
    public static final int user_mobile = 0x7f0600d7;
    public static final int user_mobile_hint = 0x7f0600d8;
    public static final int user_mobile_max = 0x7f0600d9;
    /**
     * user_qq_please at 0x7f0600df comes before user_mobile_please at 0x7f0600e0, which is the
     * reverse of the order those two groups hold in the _hint and _max run. user_bind_unopened
     * takes the value between this field and the user_info_ run, 0x7f0600e1.
     */
    public static final int user_mobile_please = 0x7f0600e0;
    public static final int user_monry = 0x7f060194;
    public static final int user_monry_value = 0x7f060195;
    public static final int user_name = 0x7f0600d4;
    public static final int user_name_hint = 0x7f0600d5;
    public static final int user_name_max = 0x7f0600d6;
    public static final int user_nickname = 0x7f0600d1;
    public static final int user_nickname_hint = 0x7f0600d2;
    public static final int user_nickname_max = 0x7f0600d3;
    public static final int user_no_login = 0x7f0600b9;
    public static final int user_qq = 0x7f0600da;
    public static final int user_qq_hint = 0x7f0600db;
    public static final int user_qq_max = 0x7f0600dc;
    public static final int user_qq_please = 0x7f0600df;
    public static final int user_release = 0x7f0600c1;
    public static final int user_release_empty_info = 0x7f0601a0;
    public static final int user_review = 0x7f060190;
    public static final int user_review_empty_info = 0x7f06019c;
    public static final int user_space = 0x7f0600eb;
    public static final int user_submission_value = 0x7f060138;
    public static final int user_task_info = 0x7f060222;
    public static final int using = 0x7f0601bd;
    public static final int vkontakte = 0x7f060065;
    public static final int voice_page = 0x7f0600af;
    public static final int website = 0x7f06003f;
    public static final int wechat = 0x7f06004e;
    public static final int wechat_client_inavailable = 0x7f060041;
    public static final int wechatfavorite = 0x7f060050;
    public static final int wechatmoments = 0x7f06004f;
    public static final int weibo_oauth_regiseter = 0x7f06003e;
    public static final int weibo_upload_content = 0x7f060040;
    public static final int whatsapp = 0x7f06006e;
    public static final int whatsapp_client_inavailable = 0x7f06004a;
    /**
     * wheel_of_fortune at 0x7f06021a sits in a run that covers integral_exchange at 0x7f060219 and
     * hot_game, task_center, exchange_center, message_center, system_setting and just_to_login at
     * 0x7f06021b through 0x7f060220. The run then continues through to_login_info, user_task_info,
     * comment and comment_value at 0x7f060221–0x7f060224.
     */
    public static final int wheel_of_fortune = 0x7f06021a;
    public static final int wifi_down_info = 0x7f0601c5;
    public static final int win_lottery = 0x7f0601cd;
    public static final int win_lottery_info = 0x7f0601ce;
    public static final int wonderful_app = 0x7f0600ca;
    public static final int yixin = 0x7f060067;
    public static final int yixin_client_inavailable = 0x7f060046;
    public static final int yixinmoments = 0x7f060068;
    public static final int youdao = 0x7f06005b;
}
