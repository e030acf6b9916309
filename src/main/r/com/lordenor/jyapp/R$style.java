package com.lordenor.jyapp;

/**
 * <p>
 * style
 * </p>
 */
public final class R$style {
	/**
	 * DefaltTabIndicator
	 * 
	 * <br>Type: int
	 */
	public static final int DefaltTabIndicator = 0x7f0a000c;
	/**
	 * DefaultStyledIndicators
	 * 
	 * <br>Type: int
	 */
	public static final int DefaultStyledIndicators = 0x7f0a000a;
	/**
	 * TaobaoStyledIndicators
	 * 
	 * <br>Type: int
	 */
	public static final int TaobaoStyledIndicators = 0x7f0a000b;
	/**
	 * TaobaoTabIndicator
	 * 
	 * <br>Type: int
	 */
	public static final int TaobaoTabIndicator = 0x7f0a000d;
	/**
	 * CustomTabPageIndicator_Text
	 * 
	 * <br>Type: int
	 */
	public static final int CustomTabPageIndicator_Text = 0x7f0a000e;
	/**
	 * Widget
	 * 
	 * <br>Type: int
	 */
	public static final int Widget = 0x7f0a000f;
	/**
	 * Widget_IconPageIndicator
	 * 
	 * <br>Type: int
	 */
	public static final int Widget_IconPageIndicator = 0x7f0a0012;
	/**
	 * TextAppearance_TabPageIndicator
	 * 
	 * <br>Type: int
	 */
	public static final int TextAppearance_TabPageIndicator = 0x7f0a0011;
	/**
	 * Widget_TabPageIndicator
	 * 
	 * <br>Type: int
	 */
	public static final int Widget_TabPageIndicator = 0x7f0a0010;
	/**
	 * taobao_xp_suppose_cell_text
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_suppose_cell_text = 0x7f0a0004;
	/**
	 * taobao_xp_suppose_cell_image
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_suppose_cell_image = 0x7f0a0003;
	/**
	 * taobao_xp_dialog_animations
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_dialog_animations = 0x7f0a0002;
	/**
	 * AppTheme_NoTitle
	 * 
	 * <br>Type: int
	 */
	public static final int AppTheme_NoTitle = 0x7f0a0014;
	/**
	 * AppBaseTheme
	 * 
	 * <br>Type: int
	 */
	public static final int AppBaseTheme = 0x7f0a0013;
	/**
	 * AppTheme_Night
	 * 
	 * <br>Type: int
	 */
	public static final int AppTheme_Night = 0x7f0a0016;
	/**
	 * AppTheme_Red
	 * 
	 * <br>Type: int
	 */
	public static final int AppTheme_Red = 0x7f0a0017;
	/**
	 * AppTheme
	 * 
	 * <br>Type: int
	 */
	public static final int AppTheme = 0x7f0a0015;
	/**
	 * mystyle
	 * 
	 * <br>Type: int
	 */
	public static final int mystyle = 0x7f0a0019;
	/**
	 * AppTheme_Orange
	 * 
	 * <br>Type: int
	 */
	public static final int AppTheme_Orange = 0x7f0a0018;
	/**
	 * activityAnimation
	 * 
	 * <br>Type: int
	 */
	public static final int activityAnimation = 0x7f0a001a;
	/**
	 * roomRatingBar
	 * 
	 * <br>Type: int
	 */
	public static final int roomRatingBar = 0x7f0a001d;
	/**
	 * PopToast
	 * 
	 * <br>Type: int
	 */
	public static final int PopToast = 0x7f0a001e;
	/**
	 * DaytimeTheme
	 * 
	 * <br>Type: int
	 */
	public static final int DaytimeTheme = 0x7f0a001f;
	/**
	 * AppTheme_Light
	 * 
	 * <br>Type: int
	 */
	public static final int AppTheme_Light = 0x7f0a0023;
	/**
	 * MyDialog
	 * 
	 * <br>Type: int
	 */
	public static final int MyDialog = 0x7f0a0020;
	/**
	 * taobao_xp_welcome_dialog_animation
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_welcome_dialog_animation = 0x7f0a0005;
	/**
	 * SmoothProgressBar
	 * 
	 * <br>Type: int
	 */
	public static final int SmoothProgressBar = 0x7f0a001b;
	/**
	 * Widget_GifView
	 * 
	 * <br>Type: int
	 */
	public static final int Widget_GifView = 0x7f0a001c;
	/**
	 * taobao_xp_welcome_dialog_style
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_welcome_dialog_style = 0x7f0a0007;
	/**
	 * Theme
	 * 
	 * <br>Type: int
	 */
	public static final int Theme = 0x7f0a0022;
	/**
	 * GNowProgressBar
	 * 
	 * <br>Type: int
	 */
	public static final int GNowProgressBar = 0x7f0a0021;
	/**
	 * taobao_xp_cloud_dialog_animation
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_cloud_dialog_animation = 0x7f0a0006;
	/**
	 * UmengActionBarItem
	 * 
	 * <br>Type: int
	 */
	public static final int UmengActionBarItem = 0x7f0a0009;
	/**
	 * UmengActionbarDefault
	 * 
	 * <br>Type: int
	 */
	public static final int UmengActionbarDefault = 0x7f0a0008;
	/**
	 * taobao_xp_dialog_download_window
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_dialog_download_window = 0x7f0a0001;
	/**
	 * taobao_xp_dialog_download
	 * 
	 * <br>Type: int
	 */
	public static final int taobao_xp_dialog_download = 0x7f0a0000;
}
