package com.lordenor.jyapp.widget.supertool;

/**
 * What a tooltip shows: its text and its background colour.
 */
public class ToolTip {

	private CharSequence text;
	/**
	 * Opaque dark grey unless withColor is called.
	 */
	private int color = 0xFF333333;

	public ToolTip withText(String text) {
		this.text = text;
		return this;
	}

	public ToolTip withColor(int color) {
		this.color = color;
		return this;
	}

	public CharSequence getText() {
		return text;
	}

	public int getColor() {
		return color;
	}
}
