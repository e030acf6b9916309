package com.lordenor.jyapp;

/**
 * <p>
 * integer
 * </p>
 */
public final class R$integer {
	/**
	 * spb_default_interpolator
	 * 
	 * <br>Type: int
	 */
	public static final int spb_default_interpolator = 0x7f0b0003;
	/**
	 * taobao_xp_hl_tab_text_size_force_tb
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_tab_text_size_force_tb = 0x7f0b0001;
	/**
	 * taobao_xp_hl_tab_text_size_tb
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_hl_tab_text_size_tb = 0x7f0b0000;
	/**
	 * spb_default_sections_count
	 * 
	 * <br>Type: int
	 */
	public static final int spb_default_sections_count = 0x7f0b0002;
}
