/*
 * Logs a user in through the ShareSDK SinaWeibo platform as soon as the object is constructed.
 * sinaLogin registers this object as the action listener and requests the user's info. The
 * callbacks react only to ACTION_USER_INFOR and post message codes through UIHandler.
 * handleMessage then shows toasts, reports a cancel or an error to the OnLoginListener, or on
 * completion passes the token, user id, name and icon to ShareOrLoginUtil.sinaloginRequest with
 * the listener.
 */
package com.lordenor.jyapp.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.OnLoginListener;

import java.util.HashMap;

public class MySinaOauth implements Handler.Callback, PlatformActionListener {
	private SinaWeibo mSinaWeibo;
	/**
	 * These are message codes posted through UIHandler and switched on in handleMessage, so their
	 * values only need to differ from one another.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	private OnLoginListener onLoginListener;
	private Activity con;
	public MySinaOauth(Activity con) {
		this.con = con;

		mSinaWeibo = ShareOrLoginUtil.getSinaWeibo(con);
		sinaLogin();
	}

    private void login(String plat, String name, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        // Only plat goes into the message, and handleMessage formats it into the logining text.
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

	@Override
	public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_USERID_FOUND: {
                if(con!=null) ShareOrLoginUtil.toastMessage(con, R.string.userid_found);
            } break;
            case MSG_LOGIN: {
                if(con!=null) ShareOrLoginUtil.toastMessage(con, con.getString(R.string.logining, msg.obj));
            } break;
            case MSG_AUTH_CANCEL: {
                // Cancel and error both show a toast and then call failListener, but only while
                // con is set.
                if(con!=null) {
                	ShareOrLoginUtil.toastMessage(con, R.string.auth_cancel);
                	if(onLoginListener!=null)
    					onLoginListener.failListener();
                }
            } break;
            case MSG_AUTH_ERROR: {
                if(con!=null) {
                	ShareOrLoginUtil.toastMessage(con, R.string.auth_error);
                	if(onLoginListener!=null)
    					onLoginListener.failListener();
                }
            } break;
            case MSG_AUTH_COMPLETE: {
            	ShareOrLoginUtil.sinaloginRequest(mSinaWeibo.getDb().getToken(),mSinaWeibo.getDb().getUserId(), mSinaWeibo.getDb().getUserName(), mSinaWeibo.getDb().getUserIcon(),onLoginListener);

            } break;
        }
        return false;
    }

	public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
	}

	public void onComplete(Platform platform, int action,
			   HashMap<String, Object> paramHashMap) {
        if (action == Platform.ACTION_USER_INFOR) {
            // AUTH_COMPLETE is posted before the logining message, so the login request is handled
            // before that toast appears.
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(),paramHashMap);

        }
    }

	public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        // The stack trace is printed for every action, not only for user-info errors.
        t.printStackTrace();
	}

	public void setOnLoginListener(OnLoginListener onLoginListener) {
		this.onLoginListener = onLoginListener;
	}

	public void sinaLogin() {
			if (mSinaWeibo != null) {
			// A session that is already valid first shows the found-user-id toast and a logining
			// toast with the user name, and the user-info request below still runs in every case.
			if (mSinaWeibo.isValid()) {
				String userid = mSinaWeibo.getDb().getUserId();
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(mSinaWeibo.getDb().getUserName(), userid, null);
			}
			mSinaWeibo.setPlatformActionListener(this);
			mSinaWeibo.SSOSetting(true);
			mSinaWeibo.showUser(null);
		}
	}


}
