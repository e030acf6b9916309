/*
 * Runs a QQ login through the Tencent SDK, then reads the user's profile and registers the login
 * with the app's server. The constructor takes the shared Tencent and QQAuth instances from
 * ShareOrLoginUtil and starts tencentLogin at once. When the SDK reports completion,
 * BaseUiListener passes the result to doComplete, which calls updateUserInfo. updateUserInfo reads
 * the profile with the session token and sends the openid, nickname and avatar to
 * ShareOrLoginUtil.tencentloginRequest together with onLoginListener. The callbacks read
 * onLoginListener only when they run, so a listener set after construction reaches only callbacks
 * that fire later.
 */
package com.lordenor.jyapp.util;

import android.app.Activity;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.OnLoginListener;
import com.lordenor.jyapp.model.UserInfoJson;

import org.json.JSONObject;

public class MyTencentOauth {

    private Tencent mTencent;
    QQAuth mQQAuth;
    private UserInfo mInfo;
    Activity con;
    /**
     * Receives failure calls from BaseUiListener and is passed to the server login on success; it
     * may stay null, and each use here checks for that.
     */
    OnLoginListener onLoginListener;

    public MyTencentOauth(Activity con) {
        this.con = con;
        mTencent = ShareOrLoginUtil.getTencent(con);
        mQQAuth = ShareOrLoginUtil.getQQAuth(con);
        // Login starts inside the constructor, before a caller has any chance to set a listener.
        tencentLogin();
    }

    /**
     * 用户自定义的类继承于IUiListener 接口
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The SDK delivers a JSONObject here; doComplete does nothing unless a subclass
            // overrides it, as tencentLogin does.
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(UiError e) {
            // With no activity, neither the toast nor the failure callback happens.
            if (con != null) {
                ShareOrLoginUtil.toastMessage(con, "onError: " + e.errorDetail);
                if (onLoginListener != null) {
                    onLoginListener.failListener();
                }
            }
        }

        @Override
        public void onCancel() {
            if (con != null) {
                ShareOrLoginUtil.toastMessage(con, R.string.qq_share_cancel);
                if (onLoginListener != null) {
                    onLoginListener.failListener();
                }
            }
        }
    }

    /**
     * 登录成功后获取用户信息
     */
    final void updateUserInfo() {
        if (mQQAuth != null && mQQAuth.isSessionValid()) {
            mInfo = new UserInfo(con, mQQAuth.getQQToken());
            mInfo.getUserInfo(new IUiListener() {
                @Override
                public void onError(UiError e) {
                }

                @Override
                public void onComplete(final Object response) {
                    UserInfoJson json = JsonUtils.getObject(response.toString(), UserInfoJson.class);
                    // A profile that cannot be parsed ends the flow silently, with no toast and no
                    // listener call.
                    if (json == null) {
                        return;
                    }
                    // A ret of 0 marks a successful profile read; only then is the server login
                    // sent.
                    if (json.ret == 0) {
                        ShareOrLoginUtil.tencentloginRequest(mQQAuth.getQQToken().getOpenId(), json.nickname, json.figureurl_qq_2, onLoginListener);
                        if (con != null) {
                            ShareOrLoginUtil.toastMessage(con, con.getString(R.string.other_login_success, "QQ"));
                        }
                    } else {
                        if (con != null) {
                            ShareOrLoginUtil.toastMessage(con, con.getString(R.string.qq_user_info_fail));
                        }
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    public void tencentLogin() {
        try {
            if (!mQQAuth.isSessionValid()) {
                // Asks for the "all" scope; the profile is fetched only after this login
                // completes.
                mTencent.login(con, "all", new BaseUiListener() {
                    @Override
                    protected void doComplete(JSONObject values) {
                        updateUserInfo();
                    }
                });
            } else {
                mQQAuth.logout(con);
                updateUserInfo();
            }
        } catch (Exception e) {
            ToastUtils.toast(R.string.no_qq_client);
        }
    }
}
