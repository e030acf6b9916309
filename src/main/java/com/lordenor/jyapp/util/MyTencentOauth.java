package com.lordenor.jyapp.util;

import android.app.Activity;

import com.tencent.connect.a_2;
import com.tencent.connect.b.r;
import com.tencent.tauth.b;
import com.tencent.tauth.c;
import com.tencent.tauth.d;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.OnLoginListener;
import com.lordenor.jyapp.model.UserInfoJson;

import org.json.JSONObject;

public class MyTencentOauth {

    private c mTencent;
    r mQQAuth;
    private a_2 mInfo;
    Activity con;
    OnLoginListener onLoginListener;

    public MyTencentOauth(Activity con) {
        this.con = con;
        mTencent = ShareOrLoginUtil.getTencent(con);
        mQQAuth = ShareOrLoginUtil.getQQAuth(con);
        tencentLogin();
    }

    /**
     * 用户自定义的类继承于IUiListener 接口
     */
    class BaseUiListener implements b {

        @Override
        public void onComplete(Object response) {
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(d e) {
            if (con != null) {
                ShareOrLoginUtil.toastMessage(con, "onError: " + e.c);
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
        if (mQQAuth != null && mQQAuth.b()) {
            mInfo = new a_2(con, mQQAuth.a());
            mInfo.a(new b() {
                @Override
                public void onError(d e) {
                }

                @Override
                public void onComplete(final Object response) {
                    UserInfoJson json = JsonUtils.getObject(response.toString(), UserInfoJson.class);
                    if (json == null) {
                        return;
                    }
                    if (json.ret == 0) {
                        ShareOrLoginUtil.tencentloginRequest(mQQAuth.a().d(), json.nickname, json.figureurl_qq_2, onLoginListener);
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
            if (!mQQAuth.b()) {
                mTencent.a(con, "all", new BaseUiListener() {
                    @Override
                    protected void doComplete(JSONObject values) {
                        updateUserInfo();
                    }
                });
            } else {
                mQQAuth.a(con);
                updateUserInfo();
            }
        } catch (Exception e) {
            ToastUtils.toast(R.string.no_qq_client);
        }
    }
}
