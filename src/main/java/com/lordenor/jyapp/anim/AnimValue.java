package com.lordenor.jyapp.anim;

/**
 * An int for an ObjectAnimator to animate through its property "v" (getV/setV).
 */
public class AnimValue {

	/**
	 * The animator reaches v through getV and setV by name, so these names must stay.
	 */
	private int v;

	public AnimValue(int start) {
		this.v = start;
	}

	public int getV() {
		return v;
	}

	public void setV(int v) {
		this.v = v;
	}
}
