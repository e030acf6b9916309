/*
 * Assigns ids with type byte 0x07 to six color names. Declaration order differs from value order:
 * red is 0x7f070001 while red_change is 0x7f070000.
 */
package com.taobao;

public final class R$color {
    public static final int red=0x7f070001;
    public static final int red_change=0x7f070000;
    public static final int taobao_xp_hl_tab_text_default=0x7f070002;
    public static final int taobao_xp_hl_tab_text_force_default=0x7f070003;
    public static final int taobao_xp_hl_tab_text_force_tb=0x7f070005;
    public static final int taobao_xp_hl_tab_text_tb=0x7f070004;
}
