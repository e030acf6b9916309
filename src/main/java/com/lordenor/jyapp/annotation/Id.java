package com.lordenor.jyapp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a field to the view with this id (ViewHelper); click and childClick also wire the owner,
 * when it is an OnClickListener, to the view or to its direct children.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
	/**
	 * Same members as ID; kept at run time, where ViewHelper reads it.
	 */
	int id();

	boolean click() default false;

	boolean childClick() default false;
}
