/*
 * Wraps one PreferencesUtils instance, obtained from the application context when the class loads,
 * in static typed getters and setters for settings, login state, drafts and counters. It also
 * creates the app's external-storage folders at the same time. Setters write synchronously through
 * put, and getters read back with that utility's defaults (null, false or -1) unless a default is
 * passed. Several booleans are stored inverted so that an absent key reads as enabled. Some keys
 * are built by appending a suffix to a caller-supplied group name.
 */
package com.lordenor.jyapp.preference;

import android.os.Environment;
import android.text.TextUtils;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.AdConfig;
import com.lordenor.jyapp.preference.PreferencesUtils.ParamType;
import com.lordenor.jyapp.util.DeviceIDUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * SharePrefence设置键值(key)保存类
 */
public class PreferenceManager {

	public final static boolean SHOW_BAIDU_AD = false;
	/**
	 * Every folder hangs off a "jy" directory on external storage. tempFile is a file path inside
	 * the cache folder and is not created here.
	 */
	public static final File appFile = new File(Environment
			.getExternalStorageDirectory(), "/jy/");
	public static final File imageCache = new File(appFile, "/cache/");
	public static final File downImage = new File(appFile, "/image/");
	public static final File voiceFile = new File(appFile, "/voice/");
	public static final File downFile = new File(appFile, "/down/");
	public static final File tempFile = new File(imageCache, "temp.jpg");

	// 图片最大宽度
	public static final float DEFAULT_COMPRESS_WIDTH = 600;
	public static final File logFile = new File(appFile, "/log/");
	public static final File testLog = new File(logFile, "test.txt");
	static {
		// mkdir creates only the last path level, so appFile must come first in this list, ahead
		// of its child folders. Static blocks run in textual order, so this block runs after the
		// File fields above are set.
		PreferenceManager.mkdirs(PreferenceManager.appFile,
				PreferenceManager.downImage, PreferenceManager.downFile,
				PreferenceManager.imageCache, PreferenceManager.voiceFile,PreferenceManager.logFile);
	}

	private static PreferencesUtils prefernceUtils = null;

	static {
		// This runs at class load, so App.getAppContext() must already return a context before any
		// member of this class is first touched.
		prefernceUtils = PreferencesUtils
				.getPreferences(App.getAppContext());
	}

	public static final boolean SHOW_UMENG_FEATURE = false;
	public static final int LIGHT_VIEW = 0;
	public static final int NIGHT_VIEW = 1;

	/**
	 * Storing false for each of the five CatId.actionFlags makes isFirstLoad report true again for
	 * every one of them.
	 */
	public static void clearFirstLoad() {
		for (String str : CatId.actionFlags) {
			setIsFirstLoad(str, false);
		}

	}

	/**
	 * 传入一个标签，，，判断是否是第一次加载
	 * 
	 * @param groupId
	 * @return 默认是true
	 */
	public static boolean isFirstLoad(String groupId) {
		// The key is the group plus "first_load" with no separator, so "listindex" becomes
		// "listindexfirst_load". An absent key reads false, so a group counts as a first load
		// until true is stored.
		return !prefernceUtils.getBoolean(groupId + "first_load");
	}

	public static void setIsFirstLoad(String groupId, boolean b) {
		if (prefernceUtils != null)
			prefernceUtils.put(groupId + "first_load", b,
					ParamType.BOOLEAN);
	}

	public static void setMaxId(String groupId, int id) {
		// The key is the group plus "_id", for example "37_id". getMaxId returns -1 when nothing
		// was stored.
		prefernceUtils.put(groupId + "_id", id, ParamType.INT);
	}

	public static int getMaxId(String groupId) {
		return prefernceUtils.getInt(groupId + "_id");
	}

	public static String getUserName() {
		return prefernceUtils.getString("username");
	}

	public static void setUserName(String userName) {
		prefernceUtils.put("username", userName, ParamType.STRING);
	}

	public static int getUserId() {
		return prefernceUtils.getInt("userid");
	}

	public static void setUserId(int userId) {
		prefernceUtils.put("userid", userId, ParamType.INT);
	}

	public static String getUserAvatar() {
		return prefernceUtils.getString("avatar");
	}

	public static void setUserAvatar(String avatar) {
		prefernceUtils.put("avatar", avatar, ParamType.STRING);
	}

	/** Marks that the user rated the app (or was sent to rate it). */
	public static void setScore() {
		prefernceUtils.put("score", true, ParamType.BOOLEAN);
	}

	public static void setCookie(String cookie) {
		prefernceUtils.put("cookie", cookie, ParamType.STRING);
	}

	public static String getCookie() {
		return prefernceUtils.getString("cookie");
	}

	/**
	 * 设置阅读模式
	 * 
	 * @return 默认日间模式
	 */
	public static boolean isNightMode() {
		// An absent key reads false, so day mode is the default.
		return prefernceUtils.getBoolean("is_night_mode");
	}

	public static void setNightMode(boolean value) {
		prefernceUtils.put("is_night_mode", value, ParamType.BOOLEAN);
	}

	/**
	 * 传入一个标签，判断是否需要显示引导
	 * 
	 * @param groupId
	 * @return 默认是true
	 */
	public static boolean isDuide(String groupId) {
		// This follows the same inverted pattern as isFirstLoad with the key group plus "_guide":
		// it stays true until setGuide stores true for that group.
		return !prefernceUtils.getBoolean(groupId + "_guide");
	}

	public static void setGuide(String group, Boolean b) {
		prefernceUtils.put(group + "_guide", b, ParamType.BOOLEAN);

	}

	/**
	 * 是否需要弹出黑哥引导
	 * 
	 * @return true显示 ， false不显示
	 */
	public static boolean needGuide() {
		// This uses the bare key "guide", which is separate from the per-group guide keys above.
		return !prefernceUtils.getBoolean("guide");
	}

	public static void setGuide(boolean b) {
		prefernceUtils.put("guide", b, ParamType.BOOLEAN);

	}

	public static void setGroupid(String groupId) {
		prefernceUtils.put("groupid", groupId, ParamType.STRING);
	}

	public static String getGroupid() {
		return prefernceUtils.getString("groupid");
	}

	public static void setFrom(String from) {
		prefernceUtils.put("from", from, ParamType.STRING);
	}

	public static void setExperience(String experience) {
		prefernceUtils.put("experience", experience, ParamType.STRING);
	}

	public static String getExperience() {
		return prefernceUtils.getString("experience");
	}

	public static String getFrom() {
		return prefernceUtils.getString("from");
	}

	/**
	 * 自动保存草稿
	 * 
	 * @return boolean
	 */
	public static boolean isAutoSaveHistrory() {
		// The stored value is the opposite of the setting. An absent key reads false, so auto-save
		// defaults to on, and setAutoSave negates on the way in to keep the pair consistent.
		return !prefernceUtils.getBoolean("auto_save");
	}

	/**
	 * 自动保存草稿
	 */
	public static void setAutoSave(boolean value) {
		prefernceUtils.put("auto_save", !value, ParamType.BOOLEAN);
	}

	/**
	 * 获取百度推送标签
	 * 
	 * @return boolean
	 */
	public static boolean getBaiDu() {
		return prefernceUtils.getBoolean("baidu");
	}

	public static void setBaiDu() {
		prefernceUtils.put("baidu", true, ParamType.BOOLEAN);
	}

	/**
	 * 离开时间戳
	 * 
	 * @return long
	 */
	public static long getLeaveTime() {
		// Returns -1 when no time was saved.
		return prefernceUtils.getLong("leave_time");
	}

	public static void setLeaveTime(long value) {
		prefernceUtils.put("leave_time", value, ParamType.LONG);
	}

	/**
	 * 是否激活默认没激活
	 * 
	 * @return
	 */
	public static boolean isActivation() {
		return prefernceUtils.getBoolean("activation_insc");
	}

	public static void setActivation() {
		prefernceUtils.put("activation_insc", true, ParamType.BOOLEAN);
	}

	/** 创建文件夹 */
	public static void mkdirs(File... dirs) {
		// A null varargs array is ignored, and the result of each mkdir is not checked.
		if (dirs != null) {
			for (int i = 0; i < dirs.length; i++) {
				if (!dirs[i].exists())
					dirs[i].mkdir();
			}
		}
	}

	public static void setValue(String value) {
		prefernceUtils.put("value", value);
	}

	public static void getValue() {
		prefernceUtils.getString("value");
	}

	/**
	 * 保存主题的索引
	 * 
	 * @param theme
	 *            主题资源ID
	 */
	public static void setTheme(int theme) {
		// Stores the theme's index in THEME_LIST rather than the resource id, so
		// R.style.AppTheme_Green is stored as 1.
		prefernceUtils.put("theme",
				THEME_LIST.indexOf(theme), ParamType.INT);
	}

	/**
	 * Stored theme indices point into this list, so reordering or inserting entries changes which
	 * theme existing users get.
	 */
	public static final List<Integer> THEME_LIST = new ArrayList<Integer>();
	static {
		THEME_LIST.add(R.style.AppTheme_Red);
		THEME_LIST.add(R.style.AppTheme_Green);
		THEME_LIST.add(R.style.AppTheme_Purple);
		THEME_LIST.add(R.style.AppTheme_Blue);
	}

	/**
	 * 获取主题
	 * 
	 * @return R.style.AppTheme_Red R.style.AppTheme_Green
	 *         R.style.AppTheme_Purple R.style.AppTheme_Blue
	 */
	public static int getTheme() {
		// An absent "theme" key reads -1. In that case red is returned and its index 0 is
		// persisted, so later calls take the else branch.
		int position = getThemePosition();
		int theme = R.style.AppTheme_Red;
		if (-1 == position) {
			setTheme(theme);
		} else {
			theme = THEME_LIST.get(position);
		}
		return theme;
	}

	/**
	 * 获取主题的索引
	 * 
	 * @return 主题在THEME_LIST中的索引，默认-1
	 */
	public static int getThemePosition() {
		return prefernceUtils.getInt("theme");
	}

	/** 图片模式 */
	public static int getDownImageMode() {
		// Unlike getInt(key), this passes 0, so an absent mode reads 0 instead of -1.
		return prefernceUtils.getInt("down_image_mode", 0);
	}

	public static void setDownImageMode(int value) {
		prefernceUtils.put("down_image_mode", value, ParamType.INT);
	}

	/** 是否打开GIF播放 false为打开 */
	public static boolean gifPlay() {
		// Inverted like the auto-save flag, so GIF playback and message push both default to on
		// while their keys are absent.
		return !prefernceUtils.getBoolean("gif_play");
	}

	public static void setGifPlay(boolean value) {
		prefernceUtils.put("gif_play", !value, ParamType.BOOLEAN);
	}

	/** 获取消息推送 */
	public static boolean messagePush() {
		return !prefernceUtils.getBoolean("push");
	}

	public static void setMessagePush(boolean value) {
		prefernceUtils.put("push", !value, ParamType.BOOLEAN);
	}

	public static void setPushChannel(String channel) {
		prefernceUtils.put("push_channel", channel);
	}

	public static String getPushChannel() {
		return prefernceUtils.getString("push_channel");
	}

	public static void setPushUserId(String userId) {
		prefernceUtils.put("push_userid", userId);
	}

	public static String getPushUserId() {
		return prefernceUtils.getString("push_userid");
	}

	/** 获取字体大小索引 默认为0 */
	public static int getFontSize() {
		// An absent size reads 0 here because the default is passed explicitly.
		return prefernceUtils.getInt("read_font_size", 0);
	}

	public static void setFontSize(int value) {
		prefernceUtils.put("read_font_size", value, ParamType.INT);
	}

	/** 获取最大ID */
	public static int getNewMaxId(String group) {
		// This counter is separate from getMaxId, uses the key group plus "_new", and reads -1
		// when absent.
		return prefernceUtils.getInt(group + "_new");
	}

	public static void setNewMaxId(String group, int value) {
		prefernceUtils.put(group + "_new", value, ParamType.INT);
	}

	/**
	 * 判断是否显示主题选择指引
	 * 
	 * @return
	 */
	public static Boolean getThemeDialog() {
		// Boxes the stored boolean, and an absent key reads false. The setter below is named
		// isThemeDialog but writes true.
		return prefernceUtils.getBoolean("themeDialog");
	}

	/**
	 * 记录主题选择指引
	 */
	public static void isThemeDialog() {
		prefernceUtils.put("themeDialog", true, ParamType.BOOLEAN);
	}

	/** 用户绑定信息 */
	/**
	 * 获取经验
	 * */
	public static String getCredit() {
		return prefernceUtils.getString("credit");
	}

	/**
	 * 保存经验
	 * */
	public static void setCredit(String credit) {
		prefernceUtils.put("credit", credit, ParamType.STRING);
	}

	/**
	 * 判读用户是否绑定 新浪微博
	 * */
	public static int getUserBindSina() {
		// Bind flags and sex are plain ints, so each reads -1 when never saved.
		return prefernceUtils.getInt("userBindSina");
	}

	/**
	 * 保存用户是否绑定的 新浪微博
	 * */
	public static void setUserBindSina(int userBindSina) {
		prefernceUtils
				.put("userBindSina", userBindSina, ParamType.INT);
	}

	/**
	 * 判读用户是否绑定 QQ空间
	 * */
	public static int getUserBindQzone() {
		return prefernceUtils.getInt("userBindQzone");
	}

	/**
	 * 保存用户是否绑定的 QQ空间
	 * */
	public static void setUserBindQzone(int userBindQzone) {
		prefernceUtils.put("userBindQzone", userBindQzone,
				ParamType.INT);
	}

	/** 点赞男女 */
	public static int getUserSex() {

		return prefernceUtils.getInt("userSex");
	}

	public static void setUserSex(int userSex) {
		prefernceUtils.put("userSex", userSex, ParamType.INT);

	}

	/** 获取设备号 */
	public static String getDeviceID() {
		// TextUtils.isEmpty covers both the null returned for an absent key and an empty string.
		// After DeviceIDUtils.initID the key is read again, so whatever that call stored is
		// returned, or null if it stored nothing.
		if (TextUtils.isEmpty(prefernceUtils.getString("device_id"))) {
			DeviceIDUtils.initID(App.getAppContext());
		}
		Logger.getLogger(PreferencesUtils.class).i(
				"device_id:"+(prefernceUtils.getString("device_id")
				+ " userid:" + App.getUserId()));
		return prefernceUtils.getString("device_id");
	}

	/** 草稿箱 */
	public static void saveJokeDraft(String value) {
		// Each draft type has its own key, so saving one draft does not overwrite another.
		prefernceUtils.put("joke_draft", value);
	}

	public static String getJokeDraft() {
		return prefernceUtils.getString("joke_draft");
	}

	public static void saveImageDraft(String value) {
		prefernceUtils.put("pic_draft", value);
	}

	public static String getImageDraft() {
		return prefernceUtils.getString("pic_draft");
	}

	public static void saveVoiceDraft(String value) {
		prefernceUtils.put("voice_draft", value);
	}

	public static String getVoiceDraft() {
		return prefernceUtils.getString("voice_draft");
	}

	/******************************** 保存广告信息 *********************************/

	public static void saveAdConfig(String config) {
		prefernceUtils.put("ad_config", config);
	}

	public static AdConfig getAdConfig() {
		String string = getAdConfigString();
		// Returns null when nothing or an empty string was saved. Otherwise JsonUtils parses the
		// saved JSON into an AdConfig.
		return !TextUtils.isEmpty(string) ? JsonUtils.getObject(string,
				AdConfig.class) : null;
	}

	/** 得到广告信息 */
	public static String getAdConfigString() {
		return prefernceUtils.getString("ad_config");
	}

	public static void setUserUid(String userUid) {
		prefernceUtils.put("userUid", userUid);
	}

	public static String getUserUid() {
		return prefernceUtils.getString("userUid");
	}

	/** 获取用户收货地址 **/
	public static void setUserAddess(String userAddess) {
		prefernceUtils.put("userAddess", userAddess);
	}

	public static String getUserAddess() {
		return prefernceUtils.getString("userAddess");
	}

	/** 获取收货人真实姓名 **/
	public static void setUserReceiptName(String userReceiptName) {
		prefernceUtils.put("userReceiptName", userReceiptName);
	}

	public static String getUserReceiptName() {
		return prefernceUtils.getString("userReceiptName");
	}

	/** 获取联系电话 **/
	public static void setUserMobile(String userMobile) {
		prefernceUtils.put("userMobile", userMobile);
	}

	public static String getUserMobile() {
		return prefernceUtils.getString("userMobile");
	}

	/** 获取联系QQ **/
	public static void setUserContactQQ(String userContactQQ) {
		prefernceUtils.put("userContactQQ", userContactQQ);
	}

	public static String getUserContactQQ() {
		return prefernceUtils.getString("userContactQQ");
	}

	/**
	 * Both arrays have twelve entries, and WHEEL_SORT_VALUE holds each of 0 to 11 exactly once.
	 */
	public static final int[] WHEEL_SORT_VALUE = { 0, 3, 4, 8, 6, 7, 9, 11, 10,
			2, 5, 1 };

	public static final String[] PRIZE_NAME = { "iphone6", "小米4", "mini90相机",
			"迷你Wifi", "充电宝", "蓝牙耳机", "话费10元", "10Q币", "200金币", "100金币",
			"10金币", "再接再厉" };
	/**
	 * 判断信息展示框的信息展示
	 */
	public static void setBarrageInfo(boolean isShow) {
		prefernceUtils.put("show_barrage", isShow,
				ParamType.BOOLEAN);
	}

	public static boolean isShowBarrageInfo() {
		// An absent key reads false, so the info box is hidden by default.
		return prefernceUtils.getBoolean("show_barrage");
	}

	public static String getBaiDuNumber() {
		return prefernceUtils.getString("baiduNumber");
	}

	public static void setBaiDuNumber(String number) {
		prefernceUtils.put("baiduNumber", number,
				ParamType.STRING);
	}
	public static String getBaiDuPassWord() {
		return prefernceUtils.getString("baiduPassWord");
	}

	public static void setBaiDuPassWord(String passWord) {
		prefernceUtils.put("baiduPassWord", passWord,
				ParamType.STRING);
	}
	

	/**
	 * 判断百度推送使用的密钥是否获取到
	 * @return
	 */
	public static boolean isBaiduReceive(){
		// True only when both stored credential strings are non-null and non-empty.
		return !TextUtils.isEmpty(getBaiDuNumber())&&!TextUtils.isEmpty(getBaiDuPassWord());
	}
}
