/*
 * Review list response: status, message and a list of entries. ReviewListData is an inner, not
 * static, class, so each instance needs an enclosing ReviewList.
 */
package com.lordenor.jyapp.model;

import java.util.List;

public class ReviewList {

	public int status;
	public String msg;
	
	public List<ReviewListData> data;
	
	public class ReviewListData{
		
		public int id;
		public String title;
		public String thumb;
		public String description;
		public String username;
		public String avatar;
		public int catid;
		public int thumb_w;
		public int thumb_h;
		public int level;
	}
}
