package com.lordenor.jyapp.util;

import android.widget.TextView;

/**
 * The newer screens' name for {@link SpanUtils}. The three-argument forms take one word (an
 * Object[] holds several); varargs there would make the bold form's calls ambiguous.
 */
public class SpanHelper {

	/**
	 * The words go on as one array. SpanUtils opens nested Object[] arrays, so passing an array
	 * here still styles each of its words.
	 */
	public static void setColorSpan(TextView textView, int color, boolean bold, Object... words) {
		SpanUtils.setColorSpan(textView, color, bold, words);
	}

	/**
	 * One word, never bold. An Object[] given here is still opened into its words by SpanUtils.
	 */
	public static void setColorSpan(TextView textView, int color, Object word) {
		SpanUtils.setColorSpan(textView, color, false, word);
	}

	public static void setRelativeSize(TextView textView, float scale, Object word) {
		SpanUtils.setRelativeSize(textView, scale, word);
	}
}
