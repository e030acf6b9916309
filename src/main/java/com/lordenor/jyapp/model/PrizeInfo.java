/*
 * Record of one prize win: time added, winner's uid and username, and prize name; both
 * constructors are provided.
 */
package com.lordenor.jyapp.model;

public class PrizeInfo {

	public long addtime;

	public String uid;
	public String username;
	public String name;

	public PrizeInfo() {

	}

	public PrizeInfo(long addtime, String uid, String username, String name) {
		super();
		this.addtime = addtime;
		this.uid = uid;
		this.username = username;
		this.name = name;
	}

}
