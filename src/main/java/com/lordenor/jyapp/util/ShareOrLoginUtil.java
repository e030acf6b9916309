/*
 * Static helpers shared by the share and login screens: lazily created SDK instances, toast
 * display, share-bitmap conversion and loading, and the server side of third-party login.
 * tencentloginRequest and sinaloginRequest send the provider's user data through NetWorkManager. A
 * successful response goes to loginJson, which parses it, stores the profile in PreferenceManager
 * and calls the listener; loginClean resets those same preference fields. The static fields
 * tencent, qqAuth and sinaWeibo each hold one instance for the whole process, and mToast holds the
 * toast on screen so that a new message replaces it.
 */
package com.lordenor.jyapp.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.OnLoginListener;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.model.UserInfoJson;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareOrLoginUtil {

    /**
     * Read and written only on the main looper thread, because both toast paths repost themselves
     * there before using it.
     */
    private static Toast mToast;
    private static Tencent tencent;
    /**
     * Process-wide holder written by setTextJoke and read by getTextJoke; it stays null until set.
     */
    private static TextJoke textJoke = null;

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 does not change the bytes. The bitmap is recycled
        // only after compressing, so when needRecycle is true the caller must not use it
        // afterwards.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The first call creates the instance with its context; later calls return that same object,
     * whatever context they pass.
     */
    public static QQAuth getQQAuth(Context con) {
        if (qqAuth == null) {
            qqAuth = QQAuth.createInstance("", con);
        }

        return qqAuth;
    }

    public static SinaWeibo getSinaWeibo(Context context) {
        if (sinaWeibo == null) {
            sinaWeibo = new SinaWeibo(context);
        }

        return sinaWeibo;
    }

    public static Tencent getTencent(Context con) {
        if (tencent == null) {
            tencent = Tencent.createInstance("", con);
        }

        return tencent;
    }

    public static TextJoke getTextJoke() {
        return textJoke;
    }

    /**
     * Chooses the provider by comparing qizid with two string resources; any other value does
     * nothing.
     */
    public static void getUserLoginOut(Context con, String qizid) {
        if (con.getString(R.string.sina_appid).equals(qizid)) {
            if (getSinaWeibo(con) != null && getSinaWeibo(con).getDb() != null) {
                getSinaWeibo(con).getDb().removeAccount();
            }
        } else if (con.getString(R.string.qizid).equals(qizid)) {
            qqAuth = getQQAuth(con);
            qqAuth.logout(con);
        }
    }

    public static void loginClean() {
        // Resets every field that loginJson writes, using -1 for the id and null for the rest.
        PreferenceManager.setUserId(-1);
        PreferenceManager.setUserName(null);
        PreferenceManager.setCredit(null);
        PreferenceManager.setExperience(null);
        PreferenceManager.setUserAvatar(null);
        PreferenceManager.setGroupid(null);
        PreferenceManager.setFrom(null);
    }

    /**
     * A null parse result returns without calling the listener, and so does any status other than
     * 1 or 2. For statuses 1 and 2, json.data is dereferenced, so the response must carry data.
     * The profile is stored before sucListener runs, so the listener can read it from
     * PreferenceManager.
     */
    public static void loginJson(final String result, OnLoginListener listener) {
        UserInfoJson json = JsonUtils.getObject(result, UserInfoJson.class);
        if (json == null) {
            return;
        }
        switch (json.status) {
            case 1:
                PreferenceManager.setUserId(json.data.userid);
                PreferenceManager.setUserName(json.data.username);
                PreferenceManager.setCredit(String.valueOf(json.data.credit));
                PreferenceManager.setExperience(String.valueOf(json.data.experience));
                PreferenceManager.setUserAvatar(json.data.avatar);
                PreferenceManager.setGroupid(json.data.groupid);
                PreferenceManager.setFrom(json.data.from);
                if (listener != null) {
                    listener.sucListener();
                }
                NetWorkManager.upload(0, 0, 0, 12);
                break;
            case 2:
                PreferenceManager.setUserId(json.data.userid);
                PreferenceManager.setUserName(json.data.username);
                PreferenceManager.setCredit(String.valueOf(json.data.credit));
                PreferenceManager.setExperience(String.valueOf(json.data.experience));
                PreferenceManager.setUserAvatar(json.data.avatar);
                PreferenceManager.setGroupid(json.data.groupid);
                PreferenceManager.setFrom(json.data.from);
                if (listener != null) {
                    listener.sucListener();
                }
                NetWorkManager.upload(0, 0, 0, 12);
                break;
        }
    }

    /**
     * Returns null when the cached share image does not exist, and decodeFile also returns null
     * when the file cannot be decoded. RGB_565 uses 2 bytes per pixel instead of 4, so a 1000x1000
     * image takes about 2 MB rather than 4 MB.
     */
    public static Bitmap readBitmapFromFile(String url) {
        Bitmap bitmap = null;
        File imageFile = NetWorkConfig.getShareImage(url);
        if (imageFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            bitmap = BitmapFactory.decodeFile(imageFile.toString(), options);
        }
        return bitmap;
    }

    public static void setChangeApp(Context context) {
        // Hands the URI to whatever app handles the VIEW action.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://m.app.so.com/");
        intent.setData(content_url);
        context.startActivity(intent);
    }

    public static String setChangeNet(String string) {
        String result = string.replaceFirst("", "");
        return TextUtils.isEmpty(result) ? "" : result;
    }

    public static String setChangeWap(String string) {
        String result = string.replaceFirst("", "");
        return TextUtils.isEmpty(result) ? "" : result;
    }

    public static void setSinaWeibo(SinaWeibo sinaWeibo) {
        ShareOrLoginUtil.sinaWeibo = sinaWeibo;
    }

    public static void setTextJoke(TextJoke textJoke) {
        ShareOrLoginUtil.textJoke = textJoke;
    }

    public static void sinaloginRequest(String id, String name, String photo, String token, final OnLoginListener listener) {
        // Same flow as tencentloginRequest, except that the access token is sent as well.
        NetWorkManager.getSinaLogin(id, name, photo, token, new SimpleRequestCallback<String>() {

            @Override
            public void onSuccess(h<String> responseInfo) {
                super.onSuccess(responseInfo);
                loginJson(responseInfo.a, listener);
            }

            @Override
            public void onFailure(b exception, String msg) {
                super.onFailure(exception, msg);
                Logger.getLogger(this).i(msg);
            }
        });
    }

    public static void tencentloginRequest(String id, String name, String photo, final OnLoginListener listener) {
        // Only a successful response reaches loginJson, and through it the listener.
        NetWorkManager.getTencentLogin(id, name, photo, new SimpleRequestCallback<String>() {

            @Override
            public void onSuccess(h<String> responseInfo) {
                super.onSuccess(responseInfo);
                loginJson(responseInfo.a, listener);
            }

            @Override
            public void onFailure(b exception, String msg) {
                super.onFailure(exception, msg);
                Logger.getLogger(this).i(msg);
            }
        });
    }

    /**
     * Passes a null level, which the resource overload only carries through a repost.
     */
    public static final void toastMessage(Context con, int iconResId) {
        toastMessage(con, iconResId, null);
    }

    public static final void toastMessage(final Context con, final int msgRes, final String level) {
        // Off the main thread, the call reposts itself to the main looper and takes this branch
        // there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (mToast != null) {
                mToast.cancel();// 关闭上一个Toast后再显示新内容
                mToast = null;
            }
            mToast = Toast.makeText(con, msgRes, Toast.LENGTH_SHORT);
            mToast.show();

        } else {
            // A worker thread has no looper of its own to show a toast on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toastMessage(con, msgRes, level);
                }
            });
        }
    }

    public static final void toastMessage(Context con, String msg) {
        // A null context or an empty message returns without logging or showing anything.
        if (con == null)
            return;
        if (TextUtils.isEmpty(msg))
            return;

        toastMessage(con, msg, null);
    }

    public static final void toastMessage(final Context con, final String msg, final String level) {
        // A null level, as sent by the two-argument overload, fails both equals checks and is
        // logged at debug level.
        if ("".equals(level)) {
            Log.w("sdkDemo", msg);
        } else if ("".equals(level)) {

            Log.e("sdkDemo", msg);
        } else {
            Log.d("sdkDemo", msg);
        }

        // The message is logged before this check. A call made from a worker thread therefore logs
        // twice: once here and again when the reposted call runs on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (mToast != null) {
                mToast.cancel();// 关闭上一个Toast后再显示新内容
                mToast = null;
            }
            mToast = Toast.makeText(con, msg, Toast.LENGTH_SHORT);
            mToast.show();

        } else {
            // A worker thread has no looper of its own to show a toast on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toastMessage(con, msg, level);
                }
            });
        }
    }

    private static SinaWeibo sinaWeibo;

    private static QQAuth qqAuth;

    /**
     * Unlike the rest of this class it is an instance method, so callers need an object. It works
     * for any package name.
     */
    public boolean isInstallWx(Context context, String packageName) {
        boolean installed;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) {
                installed = false;
            } else {
                installed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }
}
