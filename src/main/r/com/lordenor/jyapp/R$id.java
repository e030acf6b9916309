/*
 * Declares named int constants and no behaviour. Every field is a public static final int set from
 * a literal, so other code reads a value by name and the compiler copies that literal into the
 * reading class. Nothing is computed or changed at run time, so there is no shared mutable state
 * and no call order to respect. The values lie in a narrow band just above two billion. Names that
 * begin alike often hold neighbouring numbers, but numeric order does not follow declaration
 * order, so code should refer to each field by name and not derive one value from another.
 */
package com.lordenor.jyapp;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, but its fields are read through the class name, for example R$id.ok, and need no
 * instance. The dollar sign is an ordinary identifier character here and must be spelled out in
 * every reference. Where one of these values is passed to a findViewById call, the result is the
 * view in that hierarchy carrying the id, or null when no view there carries it.
 */
public final class R$id {
    /**
     * Each field is a constant variable, so javac writes 2131230939 directly into any class that
     * reads this field. If a number here is edited, every class that reads it must be recompiled,
     * or it keeps the old literal. This field and the next start with capitals, so they sort ahead
     * of the lowercase names. Yet this one is 2 larger than AuditViewGroup: declaration order and
     * numeric order disagree from the very first pair. The value between them, 2131230938, belongs
     * to slide_img further down.
     */
    public static final int AuditBottemGroup = 2131230939;
    public static final int AuditViewGroup = 2131230937;
    public static final int accordion = 2131230751;
    /**
     * The four action_ fields are declared back, close, forward, reflush, but numbered back
     * 2131231230, forward 2131231231, reflush 2131231232, close 2131231233. actionbar sits just
     * below them at 2131231229. A loop or range check that expects name order to match number
     * order would visit these in a different sequence.
     */
    public static final int action_back = 2131231230;
    public static final int action_close = 2131231233;
    public static final int action_forward = 2131231231;
    public static final int action_reflush = 2131231232;
    public static final int actionbar = 2131231229;
    public static final int actionbar_actions = 2131231246;
    public static final int actionbar_home = 2131231237;
    public static final int actionbar_home_is_back = 2131231243;
    public static final int actionbar_home_left = 2131231242;
    public static final int actionbar_item = 2131231248;
    public static final int actionbar_plus = 2131231245;
    public static final int actionbar_title = 2131231239;
    public static final int actionbar_title_indicator = 2131231240;
    public static final int actionbar_title_right = 2131231241;
    public static final int actionbar_title_view = 2131231238;
    public static final int actionbar_view_plus = 2131231244;
    public static final int activity_chooser_view_content = 2131230764;
    public static final int ad = 2131231039;
    public static final int adccc = 2131231040;
    /**
     * alignBounds 2131230738 and alignMargins 2131230739 are adjacent, and they fall inside an
     * unbroken run. That run goes left 2131230736, right 2131230737, these two, then standard
     * 2131230740 and tablet 2131230741, even though those six fields are spread across the file by
     * name.
     */
    public static final int alignBounds = 2131230738;
    public static final int alignMargins = 2131230739;
    public static final int alimama_rlayout = 2131230779;
    public static final int all_line = 2131230752;
    public static final int anim_img = 2131230835;
    public static final int anim_layout = 2131230834;
    public static final int anim_no_img = 2131230941;
    public static final int anim_ok_img = 2131230940;
    public static final int anim_tv = 2131230836;
    public static final int both = 2131230726;
    public static final int bottom_line = 2131230756;
    public static final int bt_user_address = 2131231006;
    public static final int bt_user_mobile = 2131231004;
    public static final int bt_user_name = 2131231003;
    public static final int bt_user_nickname = 2131230995;
    public static final int bt_user_qq = 2131231005;
    /**
     * btnCancel and btnOK are 2131230802 and 2131230803. Several other names also end in cancel or
     * ok: tv_cancel 2131230791, tv_ok 2131230792, ok 2131230832, taobao_xp_ok 2131231202 and
     * umeng_update_id_ok 2131231349. Each has its own number, so a comparison against one of them
     * never matches the others. labTitle 2131230797 and lib_labTitle 2131230805 differ by 8, and
     * they are likewise separate ids.
     */
    public static final int btnCancel = 2131230802;
    public static final int btnOK = 2131230803;
    public static final int btnQQ = 2131231095;
    public static final int btnSINA = 2131231094;
    public static final int cannel_button = 2131231301;
    public static final int cb_check_option = 2131230795;
    public static final int ci_unlogin_cover = 2131231024;
    public static final int ci_user_cover = 2131230822;
    /**
     * The three numbered ci_user_cover fields step by 6: 2131231306, 2131231312, 2131231318. The
     * gap comes from six-value blocks. Each block holds rl_god_comment, ci_user_cover,
     * tv_user_name, user_level, tv_comment_good and tv_comment_content with the same suffix, in
     * that order; block 1 spans 2131231305 to 2131231310. Computing ci_user_cover2 as
     * ci_user_cover1 plus 6 would bind callers to this spacing, which holds only for the literals
     * written here.
     */
    public static final int ci_user_cover1 = 2131231306;
    public static final int ci_user_cover2 = 2131231312;
    public static final int ci_user_cover3 = 2131231318;
    public static final int cn_navigationbar = 2131230870;
    public static final int collection = 2131231152;
    public static final int common_mask_guide = 2131231262;
    public static final int common_mask_tips = 2131231261;
    public static final int ct_copy_comment = 2131231102;
    public static final int ct_good_comment = 2131231100;
    public static final int ct_reply_comment = 2131231101;
    public static final int ct_review_joke = 2131231132;
    public static final int ct_submission_cancel = 2131231163;
    public static final int ct_submission_ok = 2131231164;
    public static final int ct_submmsion_joke = 2131231131;
    public static final int ct_today_task = 2131231133;
    public static final int cubein = 2131230742;
    public static final int cubeout = 2131230743;
    public static final int cw_gif_play = 2131230955;
    public static final int cw_message_push = 2131230954;
    public static final int default_activity_button = 2131230768;
    public static final int describle = 2131231291;
    public static final int disabled = 2131230723;
    public static final int divier_line = 2131231124;
    public static final int doubleRipple = 2131230758;
    public static final int empty_container = 2131230917;
    public static final int error_container = 2131230918;
    public static final int error_layout = 2131231260;
    public static final int et_feedback_editor = 2131230866;
    public static final int et_info_editor = 2131230966;
    public static final int et_name_editor = 2131230790;
    public static final int et_receive_editor = 2131231139;
    public static final int et_review_edit = 2131231140;
    public static final int et_share_content = 2131230933;
    public static final int expand_activities_button = 2131230765;
    public static final int father1 = 2131230979;
    public static final int fl_inner = 2131231134;
    public static final int flip = 2131230731;
    public static final int fliphorizontal = 2131230745;
    public static final int flipvertical = 2131230744;
    /**
     * The footer_ fields run consecutively by number, not by name. footer_load_layout is
     * 2131231086, footer_progressbar 2131231087, footer_hint_textview 2131231088,
     * footer_error_layout 2131231089 and footer_error_text 2131231090. tv_error_try (2131231091)
     * and progressBar (2131231092) continue the same run without sharing the prefix.
     */
    public static final int footer_error_layout = 2131231089;
    public static final int footer_error_text = 2131231090;
    public static final int footer_hint_textview = 2131231088;
    public static final int footer_load_layout = 2131231086;
    public static final int footer_progressbar = 2131231087;
    public static final int fragment_container = 2131230776;
    public static final int grid_layout = 2131230967;
    /**
     * gridview holds 2131230720, the lowest value among the numbers in this stretch. The headroom
     * from it to Integer.MAX_VALUE (2147483647) is 16252927. Int arithmetic on these constants
     * wraps silently past that limit: 2131230720 + 16252928 becomes -2147483648. Sums or offsets
     * built from these values therefore need care or a long.
     */
    public static final int gridview = 2131230720;
    public static final int gv_gif_pic = 2131231051;
    public static final int gv_gif_view = 2131231068;
    public static final int gv_list = 2131230869;
    public static final int gv_loading = 2131231066;
    public static final int gv_share_list = 2131230777;
    public static final int image = 2131230769;
    public static final int imageview = 2131230780;
    public static final int imgFinish = 2131231331;
    public static final int impressionIv = 2131231290;
    public static final int indicator = 2131231295;
    public static final int iv_app_icon = 2131230785;
    public static final int iv_ctrl_sound = 2131231104;
    public static final int iv_delete_pic = 2131230975;
    public static final int iv_first_icon = 2131230907;
    public static final int iv_first_logo = 2131230963;
    public static final int iv_from_camera = 2131230976;
    public static final int iv_from_photo = 2131230977;
    public static final int iv_get_info = 2131231002;
    public static final int iv_gift_icon = 2131231045;
    public static final int iv_image_ad = 2131230906;
    public static final int iv_is_checked = 2131231356;
    public static final int iv_is_play = 2131230930;
    public static final int iv_is_share = 2131230851;
    public static final int iv_joke_mage = 2131230929;
    public static final int iv_joke_url = 2131231058;
    /**
     * The iv_lottery_ fields do not share one range. top 2131230981, left 2131230982, right
     * 2131230985, down 2131230986, wheel 2131230988 and start 2131230989 are interleaved with
     * tv_thrntable_layout 2131230983, tv_thrntable 2131230984 and tv_start_luck 2131230987. By
     * contrast, iv_lottery_failure 2131231359 and iv_lottery_icon 2131231360 lie far away, so the
     * prefix says nothing about numeric closeness.
     */
    public static final int iv_lottery_down = 2131230986;
    public static final int iv_lottery_failure = 2131231359;
    public static final int iv_lottery_icon = 2131231360;
    public static final int iv_lottery_left = 2131230982;
    public static final int iv_lottery_right = 2131230985;
    public static final int iv_lottery_start = 2131230989;
    public static final int iv_lottery_top = 2131230981;
    public static final int iv_lottery_wheel = 2131230988;
    public static final int iv_photo = 2131231042;
    public static final int iv_propaganda = 2131230964;
    public static final int iv_qzone_info = 2131231001;
    public static final int iv_reference_flag = 2131230858;
    public static final int iv_repeat_pic = 2131230920;
    public static final int iv_share_flag = 2131231075;
    public static final int iv_share_info = 2131231103;
    public static final int iv_share_qq = 2131231074;
    public static final int iv_share_wx = 2131231072;
    public static final int iv_share_wxf = 2131231073;
    public static final int iv_share_zone = 2131231071;
    public static final int iv_sina_info = 2131230999;
    public static final int iv_skip_item = 2131231105;
    public static final int iv_splash_bg = 2131230905;
    public static final int iv_splash_bolang = 2131230908;
    public static final int iv_splash_logo = 2131230911;
    public static final int iv_splash_name = 2131230961;
    public static final int iv_splash_text = 2131230912;
    public static final int iv_start = 2131231084;
    public static final int iv_submit_feed = 2131230867;
    public static final int iv_tag_flag = 2131231077;
    public static final int iv_tag_icon = 2131231076;
    public static final int iv_upload_pic = 2131230974;
    public static final int iv_user_cover = 2131230994;
    public static final int joke_content = 2131230840;
    public static final int joke_img = 2131230841;
    public static final int labCamera = 2131230806;
    public static final int labHint = 2131230804;
    public static final int labMessage = 2131230801;
    public static final int labMoney = 2131231326;
    public static final int labPhoto = 2131230807;
    public static final int labTitle = 2131230797;
    public static final int layout_gift_click = 2131231044;
    public static final int layout_setting = 2131230942;
    public static final int left = 2131230736;
    public static final int left_line = 2131230754;
    public static final int lib_labTitle = 2131230805;
    public static final int line = 2131230877;
    public static final int list = 2131231041;
    public static final int list_divier = 2131230771;
    public static final int list_line = 2131230772;
    public static final int ll_activity_info = 2131230770;
    public static final int ll_auto_down = 2131230950;
    public static final int ll_bottom_bar = 2131230927;
    public static final int ll_change_cover = 2131230821;
    public static final int ll_desktop_title = 2131230852;
    public static final int ll_dialog_container = 2131230796;
    public static final int ll_empty_layout = 2131231352;
    public static final int ll_feedback_container = 2131230864;
    public static final int ll_font_size = 2131230946;
    public static final int ll_home_navigation = 2131230871;
    public static final int ll_info_container = 2131230845;
    public static final int ll_joke_container = 2131231053;
    public static final int ll_joke_title = 2131231064;
    public static final int ll_level_container = 2131230893;
    public static final int ll_level_info = 2131231030;
    public static final int ll_level_layout = 2131230894;
    public static final int ll_login_layout = 2131231021;
    public static final int ll_menu_container = 2131231106;
    public static final int ll_message_container = 2131231122;
    public static final int ll_my_item = 2131231351;
    public static final int ll_option_container = 2131230793;
    public static final int ll_poppy_item = 2131231009;
    public static final int ll_record_container = 2131230924;
    public static final int ll_review_container = 2131231143;
    public static final int ll_root_view = 2131230934;
    public static final int ll_select_container = 2131230900;
    public static final int ll_setting_container = 2131230943;
    public static final int ll_share_option = 2131231070;
    public static final int ll_submission_container = 2131230965;
    public static final int ll_submission_title = 2131230925;
    public static final int ll_submissionpic_container = 2131230972;
    public static final int ll_talk_tray = 2131230861;
    public static final int ll_title_container = 2131231054;
    public static final int ll_unlogin_layout = 2131231023;
    public static final int ll_update_info = 2131230890;
    public static final int ll_user_info = 2131231013;
    public static final int ll_user_name = 2131230823;
    public static final int ll_user_signature = 2131230825;
    public static final int ll_voice_play = 2131231081;
    public static final int ll_wininfo_bottom_layout = 2131230992;
    public static final int ll_wininfo_top_layout = 2131230991;
    public static final int load_info = 2131230916;
    public static final int login_out_no = 2131231099;
    public static final int login_out_ok = 2131231098;
    public static final int lv_feedback_list = 2131230865;
    public static final int lv_lottery_list = 2131230898;
    public static final int lv_my_item = 2131231011;
    public static final int lv_my_review = 2131231012;
    public static final int lv_review = 2131230860;
    public static final int manualOnly = 2131230727;
    /**
     * menu_wx_share 2131231107, menu_wxp_share 2131231108 and this field at 2131231109 are
     * consecutive. From there the menu_ fields alternate with view_line3 to view_line8.
     * menu_qq_share is 2131231111, menu_qzon_share 2131231113, menu_qqweibo_share 2131231115,
     * menu_sinaweibo_share 2131231117, menu_message_share 2131231119 and menu_report 2131231121.
     * So consecutive menu_ values sit two apart, not one.
     */
    public static final int menu_collect = 2131231109;
    public static final int menu_message_share = 2131231119;
    public static final int menu_qq_share = 2131231111;
    public static final int menu_qqweibo_share = 2131231115;
    public static final int menu_qzon_share = 2131231113;
    public static final int menu_report = 2131231121;
    public static final int menu_sinaweibo_share = 2131231117;
    public static final int menu_wx_share = 2131231107;
    public static final int menu_wxp_share = 2131231108;
    public static final int mirror_search_text = 2131231299;
    public static final int money = 2131231329;
    public static final int move = 2131231151;
    public static final int munion_actionbar = 2131231247;
    public static final int my_submission = 2131231010;
    public static final int native_cta = 2131231130;
    public static final int native_icon_image = 2131231126;
    public static final int native_main_image = 2131231129;
    public static final int native_outer_view = 2131231125;
    public static final int native_text = 2131231128;
    public static final int native_title = 2131231127;
    public static final int newtip_area = 2131230782;
    public static final int newtip_iv = 2131230783;
    public static final int newtip_tv = 2131230784;
    /**
     * no is 2131230833 and ok is 2131230832. These constants can serve as case labels in a switch
     * on an int id. Because no and ok differ by one, a switch can tell them apart. Java rejects a
     * switch whose labels share a value, so two fields here that held the same number could not
     * both appear as labels in one switch.
     */
    public static final int no = 2131230833;
    public static final int nw_next_widget = 2131230928;
    public static final int nb_desktop_title = 2131230853;
    public static final int nb_title_bar = 2131230913;
    public static final int og_auto_down = 2131230952;
    public static final int og_font_size = 2131230948;
    public static final int og_integral_type = 2131230886;
    public static final int ok = 2131230832;
    public static final int pb_down_progress = 2131231052;
    public static final int pb_prepare_start = 2131231085;
    public static final int pb_reference = 2131230856;
    public static final int pb_voice_progress = 2131231080;
    public static final int pnlBody = 2131231325;
    public static final int pr_refresh = 2131230868;
    public static final int price = 2131231293;
    public static final int progress = 2131230915;
    public static final int progressBar = 2131231092;
    public static final int progress_container = 2131230914;
    public static final int promoter_price = 2131231292;
    public static final int ptr_progress = 2131231059;
    /**
     * pullDownFromTop 2131230728 belongs to one unbroken run. The run is disabled 2131230723,
     * pullFromStart 2131230724, pullFromEnd 2131230725, both 2131230726, manualOnly 2131230727,
     * this field, pullUpFromBottom 2131230729, rotate 2131230730 and flip 2131230731. Those names
     * are scattered across the declaration list but hold consecutive numbers.
     */
    public static final int pullDownFromTop = 2131230728;
    public static final int pullFromEnd = 2131230725;
    public static final int pullFromStart = 2131230724;
    public static final int pullUpFromBottom = 2131230729;
    /**
     * pull_to_refresh_image 2131231135, pull_to_refresh_progress 2131231136 and
     * pull_to_refresh_text 2131231137 are adjacent. pull_to_refresh_sub_text is 2131231266, which
     * is 129 higher than pull_to_refresh_text. Fields that share this prefix are not confined to
     * one range, so any test on a numeric span would miss the sub_text field.
     */
    public static final int pull_to_refresh_image = 2131231135;
    public static final int pull_to_refresh_progress = 2131231136;
    public static final int pull_to_refresh_sub_text = 2131231266;
    public static final int pull_to_refresh_text = 2131231137;
    public static final int pv_zoom_image = 2131231050;
    public static final int pw_gif_wheel = 2131231067;
    public static final int pw_wheel = 2131231043;
    public static final int rb_app_ratingbar = 2131231060;
    public static final int rectangle = 2131230759;
    public static final int repeat_container = 2131230919;
    public static final int report = 2131231153;
    public static final int right = 2131230737;
    public static final int right_line = 2131230755;
    public static final int rl_app_icon = 2131230909;
    public static final int rl_app_logo = 2131230910;
    public static final int rl_empty_layout = 2131231148;
    /**
     * rl_god_comment1, 2131231305, opens the first of the three six-value blocks. The next two
     * blocks open at rl_god_comment2 (2131231311) and rl_god_comment3 (2131231317).
     * tv_god_comment, without a suffix, sits at 2131231304, just below the first block and outside
     * the numbered series.
     */
    public static final int rl_god_comment1 = 2131231305;
    public static final int rl_god_comment2 = 2131231311;
    public static final int rl_god_comment3 = 2131231317;
    /**
     * The rl_home_ fields are consecutive: content 2131230878, desktop 2131230879, game
     * 2131230880, lottery 2131230881, user 2131230882. tooltipframelayout at 2131230883 follows
     * right after them numerically, although it is declared much later in the file.
     */
    public static final int rl_home_content = 2131230878;
    public static final int rl_home_desktop = 2131230879;
    public static final int rl_home_game = 2131230880;
    public static final int rl_home_lottery = 2131230881;
    public static final int rl_home_user = 2131230882;
    public static final int rl_info_container = 2131230859;
    public static final int rl_joke_container = 2131230842;
    public static final int rl_joke_list = 2131230889;
    public static final int rl_joke_thumb = 2131231065;
    public static final int rl_menu_refrence = 2131230855;
    public static final int rl_splash_container = 2131230904;
    public static final int rl_tab_container = 2131231165;
    public static final int rotate = 2131230730;
    public static final int rotatedown = 2131230750;
    public static final int rotateup = 2131230749;
    public static final int rt_cancel = 2131230903;
    public static final int rt_check_all = 2131230901;
    public static final int rt_delete_check = 2131230902;
    public static final int rulename = 2131231328;
    public static final int rv_container = 2131231355;
    public static final int screen = 2131231236;
    public static final int scrollview = 2131230722;
    public static final int search_delete = 2131231298;
    public static final int search_edit = 2131231303;
    public static final int search_icon = 2131231302;
    public static final int search_icon_iv = 2131231297;
    public static final int section = 2131231250;
    public static final int sells = 2131231294;
    public static final int setting_line1 = 2131230949;
    public static final int setting_line2 = 2131230953;
    public static final int shape_bacground = 2131231364;
    public static final int simpleRipple = 2131230757;
    public static final int sl_joke_content = 2131231048;
    public static final int slide_img = 2131230938;
    /**
     * The four spb_interpolator_ fields are declared accelerate, acceleratedecelerate, decelerate,
     * linear. They are numbered accelerate 2131230732, linear 2131230733, acceleratedecelerate
     * 2131230734 and decelerate 2131230735. Mapping them by position in the file would pair the
     * wrong name with each number after the first.
     */
    public static final int spb_interpolator_accelerate = 2131230732;
    public static final int spb_interpolator_acceleratedecelerate = 2131230734;
    public static final int spb_interpolator_decelerate = 2131230735;
    public static final int spb_interpolator_linear = 2131230733;
    public static final int stack = 2131230746;
    public static final int standard = 2131230740;
    public static final int sv_image_container = 2131230926;
    public static final int tab_bottom_bg = 2131231166;
    public static final int tab_bottom_text = 2131231167;
    public static final int tablet = 2131230741;
    /**
     * taobao_common_ runs from 2131231168 (this field) to taobao_common_progress_bar at
     * 2131231177. Several suffixes here recur under umeng_common_, but the numbers are unrelated.
     * For example, taobao_common_title is 2131231175 and umeng_common_title is 2131231341, a gap
     * of 166. One set cannot stand in for the other.
     */
    public static final int taobao_common_app = 2131231168;
    public static final int taobao_common_appIcon = 2131231169;
    public static final int taobao_common_description = 2131231176;
    public static final int taobao_common_notification = 2131231174;
    public static final int taobao_common_notification_controller = 2131231171;
    public static final int taobao_common_progress_bar = 2131231177;
    public static final int taobao_common_progress_text = 2131231170;
    public static final int taobao_common_rich_notification_cancel = 2131231173;
    public static final int taobao_common_rich_notification_continue = 2131231172;
    public static final int taobao_common_title = 2131231175;
    public static final int taobao_tab_text = 2131231178;
    public static final int taobao_xp_ScrollView = 2131231203;
    public static final int taobao_xp_actionBar = 2131231196;
    public static final int taobao_xp_ad_action_btn = 2131231185;
    /**
     * taobao_xp_appIcon0 (2131231199) and the next field taobao_xp_appicon0 (2131231220) differ
     * only in the case of one letter. Java identifiers are case-sensitive, so both are legal and
     * distinct. Writing one where the other is meant compiles without complaint and yields a
     * number 21 away.
     */
    public static final int taobao_xp_appIcon0 = 2131231199;
    /**
     * The numbered appicon and apptext fields alternate. appicon0 is 2131231220 and apptext0
     * 2131231221, through appicon3 2131231226 and apptext3 2131231227. In this layout, appicon k
     * equals 2131231220 + 2k and apptext k equals 2131231221 + 2k; for k = 2 that gives 2131231224
     * and 2131231225.
     */
    public static final int taobao_xp_appicon0 = 2131231220;
    public static final int taobao_xp_appicon1 = 2131231222;
    public static final int taobao_xp_appicon2 = 2131231224;
    public static final int taobao_xp_appicon3 = 2131231226;
    public static final int taobao_xp_appname = 2131231200;
    public static final int taobao_xp_apptext0 = 2131231221;
    public static final int taobao_xp_apptext1 = 2131231223;
    public static final int taobao_xp_apptext2 = 2131231225;
    public static final int taobao_xp_apptext3 = 2131231227;
    public static final int taobao_xp_banner = 2131231179;
    public static final int taobao_xp_banner_more_txt = 2131231187;
    public static final int taobao_xp_cancel = 2131231197;
    public static final int taobao_xp_cm_title_bar_text = 2131231198;
    public static final int taobao_xp_content = 2131231186;
    public static final int taobao_xp_des = 2131231184;
    public static final int taobao_xp_des0 = 2131231208;
    public static final int taobao_xp_detail0 = 2131231210;
    public static final int taobao_xp_dev = 2131231201;
    public static final int taobao_xp_dlCon = 2131231207;
    public static final int taobao_xp_gallery_parent = 2131231204;
    public static final int taobao_xp_gallery_progress = 2131231206;
    public static final int taobao_xp_horizontalstip = 2131231205;
    public static final int taobao_xp_icon = 2131231181;
    public static final int taobao_xp_icon_area = 2131231180;
    public static final int taobao_xp_message = 2131231211;
    public static final int taobao_xp_more = 2131231209;
    public static final int taobao_xp_name = 2131231183;
    public static final int taobao_xp_new_tip = 2131231182;
    public static final int taobao_xp_ok = 2131231202;
    public static final int taobao_xp_panelHeight = 2131231195;
    public static final int taobao_xp_pb = 2131231188;
    public static final int taobao_xp_photo = 2131231212;
    public static final int taobao_xp_progressbar = 2131231235;
    public static final int taobao_xp_rootId = 2131231228;
    public static final int taobao_xp_size = 2131231213;
    public static final int taobao_xp_suppose = 2131231218;
    public static final int taobao_xp_suppose_iconparent = 2131231219;
    public static final int taobao_xp_swipeview = 2131231217;
    public static final int taobao_xp_webview = 2131231234;
    public static final int taskNumber = 2131231330;
    public static final int test_left = 2131231214;
    public static final int test_right = 2131231216;
    public static final int test_step = 2131231215;
    public static final int text = 2131231251;
    /**
     * textView (2131231093) and textview (2131230781) differ only by letter case, and their values
     * are 312 apart. The same care applies to the other near-identical pairs. webview is
     * 2131230721 and web_view 2131231038. scrollview is 2131230722 and taobao_xp_ScrollView
     * 2131231203. progress is 2131230915 and progressBar 2131231092.
     */
    public static final int textView = 2131231093;
    public static final int text_vp = 2131231265;
    public static final int textview = 2131230781;
    public static final int theme_layout = 2131231323;
    public static final int title = 2131230978;
    public static final int titlebar_container = 2131230760;
    public static final int titlebar_home = 2131230761;
    public static final int titlebar_option = 2131230763;
    public static final int titlebar_page = 2131230762;
    public static final int toast_gift_progress = 2131231327;
    public static final int today_listview = 2131230980;
    /**
     * The tooltip_ fields are numbered pointer_up 2131231332, contentholder 2131231333, contenttv
     * 2131231334 and pointer_down 2131231335. That is not the order in which they are declared.
     * tooltipframelayout shares the prefix but sits at 2131230883, far outside this range.
     */
    public static final int tooltip_contentholder = 2131231333;
    public static final int tooltip_contenttv = 2131231334;
    public static final int tooltip_pointer_down = 2131231335;
    public static final int tooltip_pointer_up = 2131231332;
    public static final int tooltipframelayout = 2131230883;
    public static final int top_divier = 2131231063;
    public static final int top_line = 2131230753;
    /**
     * The ts_ fields are declared find, game, home, release, user. They are numbered home
     * 2131230872, find 2131230873, release 2131230874, game 2131230875 and user 2131230876, just
     * above cn_navigationbar 2131230870 and ll_home_navigation 2131230871. rl_home_ has game and
     * user entries but no find or release counterpart.
     */
    public static final int ts_find_page = 2131230873;
    public static final int ts_game_page = 2131230875;
    public static final int ts_home_page = 2131230872;
    public static final int ts_release_page = 2131230874;
    public static final int ts_user_page = 2131230876;
    public static final int tv_activity_info = 2131230775;
    public static final int tv_ad_content = 2131231057;
    public static final int tv_ad_extension = 2131231056;
    public static final int tv_ad_title = 2131231055;
    public static final int tv_app_down = 2131230789;
    public static final int tv_app_info = 2131230787;
    public static final int tv_app_install = 2131231061;
    public static final int tv_app_name = 2131230786;
    public static final int tv_app_record = 2131230962;
    public static final int tv_app_size = 2131230788;
    public static final int tv_auto_down = 2131230951;
    public static final int tv_baidu_info = 2131230774;
    public static final int tv_bind_qq = 2131231000;
    public static final int tv_bind_sina = 2131230998;
    public static final int tv_cancel = 2131230791;
    public static final int tv_check_net = 2131230922;
    public static final int tv_close = 2131230892;
    public static final int tv_collect_count = 2131230849;
    public static final int tv_collment_count = 2131230847;
    /**
     * tv_comment_content1, 2131231310, closes the first six-value block. tv_comment_content2
     * (2131231316) and tv_comment_content3 (2131231322) close the other two. The value right after
     * the last block, 2131231323, belongs to theme_layout, so the blocks end there.
     */
    public static final int tv_comment_content1 = 2131231310;
    public static final int tv_comment_content2 = 2131231316;
    public static final int tv_comment_content3 = 2131231322;
    public static final int tv_comment_good1 = 2131231309;
    public static final int tv_comment_good2 = 2131231315;
    public static final int tv_comment_good3 = 2131231321;
    public static final int tv_contact_email = 2131230819;
    public static final int tv_contact_qq = 2131230818;
    public static final int tv_contact_web = 2131230820;
    public static final int tv_content = 2131231324;
    public static final int tv_down_ad = 2131231062;
    public static final int tv_draft_cancel = 2131230812;
    public static final int tv_empty_info = 2131231353;
    public static final int tv_error_try = 2131231091;
    public static final int tv_exchange_center = 2131231029;
    public static final int tv_exchange_name = 2131230814;
    public static final int tv_exchange_statue = 2131230815;
    public static final int tv_exchange_time = 2131230813;
    public static final int tv_exit = 2131230831;
    public static final int tv_expand_image = 2131231069;
    public static final int tv_feed_back = 2131231020;
    public static final int tv_font_size = 2131230947;
    public static final int tv_from_camera = 2131230798;
    public static final int tv_from_photo = 2131230800;
    public static final int tv_gift_cold = 2131231047;
    public static final int tv_gift_name = 2131231046;
    public static final int tv_give_ = 2131230773;
    public static final int tv_go_like = 2131231354;
    public static final int tv_god_comment = 2131231304;
    public static final int tv_image_item = 2131231161;
    public static final int tv_is_good = 2131230846;
    public static final int tv_joke_content = 2131231049;
    public static final int tv_joke_info = 2131230844;
    public static final int tv_joke_item = 2131231160;
    public static final int tv_joke_title = 2131230850;
    public static final int tv_just_share = 2131231363;
    public static final int tv_left_item = 2131230816;
    public static final int tv_level_info = 2131231031;
    public static final int tv_level_item = 2131231032;
    public static final int tv_login_info = 2131231026;
    public static final int tv_login_out = 2131230960;
    public static final int tv_lottery_center = 2131230896;
    public static final int tv_lottery_info = 2131230899;
    public static final int tv_lottery_left = 2131230895;
    public static final int tv_lottery_right = 2131230897;
    public static final int tv_message = 2131231123;
    public static final int tv_message_data = 2131231358;
    public static final int tv_message_editor = 2131230862;
    public static final int tv_more = 2131230778;
    public static final int tv_my_cold = 2131230884;
    public static final int tv_my_collect = 2131231034;
    public static final int tv_my_comment = 2131231035;
    public static final int tv_my_message = 2131231033;
    public static final int tv_my_prize = 2131230885;
    public static final int tv_my_release = 2131231036;
    public static final int tv_no_review = 2131231149;
    public static final int tv_not_save = 2131230810;
    public static final int tv_ok = 2131230792;
    public static final int tv_option_text = 2131230794;
    public static final int tv_progress_time = 2131231082;
    public static final int tv_qq_bind = 2131230828;
    public static final int tv_qq_login = 2131231096;
    public static final int tv_qq_name = 2131230827;
    public static final int tv_receive_title = 2131231138;
    public static final int tv_record_info = 2131230931;
    public static final int tv_repeat_info = 2131230921;
    public static final int tv_report = 2131230936;
    public static final int tv_review = 2131230971;
    public static final int tv_review_author = 2131231144;
    public static final int tv_review_cancle = 2131231142;
    public static final int tv_review_content = 2131231146;
    public static final int tv_review_count = 2131231145;
    public static final int tv_review_editor = 2131230887;
    public static final int tv_review_ok = 2131231141;
    public static final int tv_review_title = 2131231147;
    public static final int tv_right_item = 2131230817;
    public static final int tv_save = 2131231008;
    public static final int tv_save_draft = 2131230808;
    public static final int tv_send_comment = 2131230888;
    public static final int tv_send_message = 2131230863;
    public static final int tv_share_cancel = 2131231154;
    public static final int tv_share_count = 2131230848;
    public static final int tv_share_prize = 2131231362;
    public static final int tv_share_title = 2131231150;
    public static final int tv_sina_bind = 2131230830;
    public static final int tv_sina_login = 2131231097;
    public static final int tv_sina_name = 2131230829;
    public static final int tv_start_luck = 2131230987;
    public static final int tv_start_recorder = 2131230932;
    public static final int tv_sub_cancel = 2131231159;
    public static final int tv_sub_joke = 2131231156;
    public static final int tv_sub_pic = 2131231157;
    public static final int tv_sub_voice = 2131231158;
    public static final int tv_submission_pic = 2131230968;
    public static final int tv_submission_text = 2131230969;
    public static final int tv_submission_voice = 2131230970;
    public static final int tv_system_setting = 2131231037;
    public static final int tv_tag_content = 2131231079;
    public static final int tv_tag_title = 2131231078;
    public static final int tv_task_center = 2131231028;
    public static final int tv_task_info = 2131231022;
    public static final int tv_text_length = 2131231155;
    public static final int tv_thrntable = 2131230984;
    public static final int tv_thrntable_layout = 2131230983;
    public static final int tv_to_login = 2131231025;
    public static final int tv_to_share = 2131230766;
    public static final int tv_to_talk = 2131231019;
    public static final int tv_try = 2131230923;
    public static final int tv_update_info = 2131230891;
    public static final int tv_user_address = 2131231007;
    public static final int tv_user_cold = 2131231015;
    public static final int tv_user_collect = 2131231017;
    public static final int tv_user_comment = 2131231016;
    public static final int tv_user_content = 2131231357;
    public static final int tv_user_cover = 2131230993;
    public static final int tv_user_level = 2131231014;
    public static final int tv_user_message = 2131231027;
    /**
     * tv_user_name (2131230824) is not part of the numbered triple tv_user_name1 to tv_user_name3
     * (2131231307, 2131231313, 2131231319). Its own neighbours are ll_user_name 2131230823,
     * ll_user_signature 2131230825 and tv_user_signature 2131230826.
     */
    public static final int tv_user_name = 2131230824;
    public static final int tv_user_name1 = 2131231307;
    public static final int tv_user_name2 = 2131231313;
    public static final int tv_user_name3 = 2131231319;
    public static final int tv_user_signature = 2131230826;
    public static final int tv_user_submision = 2131231018;
    public static final int tv_voice_item = 2131231162;
    public static final int tv_voice_length = 2131231083;
    public static final int tv_win_count = 2131230990;
    public static final int tv_win_info = 2131231361;
    public static final int tw_check_version = 2131230944;
    public static final int tw_clear_cache = 2131230956;
    public static final int tw_contact_us = 2131230958;
    public static final int tw_help = 2131230959;
    public static final int tw_review_app = 2131230957;
    public static final int tw_save_history = 2131230945;
    /**
     * umeng_common_ runs from this field at 2131231336 to umeng_common_progress_bar at 2131231343,
     * declared in a different order from its numbers. notification_controller is 2131231337,
     * rich_notification_continue 2131231338, rich_notification_cancel 2131231339, notification
     * 2131231340, title 2131231341 and progress_text 2131231342.
     */
    public static final int umeng_common_icon_view = 2131231336;
    public static final int umeng_common_notification = 2131231340;
    public static final int umeng_common_notification_controller = 2131231337;
    public static final int umeng_common_progress_bar = 2131231343;
    public static final int umeng_common_progress_text = 2131231342;
    public static final int umeng_common_rich_notification_cancel = 2131231339;
    public static final int umeng_common_rich_notification_continue = 2131231338;
    public static final int umeng_common_title = 2131231341;
    /**
     * The umeng_update_ fields are numbered wifi_indicator 2131231344, close 2131231345, this
     * field 2131231346, id_check 2131231347, id_cancel 2131231348, id_ok 2131231349 and id_ignore
     * 2131231350. The next number, 2131231351, belongs to ll_my_item, so the group ends there.
     */
    public static final int umeng_update_content = 2131231346;
    public static final int umeng_update_id_cancel = 2131231348;
    public static final int umeng_update_id_check = 2131231347;
    public static final int umeng_update_id_close = 2131231345;
    public static final int umeng_update_id_ignore = 2131231350;
    public static final int umeng_update_id_ok = 2131231349;
    public static final int umeng_update_wifi_indicator = 2131231344;
    public static final int umeng_xp_action_btn = 2131231286;
    public static final int umeng_xp_addr = 2131231287;
    public static final int umeng_xp_banner = 2131231275;
    public static final int umeng_xp_content = 2131231256;
    public static final int umeng_xp_ew_content_frame = 2131231268;
    public static final int umeng_xp_ew_curtain = 2131231271;
    public static final int umeng_xp_ew_error = 2131231259;
    public static final int umeng_xp_ew_error_btn = 2131231263;
    public static final int umeng_xp_ew_footview = 2131231269;
    public static final int umeng_xp_ew_gridview = 2131231274;
    public static final int umeng_xp_ew_item_describle = 2131231279;
    public static final int umeng_xp_ew_item_imv = 2131231276;
    public static final int umeng_xp_ew_item_price = 2131231277;
    public static final int umeng_xp_ew_item_price_symbol = 2131231278;
    public static final int umeng_xp_ew_item_sells = 2131231289;
    public static final int umeng_xp_ew_layout_content = 2131231252;
    public static final int umeng_xp_ew_pageIndicator = 2131231264;
    public static final int umeng_xp_ew_page_loading = 2131231270;
    public static final int umeng_xp_ew_pager = 2131231249;
    public static final int umeng_xp_ew_root = 2131231267;
    public static final int umeng_xp_ew_search_result_content = 2131231273;
    public static final int umeng_xp_ew_search_result_layout = 2131231272;
    public static final int umeng_xp_ew_title_layout = 2131231253;
    public static final int umeng_xp_gallery = 2131231189;
    public static final int umeng_xp_gallery_page_pointer = 2131231190;
    public static final int umeng_xp_handler_grid_item_icon = 2131231192;
    public static final int umeng_xp_handler_grid_item_tv = 2131231194;
    public static final int umeng_xp_header_frame = 2131231254;
    public static final int umeng_xp_icon_area = 2131231191;
    public static final int umeng_xp_image = 2131231280;
    public static final int umeng_xp_name = 2131231282;
    public static final int umeng_xp_new_tip = 2131231193;
    public static final int umeng_xp_order = 2131231281;
    public static final int umeng_xp_orders = 2131231285;
    public static final int umeng_xp_preloading = 2131231258;
    public static final int umeng_xp_price = 2131231284;
    public static final int umeng_xp_promoterPrice = 2131231283;
    public static final int umeng_xp_publisher = 2131231288;
    public static final int under_line = 2131230857;
    public static final int upload_pic_layout = 2131230973;
    public static final int user_boy = 2131230996;
    public static final int user_cover = 2131230837;
    public static final int user_girl = 2131230997;
    /**
     * user_level (2131230839) has no digit suffix and stands apart from user_level1 to user_level3
     * (2131231308, 2131231314, 2131231320). It sits with user_cover 2131230837 and user_name
     * 2131230838, followed by joke_content at 2131230840.
     */
    public static final int user_level = 2131230839;
    public static final int user_level1 = 2131231308;
    public static final int user_level2 = 2131231314;
    public static final int user_level3 = 2131231320;
    public static final int user_name = 2131230838;
    public static final int view_divier = 2131230767;
    public static final int view_line = 2131230799;
    /**
     * view_line1 (2131230809) and view_line2 (2131230811) alternate with tv_save_draft 2131230808,
     * tv_not_save 2131230810 and tv_draft_cancel 2131230812. view_line, with no digit, is
     * 2131230799, between tv_from_camera 2131230798 and tv_from_photo 2131230800.
     */
    public static final int view_line1 = 2131230809;
    public static final int view_line2 = 2131230811;
    /**
     * view_line3 to view_line8 are 2131231110, 2131231112, 2131231114, 2131231116, 2131231118 and
     * 2131231120. They step by 2 because each is followed by one menu_ field. The digits in these
     * names do not give any offset from view_line1 or view_line2, which lie about 300 lower.
     */
    public static final int view_line3 = 2131231110;
    public static final int view_line4 = 2131231112;
    public static final int view_line5 = 2131231114;
    public static final int view_line6 = 2131231116;
    public static final int view_line7 = 2131231118;
    public static final int view_line8 = 2131231120;
    public static final int view_top_line = 2131230854;
    public static final int vp_collect_pager = 2131230935;
    public static final int vp_indicator = 2131231255;
    public static final int vp_pager = 2131230843;
    public static final int vp_search_content = 2131231300;
    public static final int vp_search_frame = 2131231257;
    public static final int vp_title_bar_normal = 2131231296;
    /**
     * Three fields carry a webview-like name, each with its own number: web_view 2131231038,
     * webview 2131230721 and taobao_xp_webview 2131231234. A lookup with the wrong one of these
     * finds no view wherever only the other id is present.
     */
    public static final int web_view = 2131231038;
    public static final int webview = 2131230721;
    /**
     * zoomin (2131230747) and zoomout (2131230748) sit inside one consecutive run. The run is
     * cubein 2131230742, cubeout 2131230743, flipvertical 2131230744, fliphorizontal 2131230745,
     * stack 2131230746, these two, rotateup 2131230749, rotatedown 2131230750 and accordion
     * 2131230751. Their names are spread from the start to the end of the file.
     */
    public static final int zoomin = 2131230747;
    public static final int zoomout = 2131230748;
}
