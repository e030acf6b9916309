package com.lordenor.jyapp.theme;

/**
 * Resource ids by name, as the generated R classes hold them (a style "AppTheme.Red" is
 * "AppTheme_Red"). Returns 0 for a name that no resource has.
 */
public class ResolverResource {

	/**
	 * "$" reaches the nested R classes, e.g. R$drawable for R.drawable; this depends on R staying
	 * in this package.
	 */
	private static final String R_CLASS = "com.lordenor.jyapp.R$";

	public static int attr(String name) {
		return get("attr", name);
	}

	public static int drawable(String name) {
		return get("drawable", name);
	}

	public static int color(String name) {
		return get("color", name);
	}

	public static int string(String name) {
		return get("string", name);
	}

	public static int style(String name) {
		return get("style", name);
	}

	public static int layout(String name) {
		return get("layout", name);
	}

	public static int getLayoutId(String name) {
		return layout(name);
	}

	public static int id(String name) {
		return get("id", name);
	}

	private static int get(String type, String name) {
		try {
			// Dots become underscores as in R field names. Any failure, such as a missing class or
			// field or a null name, gives 0.
			return Class.forName(R_CLASS + type).getField(name.replace('.', '_')).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}
}
