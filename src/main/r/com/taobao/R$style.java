/*
 * Assigns ids with type byte 0x0a to nineteen style names. The indexes 0x0000 to 0x0012 are each
 * used once, but not in declaration order.
 */
package com.taobao;

public final class R$style {
    public static final int taobao_xp_dialog_animations=0x7f0a0002;
    public static final int taobao_xp_dialog_download=0x7f0a0000;
    public static final int taobao_xp_dialog_download_window=0x7f0a0001;
    public static final int taobao_xp_suppose_cell_image=0x7f0a0003;
    public static final int taobao_xp_suppose_cell_text=0x7f0a0004;
    /**
     * The cloud and welcome animation styles are swapped relative to their declaration order:
     * 0x0006 is declared before 0x0005.
     */
    public static final int taobao_xp_cloud_dialog_animation=0x7f0a0006;
    public static final int taobao_xp_welcome_dialog_animation=0x7f0a0005;
    public static final int taobao_xp_welcome_dialog_style=0x7f0a0007;
    public static final int UmengActionbarDefault=0x7f0a0008;
    public static final int UmengActionBarItem=0x7f0a0009;
    public static final int DefaultStyledIndicators=0x7f0a000a;
    public static final int TaobaoStyledIndicators=0x7f0a000b;
    public static final int DefaltTabIndicator=0x7f0a000c;
    public static final int TaobaoTabIndicator=0x7f0a000d;
    public static final int CustomTabPageIndicator_Text=0x7f0a000e;
    /**
     * Widget_TabPageIndicator is 0x0010 and Widget is 0x000f, so the shorter name holds the lower
     * value even though it is declared after.
     */
    public static final int Widget_TabPageIndicator=0x7f0a0010;
    public static final int Widget=0x7f0a000f;
    public static final int TextAppearance_TabPageIndicator=0x7f0a0011;
    public static final int Widget_IconPageIndicator=0x7f0a0012;
}
