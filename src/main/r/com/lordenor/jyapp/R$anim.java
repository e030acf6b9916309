/*
 * Holds integer identifiers for the app's animation resources, one public static final int per
 * animation. Code passes these to the Android framework in place of the resource files themselves,
 * for example to load an animation or apply a transition. Each value follows the Android resource
 * ID layout. The top byte 0x7f marks the app's own package, the next byte 0x04 is the resource
 * type shared by every entry here, and the low 16 bits number the entries.
 */
package com.lordenor.jyapp;

public final class R$anim {
    /**
     * Entries are numbered consecutively from 0x0000 to 0x002d in alphabetical order of name, so
     * each value is unique within this type. Code should refer to the constant by name rather than
     * copy the number.
     */
    public static final int anim_push_bottom = 0x7f040000;
    public static final int anim_push_left_out = 0x7f040001;
    public static final int anim_push_right_in = 0x7f040002;
    public static final int anim_push_top_out = 0x7f040003;
    public static final int anim_scale = 0x7f040004;
    public static final int anim_scale_bootom = 0x7f040005;
    public static final int anim_scale_top = 0x7f040006;
    public static final int anim_toast_enter = 0x7f040007;
    public static final int close_main = 0x7f040008;
    public static final int close_next = 0x7f040009;
    public static final int dialog_enter = 0x7f04000a;
    public static final int dialog_exit = 0x7f04000b;
    public static final int fragment_slide_left_enter = 0x7f04000c;
    public static final int fragment_slide_left_exit = 0x7f04000d;
    public static final int fragment_slide_right_enter = 0x7f04000e;
    public static final int fragment_slide_right_exit = 0x7f04000f;
    public static final int open_main = 0x7f040010;
    public static final int open_next = 0x7f040011;
    public static final int push_left_in = 0x7f040012;
    public static final int push_left_out = 0x7f040013;
    public static final int review_anim = 0x7f040014;
    public static final int review_push_left_in = 0x7f040015;
    public static final int review_push_left_out = 0x7f040016;
    public static final int slide_in_from_bottom = 0x7f040017;
    public static final int slide_in_from_top = 0x7f040018;
    public static final int slide_out_to_bottom = 0x7f040019;
    public static final int slide_out_to_top = 0x7f04001a;
    /**
     * As a worked example, 0x7f04001b splits into package 0x7f, type 0x04 and entry 0x001b. That
     * entry is 27, which makes this the 28th animation counting from anim_push_bottom at 0.
     */
    public static final int taobao_xp_cm_fade_in = 0x7f04001b;
    public static final int taobao_xp_cm_fade_out = 0x7f04001c;
    public static final int taobao_xp_cm_progressbar = 0x7f04001d;
    public static final int taobao_xp_cm_ptf_slide_in_from_bottom = 0x7f04001e;
    public static final int taobao_xp_cm_ptf_slide_in_from_top = 0x7f04001f;
    public static final int taobao_xp_cm_ptf_slide_out_to_bottom = 0x7f040020;
    public static final int taobao_xp_cm_ptf_slide_out_to_top = 0x7f040021;
    public static final int taobao_xp_cm_push_up_in = 0x7f040022;
    public static final int taobao_xp_cm_push_up_out = 0x7f040023;
    public static final int taobao_xp_cm_slide_in_from_bottom = 0x7f040024;
    public static final int taobao_xp_cm_slide_in_from_left = 0x7f040025;
    public static final int taobao_xp_cm_slide_in_from_right = 0x7f040026;
    public static final int taobao_xp_cm_slide_in_from_top = 0x7f040027;
    public static final int taobao_xp_cm_slide_out_from_bottom = 0x7f040028;
    public static final int taobao_xp_cm_slide_out_from_left = 0x7f040029;
    public static final int taobao_xp_cm_slide_out_from_right = 0x7f04002a;
    public static final int taobao_xp_cm_slide_out_from_top = 0x7f04002b;
    public static final int taobao_xp_cm_zoom_in = 0x7f04002c;
    /**
     * The last entry, 0x002d or 45, gives 46 animation constants in all.
     */
    public static final int taobao_xp_cm_zoom_out = 0x7f04002d;
}
