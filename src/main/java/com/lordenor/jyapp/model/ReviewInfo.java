/*
 * Holds a page of comments parsed from a response: a list of Comment records plus a total count.
 * Comment sorts by louhao in descending order. Two comments are equal when their id strings match,
 * with two null ids counting as equal, so hash-based collections treat them by id alone.
 */
package com.lordenor.jyapp.model;

import java.util.List;

public class  ReviewInfo {
	public class Comment implements Comparable<Comment> {

		 public String avatar;

		 public boolean click;

		 public  String cmtid;

		 public  String content;

		 public  long creat_at;

		 public  int direction;

		 public  String id;

		  public  String ip;

		 public  int louhao;

		  public String reply;

		  public int siteid;

		  public int status;

		  public int support;

		  public  String sys;

		  public int top;

		   public String userid;

		  public String username;

		  @Override
		public int compareTo(Comment another) {
			// Subtracts this from the other value to get descending order: louhao 5 sorts before 3
			// because 3 - 5 is negative.
			return another.louhao - this.louhao;
		}
		
		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Comment)) {
				return false;
			}
			final Comment another = (Comment) o;
			return id == null ? another.id == null : id.equals(another.id);
		}

		@Override
		public int hashCode() {
			return id == null ? 0 : id.hashCode();
		}
	}


	 public List<Comment> data;
	
	 public int total;




}
