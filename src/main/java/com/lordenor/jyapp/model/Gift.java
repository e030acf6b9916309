/*
 * Plain record of a gift: id, name, picture and price.
 */
package com.lordenor.jyapp.model;

public class Gift {

	public int id;
	public String name;
	public String pic;
	public int price;

}
