package com.lordenor.jyapp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How the host activity shows its title bar while the annotated fragment is on top: a title
 * (string resource, 0 = none), no title bar at all, or no home icon.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Navigation {
	/**
	 * 0 leaves the bar's current title; hidden wins over title and hiddenIcon.
	 */
	int title() default 0;

	boolean hidden() default false;

	boolean hiddenIcon() default false;
}
