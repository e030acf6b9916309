/*
 * Holds fixed category ids, publish status codes and action names used as list keys. catIds,
 * actions and actionFlags have five entries each in matching positions: position 0 is the index
 * listing, 1 to 3 are the three item categories, and 4 is the hot listing. catIds holds -1 at both
 * ends, where there is no category id.
 */
package com.lordenor.jyapp.preference;

import java.util.ArrayList;
import java.util.List;

public class CatId {
	public final static int FEED_JOKE = 0;
	public final static int JOKE_ITEM = 37;
	public final static int PIC_ITEM = 38;
	public final static int VOICE_ITEM = 362;
	public final static int GIF_ITEM = 295;// 动画
	public final static List<Integer> catIds = new ArrayList<Integer>();
	static {
		catIds.add(-1);
		catIds.add(JOKE_ITEM);
		catIds.add(PIC_ITEM);
		catIds.add(VOICE_ITEM);
		catIds.add(-1);
	}
	// 编辑状态的数据
	public static final int PASS = 99;// 审核通过状态Code
	public static final int[] PUBLISH_STATUS = { PASS, 0, 1, };
	public static final List<String> actions = new ArrayList<String>();
	public static final String _LISTINDEX = "listindex";
	static {
		actions.add(_LISTINDEX);
		actions.add("lists");
		actions.add("lists");
		actions.add("lists");
		actions.add("listhot");
	}
	/**
	 * These strings serve as group keys in PreferenceManager, for example in clearFirstLoad.
	 * Entries 1 to 3 are the category ids as text, so JOKE_ITEM becomes "37".
	 */
	public static final String[] actionFlags = { _LISTINDEX,
			String.valueOf(JOKE_ITEM), String.valueOf(PIC_ITEM),
			String.valueOf(VOICE_ITEM), "listhot" };
	public final static String MY_FAVORITE = "my_favorite";
	public final static String MY_PUBLISH = "my_publish";
	// 用户中心的action
	public static final List<String> USER_ACTIONS = new ArrayList<String>();
	static {
		USER_ACTIONS.add("my_comments");
		USER_ACTIONS.add("my_digg");
		USER_ACTIONS.add(MY_FAVORITE);
		USER_ACTIONS.add(MY_PUBLISH);
	}

}
