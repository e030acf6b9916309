/*
 * Plain public-field record of a user profile: ids, name, avatar, thumbnail with its width and
 * height, and credit and experience counts.
 */
package com.lordenor.jyapp.model;

public class UserInfoBean {
	public  String avatar;

	 public int catid;

	 public int  credit;

	 public String description;

	 public int experience;

	 public String from;

	 public String groupid;

	  public int id;

	 public String thumb;

	 public int thumb_h;

	 public int thumb_w;

	 public String title;

	 public int userid;

	 public String username;
}
