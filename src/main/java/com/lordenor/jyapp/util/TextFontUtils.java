/*
 * Colors words inside a TextView's text with spans. setSearchFontColor writes the given text and
 * marks the first match of a search key; setWordColor recolors the first match of each given word
 * in the text already shown.
 */
package com.lordenor.jyapp.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextFontUtils {

	/**
	 * 设置搜索的字体
	 * 
	 * @param tv
	 *            字体所在地tv
	 * @param text
	 *            当前的字体
	 * @param key
	 *            搜索的关键字
	 */
	public static void setSearchFontColor(TextView tv, String text, String key) {
		setSearchFontColor(tv, text, key, true);
	}

	public static void setSearchFontColor(TextView tv, String text, String key, boolean color) {
		// Empty text leaves the TextView untouched; an empty key shows the text unmarked.
		if (!TextUtils.isEmpty(text)) {
			if (!TextUtils.isEmpty(key)) {
				// 查找关键字所在的位置
				int index = text.indexOf(key);
				// When the key is absent the plain text is shown without any highlighting.
				if (-1 != index) {
					// Only the first occurrence is marked: text "abcab" with key "ab" gives index
					// 0 and spans from 0 to 2, leaving the second "ab" plain.
					SpannableStringBuilder builder = new SpannableStringBuilder(text);
					ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.BLACK);
					// 设置前景颜色
					builder.setSpan(foreSpan, index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					if (color) {
						BackgroundColorSpan backSpan = new BackgroundColorSpan(Color.RED);
						// 设置背景色
						builder.setSpan(backSpan, index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					tv.setText(builder);
				} else {
					tv.setText(text);
				}
			} else {
				tv.setText(text);
			}
		}
	}

	public static void setWordColor(TextView textView, int color, Object... words) {

		CharSequence text = textView.getText();

		if (!TextUtils.isEmpty(text) && words != null) {
			SpannableStringBuilder sb = new SpannableStringBuilder(text);
			for (int i = 0; i < words.length; i++) {
				if (words[i] != null) {
					// Each word is matched through toString, so numbers can be passed too; null
					// words are skipped, and only the first occurrence of each word is colored.
					int index = text.toString().indexOf(words[i].toString());
					if (-1 != index) {
						// INCLUSIVE_INCLUSIVE lets text inserted at either edge of the word take
						// the color as well.
						sb.setSpan(new ForegroundColorSpan(color), index, index + words[i].toString().length(),
								Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					}
				}
			}
			textView.setText(sb);
		}
	}
}
