package com.lordenor.jyapp.model;

/**
 * Profile data for a user. Several id fields (id, uid, userid) coexist and come as sent.
 */
public class UserInfo {

	/**
	 * 用户ID
	 */
	public int id;

	/**
	 * 用户名
	 */
	public String name;

	/**
	 * 昵称
	 */
	public String username;

	/**
	 * 用户头像小图url
	 */
	public String thumb;
	/**
	 * 用户头像大图url
	 */
	public String avatar;

	/**
	 * 头像的缩略图宽
	 */
	public int thumb_w;

	/**
	 * 头像的缩略图高
	 */
	public int thumb_h;

	/**
	 * QQ号
	 */
	public String qq;

	/**
	 * 用户邮箱
	 */
	public String email;

	/**
	 * 电话号码
	 */
	public String mobile;

	/**
	 * 性别
	 */
	public int sex;

	/**
	 * 用户个性签名
	 */
	public String description;

	/**
	 * 用户地址
	 */
	public String address;

	public String title;
	public int experience;
	public int credit;
	/**
	 * The sina and qzone ints are per-platform flags kept as the server sends them.
	 */
	public int sina;
	public int qzone;
	public int wtask; // 任务完成标记
	public int levelup; // 等级提升
	public String from; // 登录来源
	public String groupid; // 用户分组

	public int catid;
	public int level;
	public int uid;
	public int userid;
	public int gid;
	public int cmts;
	public int loves;
	public int publishes;

	/**
	 * note_unread is expected to be no larger than note_total.
	 */
	public int note_total; // 通知消息总数
	public int note_unread; // 通知消息未读数

	/**
	 * Money of the newer screens: the balance (withdrawable), the total earned and the part earned
	 * by invites; notice_point and notifi_point are unread counts of the two message lists.
	 */
	public float money;
	public String total_money;
	public String invite_money;
	public int notice_point;
	public int notifi_point;
}
