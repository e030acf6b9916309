/*
 * Comment row in a joke's discussion: text, author, floor number and score fields. Equality and
 * hashing use only id. Sorting uses only louhao, in descending order, so a Comment can compare as
 * 0 to one it is not equal to.
 */
package com.lordenor.jyapp.model;

public class Comment implements Comparable<Comment> {

	public int louhao;
	public int id;

	public String content;

	public String reply;
	public String userid;
	public String cmtid;
	public int support;
	public String username;
	public long creat_at;
	public String avatar;
	public int istan;
	public int topid;
	public int experience;
	public int credit;
	public int maxid;
	public int direction;

	public boolean click;

	@Override
	public boolean equals(Object o) {
		return o instanceof Comment && this.id == ((Comment) o).id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public int compareTo(Comment another) {
		// With louhao 5 and 2, compare(5-floor, 2-floor) gives 2-5 = -3, so floor 5 comes first.
		return another.louhao - this.louhao; // 降序排列
	}
}
