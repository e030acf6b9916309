package com.lordenor.jyapp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Views whose clicks go to the annotated class (an OnClickListener); wired by ViewHelper.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewClick {
	/**
	 * Ids of views in the owner's layout; an empty array wires none.
	 */
	int[] ids();
}
