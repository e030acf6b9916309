package com.taobao;

/**
 * Assigns ids with type byte 0x09 to eleven dimension names, with indexes 0x0000 to 0x000a in the
 * order declared.
 */
public final class R$dimen {
    public static final int alphabet_size=0x7f090000;
    public static final int indicator_right_padding=0x7f090001;
    public static final int indicator_corner_radius=0x7f090002;
    public static final int indicator_internal_padding=0x7f090003;
    public static final int header_footer_left_right_padding=0x7f090004;
    public static final int header_footer_top_bottom_padding=0x7f090005;
    /**
     * Values follow declaration position only: um_cm_actionbar_height is entry 0x0006 because it
     * is the seventh field, not because of its name.
     */
    public static final int um_cm_actionbar_height=0x7f090006;
    public static final int um_cm_actionbar_item_height=0x7f090007;
    public static final int um_cm_actionbar_item_width=0x7f090008;
    public static final int um_cm_actionbar_button_item_width=0x7f090009;
    public static final int taobao_xp_hl_tab_width_tb=0x7f09000a;
}
