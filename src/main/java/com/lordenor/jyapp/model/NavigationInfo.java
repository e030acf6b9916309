/*
 * Serializable holder for navigation tab titles and the selected item. The fixed serialVersionUID
 * keeps stored or bundled copies readable, and the array is kept as passed, not copied.
 */
package com.lordenor.jyapp.model;

import java.io.Serializable;

public class NavigationInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String[] titles;
	public int navagationItem;

	public NavigationInfo(String[] titles, int navagationItem) {
		this.titles = titles;
		this.navagationItem = navagationItem;
	}

}
