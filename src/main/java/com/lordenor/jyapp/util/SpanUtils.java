package com.lordenor.jyapp.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Styles the words of a TextView's current text (the newer screens call it as {@link SpanHelper}). Each word
 * is matched by String.valueOf(word) at its first occurrence; spans already on the text stay, so the
 * calls can be combined.
 */
public class SpanUtils {

	/**
	 * Colours the words, in bold when bold is true.
	 */
	public static void setColorSpan(TextView textView, final int color, final boolean bold, Object... words) {
		span(textView, words, new Spans() {
			@Override
			public Object[] make() {
				// make() runs once per matched word because a span object can cover only one
				// range; reusing one object would move it to the last word.
				return bold ? new Object[] { new ForegroundColorSpan(color), new StyleSpan(Typeface.BOLD) }
						: new Object[] { new ForegroundColorSpan(color) };
			}
		});
	}

	/**
	 * Scales the words' text size by scale (1.2f is 20 % larger).
	 */
	public static void setRelativeSize(TextView textView, final float scale, Object... words) {
		span(textView, words, new Spans() {
			@Override
			public Object[] make() {
				return new Object[] { new RelativeSizeSpan(scale) };
			}
		});
	}

	/** New spans for one word. */
	private interface Spans {
		Object[] make();
	}

	private static void span(TextView textView, Object[] words, Spans spans) {
		CharSequence text = textView.getText();
		// Empty text has nothing to match, and the TextView is left as it is.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// Built from the CharSequence rather than the String, so spans from earlier calls are
		// kept.
		SpannableStringBuilder sb = new SpannableStringBuilder(text);
		String plain = text.toString();
		for (String word : flatten(words)) {
			// Only the first occurrence is styled; a word that does not occur is skipped.
			int index = plain.indexOf(word);
			if (-1 != index) {
				for (Object span : spans.make()) {
					// With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the word
					// does not take the style.
					sb.setSpan(span, index, index + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		textView.setText(sb);
	}

	/** The words as non-empty strings; nested arrays are opened, nulls skipped. */
	private static List<String> flatten(Object[] words) {
		List<String> list = new ArrayList<String>();
		if (words != null) {
			for (Object word : words) {
				// Recursion opens arrays at any depth, so the array handed on by SpanHelper's
				// varargs still gives its words.
				if (word instanceof Object[]) {
					list.addAll(flatten((Object[]) word));
				} else if (word != null) {
					String value = String.valueOf(word);
					if (value.length() > 0) {
						list.add(value);
					}
				}
			}
		}
		return list;
	}
}
