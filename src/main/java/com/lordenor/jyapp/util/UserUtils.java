/*
 * Reports whether any given EditText has empty text; a null array counts as not empty.
 */
package com.lordenor.jyapp.util;

import android.text.TextUtils;
import android.widget.EditText;

public class UserUtils {

	/**
	 * 判断是否含有空值
	 */
	public static boolean isEmpty(EditText...editText){
		if (editText != null){
			for (EditText editText2 : editText) {
				if (TextUtils.isEmpty(editText2.getText())){
					return true;
				}
			}
		}
		return false;
	}
}
