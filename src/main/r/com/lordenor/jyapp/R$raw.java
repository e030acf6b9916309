package com.lordenor.jyapp;

/**
 * <p>
 * raw
 * </p>
 */
public final class R$raw {
	/**
	 * judges_music
	 * 
	 * <br>Type: int
	 */
	public static final int judges_music = 0x7f050000;
}
