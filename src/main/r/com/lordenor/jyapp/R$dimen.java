package com.lordenor.jyapp;

/**
 * <p>
 * dimen
 * </p>
 */
public final class R$dimen {
	/**
	 * default_gap
	 * 
	 * <br>Type: int
	 */
	public static final int default_gap = 0x7f090016;
	/**
	 * draw_line_height
	 * 
	 * <br>Type: int
	 */
	public static final int draw_line_height = 0x7f090015;
	/**
	 * line_height
	 * 
	 * <br>Type: int
	 */
	public static final int line_height = 0x7f090014;
	/**
	 * waiting_height
	 * 
	 * <br>Type: int
	 */
	public static final int waiting_height = 0x7f090018;
	/**
	 * waiting_width
	 * 
	 * <br>Type: int
	 */
	public static final int waiting_width = 0x7f090017;
	/**
	 * actionBarSize
	 * 
	 * <br>Type: int
	 */
	public static final int actionBarSize = 0x7f090012;
	/**
	 * spb_default_stroke_width
	 * 
	 * <br>Type: int
	 */
	public static final int spb_default_stroke_width = 0x7f09000c;
	/**
	 * spb_default_stroke_separator_length
	 * 
	 * <br>Type: int
	 */
	public static final int spb_default_stroke_separator_length = 0x7f09000b;
	/**
	 * activity_horizontal_margin
	 * 
	 * <br>Type: int
	 */
	public static final int activity_horizontal_margin = 0x7f09000d;
	/**
	 * activity_vertical_margin
	 * 
	 * <br>Type: int
	 */
	public static final int activity_vertical_margin = 0x7f09000e;
	/**
	 * bottom_bar_height
	 * 
	 * <br>Type: int
	 */
	public static final int bottom_bar_height = 0x7f09000f;
	/**
	 * menu_progress_spacing
	 * 
	 * <br>Type: int
	 */
	public static final int menu_progress_spacing = 0x7f090011;
	/**
	 * ptr_progress_bar_stroke_width
	 * 
	 * <br>Type: int
	 */
	public static final int ptr_progress_bar_stroke_width = 0x7f090010;
	/**
	 * taobao_xp_hl_tab_width_tb
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_tab_width_tb = 0x7f09000a;
	/**
	 * um_cm_actionbar_button_item_width
	 * 
	 * <br>Type: int
	 */
	public static final int um_cm_actionbar_button_item_width = 0x7f090009;
	/**
	 * um_cm_actionbar_item_width
	 * 
	 * <br>Type: int
	 */
	public static final int um_cm_actionbar_item_width = 0x7f090008;
	/**
	 * um_cm_actionbar_item_height
	 * 
	 * <br>Type: int
	 */
	public static final int um_cm_actionbar_item_height = 0x7f090007;
	/**
	 * um_cm_actionbar_height
	 * 
	 * <br>Type: int
	 */
	public static final int um_cm_actionbar_height = 0x7f090006;
	/**
	 * alphabet_size
	 * 
	 * <br>Type: int
	 */
	public static final int alphabet_size = 0x7f090000;
	/**
	 * indicator_right_padding
	 * 
	 * <br>Type: int
	 */
	public static final int indicator_right_padding = 0x7f090001;
	/**
	 * indicator_corner_radius
	 * 
	 * <br>Type: int
	 */
	public static final int indicator_corner_radius = 0x7f090002;
	/**
	 * indicator_internal_padding
	 * 
	 * <br>Type: int
	 */
	public static final int indicator_internal_padding = 0x7f090003;
	/**
	 * header_footer_left_right_padding
	 * 
	 * <br>Type: int
	 */
	public static final int header_footer_left_right_padding = 0x7f090004;
	/**
	 * header_footer_top_bottom_padding
	 * 
	 * <br>Type: int
	 */
	public static final int header_footer_top_bottom_padding = 0x7f090005;
	/**
	 * joke_bottom_margin
	 * 
	 * <br>Type: int
	 */
	public static final int joke_bottom_margin = 0x7f090013;
}
