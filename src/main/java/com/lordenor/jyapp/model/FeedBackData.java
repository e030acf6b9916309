/*
 * One feedback entry from a user. Sorting is ascending by creat_at, and Long.compare avoids
 * overflow on large timestamps.
 */
package com.lordenor.jyapp.model;

public class FeedBackData implements Comparable<FeedBackData>{
	
	public int id;
	public int userid;
	public String username;
	public String connect;
	public String content;
	public long creat_at;

	@Override
	public int compareTo(FeedBackData another) {
		return Long.compare(creat_at, another.creat_at); //升序
	}
}
