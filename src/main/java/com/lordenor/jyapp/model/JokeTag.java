/*
 * Tag record: id, paging cursor, thumbnail, alias and description.
 */
package com.lordenor.jyapp.model;

public class JokeTag {

	
	public int tagid;
	public int maxid;
	public String thumb;
	public String alias;
	public String description;
}
