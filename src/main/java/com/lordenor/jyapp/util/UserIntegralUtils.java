/*
 * Groups dialog launchers for the points-and-rewards flow with the request that fetches a user's
 * credit for an action. setUserIntegral sends an action key to the server and parses the reply
 * into UserInfo. For the daily-login key it shows TodayMoneyDialog through todayMoneyDialog, for
 * the first-login key through firstMoneyDialog with a different message, and then it runs an
 * optional follow-up. getUserIntegralDay starts that request at once for a logged-in user, or
 * otherwise waits 30 seconds and prompts for login if the app is still running and the user is
 * still logged out.
 */
package com.lordenor.jyapp.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.EditClickListener;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.ui.UserMenuFragment;
import com.lordenor.jyapp.ui.dialog.ExchangeDialog;
import com.lordenor.jyapp.ui.dialog.InfoDialog;
import com.lordenor.jyapp.ui.dialog.MarketDialog;
import com.lordenor.jyapp.ui.dialog.MoneyDialog;
import com.lordenor.jyapp.ui.dialog.PhotoDialog;
import com.lordenor.jyapp.ui.dialog.ShareIntegraDialog;
import com.lordenor.jyapp.ui.dialog.SysMessageDialog;
import com.lordenor.jyapp.ui.dialog.ThemeDialog;
import com.lordenor.jyapp.ui.dialog.TodayMoneyDialog;
import com.lordenor.jyapp.ui.dialog.UserInfoDialog;
import com.lordenor.jyapp.ui.dialog.UserInfoIncompleteDialog;

public class UserIntegralUtils {

	/**
	 * Action keys sent by setUserIntegral and compared again in its callback to choose the dialog.
	 */
	public static String userDayLogin = "daylogin";//日登录积分变量名
	public static String  userFirstLogin = "reglogin";//第一次登陆变量名
		
	/** 判断是否首次登陆 */
	public static void firstMoneyDialog(Context context, int score){
		// Shown only to a logged-in user; otherwise the call does nothing.
		if(App.isLogin()){
			TodayMoneyDialog dialog = new TodayMoneyDialog(context, R.style.Theme_Transparent, score, R.string.userfirsttip);
			dialog.setCancelable(false);
			// Exceptions from show are ignored here and in every launcher below, so a dialog that
			// cannot be displayed is skipped silently.
			try {
				dialog.show();
			} catch (Exception e) {
			}
		}
	}
	
	/**必须在登陆的情况下验证用户的积分*/
	public static void getUserIntegralDay(final Activity activity){
		if (App.isLogin()) {
			setUserIntegral(activity,UserIntegralUtils.userDayLogin);
		} else {
			// Not logged in yet: check again after 30000 ms (30 s) instead of prompting
			// immediately.
			JokeUtils.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Skips the prompt if the app stopped running during the delay.
					if (App.isRun()&&PackageUtil.isAppRunning()) {
						if (!App.isLogin()) {
							// The runnable notifies UserMenuFragment with action 1 and no payload;
							// activity must be a FragmentActivity or the cast fails.
							PromptUtils.runActionCheckLogin(activity, new Runnable() {
								
								@Override
								public void run() {
									FragmentUtils.notifyAction((FragmentActivity) activity, UserMenuFragment.class, 1, null);
									
								}
							});
		
						}
					}
				}
			}, 30000);
		}

	}
	
	/*大额兑换*/
	public static void isExchange(Context context, String url){
		ExchangeDialog dialog = new ExchangeDialog(context, R.style.Theme_Transparent, url);
		dialog.setCancelable(false);
		try {
			dialog.show();
		} catch (Exception e) {}
	}
	
	/*让用户完善资料*/
	public static void isInfo(Context context, int start, int end, String content, EditClickListener listener){
		// Like isUserInfoPhoto, and unlike the other launchers, this one never calls
		// setCancelable, so the dialog keeps its default.
		InfoDialog dialog = new InfoDialog(context, R.style.Theme_Transparent, start, end , content, listener);
		try {
			dialog.show();
		} catch (Exception e) {}
	}
	
	/*
	 * 引导用户去分享
	 */
	public static void isIntegral(Context context, int score){
		ShareIntegraDialog isIntegralDialog = new ShareIntegraDialog(context, score , R.style.Theme_Transparent);
		isIntegralDialog.setCancelable(false);
		try {
			isIntegralDialog.show();
		} catch (Exception e) {}
	}
	
	/*
	 * 引导用户市场好评
	 */
	public static void isMarketGood(Context context){
		MarketDialog marketDialog = new MarketDialog(context, R.style.Theme_Transparent);
		marketDialog.setCancelable(false);
		try {
			marketDialog.show();
		} catch (Exception e) {}
	}
	
	//太阳幸运转盘
	public static void isMoneyNO(Context context){
		MoneyDialog moneyDialog = new MoneyDialog(context, R.style.Theme_Transparent);
		moneyDialog.setCancelable(false);
		try{
			moneyDialog.show();
		}catch(Exception e){}
	}
	
	/* 弹出显示红包 */
	public static void isPrizeMoney(Context context, Boolean isSua, String popupWindow ,  int start, int end) {
		// Here the theme id comes after popupWindow, not second as in the other dialog
		// constructors.
		SysMessageDialog isPrizeMoney = new SysMessageDialog(context, isSua, popupWindow, R.style.Theme_Transparent, start, end);
		isPrizeMoney.setCancelable(false);
		try {
			isPrizeMoney.show();
		} catch (Exception e) {}
	}
	
	/*弹出主题选择*/
	public static void isTheme(Context context){
		// Uses a different transparent theme from every other launcher in this class.
		ThemeDialog Theme = new ThemeDialog(context, R.style.Theme_Transparent_Statrs);
		Theme.setCancelable(false);
		try {
			Theme.show();
		} catch (Exception e) {}
	}
	
	/*弹出用户详细资料填写信息--领取红包*/
	public static void isUserInfo(Context context){
		UserInfoDialog userInfoDialog = new UserInfoDialog(context, R.style.Theme_Transparent);
		userInfoDialog.setCancelable(false);
		try {
			userInfoDialog.show();
		} catch (Exception e) {}
	}
	
	/*弹出用户详细资料填写信息
	 * 太阳神币提现*/
	public static void isUserInfo(Context context,String messg){
		UserInfoIncompleteDialog integralInfoDialog = new UserInfoIncompleteDialog(context, R.style.Theme_Transparent , messg);
		integralInfoDialog.setCancelable(false);
		try {
			integralInfoDialog.show();
		} catch (Exception e) {}
	}
	
	/*弹出修改头像*/
	public static void isUserInfoPhoto(Context context,Fragment fragment){
		PhotoDialog dialog = new PhotoDialog(context, R.style.Theme_Transparent, fragment);
		try {
			dialog.show();
		} catch (Exception e) {}
	}
	
	public static void setUserIntegral(final Context context,final String action) {
		setUserIntegral(context, action, null);
	}
	
	public static void setUserIntegral(final Context context,final String action, final Runnable runnable) {
		
		NetWorkManager.getUserIntegral(action, new SimpleRequestCallback<String>() {

			@Override
			public void onSuccess(h<String> responseInfo){
				super.onSuccess(responseInfo);
				JsonUtils.initResponseData(responseInfo.a, new Task<String>() {

					@Override
					public void run(final String json) {
						// If parsing yields null, both dialogs are skipped but the follow-up still
						// runs.
						UserInfo info = JsonUtils.getObject(json, UserInfo.class);
						// Any action other than the two keys shows no dialog.
						if ((info != null) && (UserIntegralUtils.userDayLogin.equals(action))) {
							todayMoneyDialog(context, info.credit);
						} else if ((info != null) && (UserIntegralUtils.userFirstLogin.equals(action))) {
							firstMoneyDialog(context, info.credit);
						}
						// Runs whether or not a dialog was shown.
						if (runnable != null) {
							runnable.run();
						}
					}
				}, null);
			}
		});
	}

	/** 弹框日登陆奖分 */
	public static void todayMoneyDialog(Context context, int score) {
		if (App.isLogin()) {
			// Same dialog as firstMoneyDialog; only the message resource differs.
			TodayMoneyDialog dialog = new TodayMoneyDialog(context, R.style.Theme_Transparent, score, R.string.usertiptext);
			dialog.setCancelable(false);
			try {
				dialog.show();
			} catch (Exception e) {
			}
		}
	}
}
