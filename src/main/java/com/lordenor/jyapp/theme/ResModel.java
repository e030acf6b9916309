package com.lordenor.jyapp.theme;

/**
 * A themed view of a layout (layout_styles.xml): the view id and how the resource is applied to it.
 * The static fields hold the style and layout the parsers are reading.
 */
public class ResModel {

	/** Style id of the style tag being read. */
	public static int style;
	/** Layout id of the layout tag being read. */
	public static int layoutId;

	/**
	 * Per-view data. The static style and layoutId are shared by every instance, so only one
	 * layout is parsed at a time.
	 */
	public int id;
	public ThemeHelper.ThemeOption option;

	/** Resource types a reference may name; each name is the type text of "@type/name". */
	public enum ResType {
		attr, drawable, color, string
	}
}
