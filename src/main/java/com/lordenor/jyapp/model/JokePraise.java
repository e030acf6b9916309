/*
 * Praise tally for one content id: a total and two sub-counts.
 */
package com.lordenor.jyapp.model;

public class JokePraise {

	public int total;
	public int n1;
	public int n2;
	public int contentid;
}
