/*
 * Record of a prize exchange: time added, prize name and status, plus a maxid paging cursor.
 */
package com.lordenor.jyapp.model;

public class ExchangePrize {
	
	public long  addtime;
	public String name;
	public int status;
	
	public int maxid;
	public ExchangePrize(long addtime, String name, int status) {
		super();
		this.addtime = addtime;
		this.name = name;
		this.status = status;
	}
	public ExchangePrize(){
		
	}
	
}
