package com.taobao.newxp.view.handler.waketaobao;

/**
 * Shared names: a preferences file and its token key, the app package to wake, an OAuth URL prefix
 * and a click host name.
 */
public class WakeupConstants {

    public static final String PREFS_NAME = "prefs";
    public static final String USER_TOKEN_KEY = "user_token";

    public static final String APP_PACKAGE = "com.taobao.taobao";

    public static final String OAUTH_URL = "taobao://oauth.m.taobao.com/alimama?";
    public static final String CLICK_HOST = "mclick.simba.taobao.com";
}
