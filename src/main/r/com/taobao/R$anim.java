/*
 * Gives each animation resource name a fixed int id in the layout Android uses for app resources:
 * 0x7f in the top byte, a type byte shared by the whole class (here 0x04), and an entry index in
 * the low 16 bits. The nineteen indexes run without gaps from 0x001b to 0x002d in declaration
 * order, so no two fields share a value.
 */
package com.taobao;

public final class R$anim {
    /**
     * Each field is a compile-time constant, so the compiler copies its value into every class
     * that reads it, and a changed value only takes effect once those readers are recompiled.
     */
    public static final int taobao_xp_cm_fade_in=0x7f04001b;
    public static final int taobao_xp_cm_fade_out=0x7f04001c;
    public static final int taobao_xp_cm_progressbar=0x7f04001d;
    public static final int taobao_xp_cm_ptf_slide_in_from_bottom=0x7f04001e;
    public static final int taobao_xp_cm_ptf_slide_in_from_top=0x7f04001f;
    public static final int taobao_xp_cm_ptf_slide_out_to_bottom=0x7f040020;
    public static final int taobao_xp_cm_ptf_slide_out_to_top=0x7f040021;
    public static final int taobao_xp_cm_push_up_in=0x7f040022;
    public static final int taobao_xp_cm_push_up_out=0x7f040023;
    public static final int taobao_xp_cm_slide_in_from_bottom=0x7f040024;
    public static final int taobao_xp_cm_slide_in_from_left=0x7f040025;
    public static final int taobao_xp_cm_slide_in_from_right=0x7f040026;
    public static final int taobao_xp_cm_slide_in_from_top=0x7f040027;
    public static final int taobao_xp_cm_slide_out_from_bottom=0x7f040028;
    public static final int taobao_xp_cm_slide_out_from_left=0x7f040029;
    public static final int taobao_xp_cm_slide_out_from_right=0x7f04002a;
    public static final int taobao_xp_cm_slide_out_from_top=0x7f04002b;
    public static final int taobao_xp_cm_zoom_in=0x7f04002c;
    public static final int taobao_xp_cm_zoom_out=0x7f04002d;
}
