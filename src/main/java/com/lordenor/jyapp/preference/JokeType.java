/*
 * Integer tags that tell apart the home, joke, image and voice item kinds.
 */
package com.lordenor.jyapp.preference;

public class JokeType {
	public static final int HOME_ITEM = 0;
	public static final int JOKE_ITEM = 1;
	public static final int IMAGE_ITEM = 2;
	public static final int VOICE_ITEM = 3;

}
