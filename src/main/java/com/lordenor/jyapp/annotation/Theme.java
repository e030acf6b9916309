package com.lordenor.jyapp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout whose themed views (assets styles.xml and layout_styles.xml) ViewHelper styles for the
 * current theme.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Theme {
	/**
	 * A layout resource id; RUNTIME retention lets ViewHelper read it.
	 */
	int layout();
}
