/*
 * Static checks of a string's characters against fixed patterns: letters, digits and common CJK
 * only; a loose email form; and three ways to test for digits only.
 */
package com.lordenor.jyapp.util;

import java.util.regex.Pattern;

public class MatchesUtils {

	/**
	 * 是否只包含字母、数字和中文
	 */
	public static boolean isChina(String str) {
		return str.matches("^([A-Za-z]|[0-9]|[\u4E00-\u9FA5]){0,}$");
	}

	public static boolean isEmail(String str) {
		return str.matches("\\w+@\\w+\\.\\w+");
	}

	/**
	 * 使用 Character.isDigit(String.charAt());采用十进制
	 */
	public static boolean isNumericA(String str) {
		// An empty string returns true in all three numeric checks; this one also accepts
		// non-ASCII Unicode digits, while isNumericC accepts only 0–9.
		for (int i = str.length(); --i >= 0;) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 采用java.util.regex.Pattern 正则匹配
	 */
	public static boolean isNumericB(String str) {
		return Pattern.compile("[0-9]*").matcher(str).matches();
	}

	/**
	 * 使用十进制的ASCII码
	 */
	public static boolean isNumericC(String str) {
		for (int i = str.length(); --i >= 0;) {
			char a = str.charAt(i);
			if (a < '0' || a > '9')
				return false;
		}
		return true;
	}
}
