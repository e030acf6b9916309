/*
 * Sends jokes and links to social platforms and to the clipboard, and reacts to share results. The
 * QQ, Qzone, Renren, Sina Weibo and Tencent Weibo methods fill a ShareSDK ShareParams from a
 * TextJoke and attach a ShareListener. That listener posts a message to the static handler; on
 * success, for a logged-in user, the handler requests share credit through shareMoney and reports
 * completion. WeChat goes straight through the WeChat SDK and the SMS share sets no listener, so
 * neither reaches that handler. The class-level state (handler, msg, api) is static and shared by
 * every caller.
 */
package com.lordenor.jyapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.model.ToastMoney;
import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.model.UserInfoJson;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.wxapi.WXAction;

import java.io.File;
import java.util.HashMap;

/**
 * 平台分享类，在ShareManager里集中管理各平台的分享。
 */
public class ShareManager {

    /**
     * Message codes posted by ShareListener; the handler switches on them through msg.what.
     */
    final static int MSG_SHARE_COMPLETE = 0x01;
    final static int MSG_SHARE_CANCEL = 0x02;
    final static int MSG_SHARE_ERROR = 0x03;
    /**
     * Reassigned by every ShareListener callback before posting; inside handleMessage the
     * parameter of the same name shadows this field.
     */
    static Message msg;
    /**
     * The no-argument Handler binds to the looper of the thread that initialises the class, so
     * handleMessage runs there rather than on the thread that calls the listener.
     */
    static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_SHARE_COMPLETE:
                // On success arg1 carries the TextJoke id set by ShareListener; credit and the
                // completion report are sent only for logged-in users, while others just see a
                // different toast.
                if (App.isLogin()) {
                    shareMoney(msg.arg1);// 分享加钱
                    NetWorkManager.setShareComplate(msg.arg1);
                    ToastUtils.toast(R.string.milestone_shared_succeeded);
                } else {
                    ToastUtils.showToastView(R.string.milestone_shared_succeeded_not_login_msg);
                }
                break;
            case MSG_SHARE_CANCEL:
                ToastUtils.toast(R.string.milestone_shared_canceled);
                break;
            case MSG_SHARE_ERROR:
                ToastUtils.toast(R.string.share_error);
                break;
            }
        }
    };

    /**
     * Builds a transaction tag by appending System.currentTimeMillis to type, e.g. type "webpage"
     * at 1234 ms gives "webpage1234"; a null type gives just the digits. Two calls in the same
     * millisecond with the same type give equal tags.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void reportRequest(TextJoke item) {
        // Reports the joke by its id under the fixed category "joke"; a failed request and an
        // empty server message both end in the same retry toast.
        NetWorkManager.getReport(item.id, "joke", new SimpleRequestCallback<String>() {
            @Override
            public void onFailure(b error, String message) {
                super.onFailure(error, message);
                ToastUtils.toast(R.string.milestone_reported_failure_try_again);
            }

            @Override
            public void onSuccess(h<String> response) {
                super.onSuccess(response);
                UserInfoJson model = JsonUtils.getObject(response.a,UserInfoJson.class);
                if (!TextUtils.isEmpty(model.message)) {
                    ToastUtils.toast(model.message);
                } else {
                    ToastUtils.toast(R.string.milestone_reported_failure_try_again);
                }
            }
        });
    }

    // 分享后加钱
    public static void shareMoney(int id) {
        // Sends the shared item's id as a string; only onSuccess is overridden, so failures are
        // left to SimpleRequestCallback.
        NetWorkManager.setUserShareMoney(String.valueOf(id), new SimpleRequestCallback<String>() {
            @Override
            public void onSuccess(h<String> response) {
                super.onSuccess(response);
                JsonUtils.initResponseData(response.a, new Task<String>() {
                    @Override
                    public void run(String args) {
                        final ToastMoney money = JsonUtils.getToastMoney(args);
                        // The credit toast appears only when a ToastMoney is parsed and its credit
                        // is positive; zero or negative credit shows nothing.
                        if (money != null &&money.credit > 0) {
                            ToastHelper.makeText(money.credit, 1000).setAnimation(R.anim.toast_top_exit) .show();
                        }
                    }
                }, null);
            }
        });
    }

    public static void toCopy(TextJoke item) {
        if (item != null) {
            ClipboardManager cm = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Clip text is a fixed prefix, the title, a dot, then the url, e.g. title "T" and url
            // "u" give the prefix followed by "T.u"; a null item copies nothing.
            cm.setText("分享自：" + item.title + "." + item.url);
            ToastUtils.toast(R.string.label_copied);
        } else {
            ToastUtils.toast(R.string.label_copy_failure);
        }
    }

    public static void toCopy(String str) {
        // A null or empty str copies nothing; otherwise str fills the label_link_copied format.
        if (!TextUtils.isEmpty(str)) {
            Context context = App.getAppContext();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(context.getString(R.string.label_link_copied, str));
            ToastUtils.toast(context.getString(R.string.copy_message_info));
        } else {
            ToastUtils.toast(R.string.info_empty);
        }
    }

    /**
     * Copies a card number and its password together (prize cards).
     */
    public static void toCopy(String number, String password) {
        // No emptiness check here: both values go straight into the label_card_copied format.
        Context context = App.getAppContext();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(context.getString(R.string.label_card_copied, number, password));
        ToastUtils.toast(R.string.label_copied);
    }

    /**
     * Replaced by each toWXEntry call when WeChat is installed, so it holds the WeChat API object
     * from the most recent call.
     */
    public static IWXAPI api;
    public static Tencent tencent;

    /**
     * Edge in pixels of the square WeChat thumbnail; images are scaled to 100 by 100 whatever
     * their aspect ratio.
     */
    public static final int THUMB_SIZE = 100;

    /**
     * 分享到短信界面
     */
    public static void toMessageShare(TextJoke item) {
        // Any exception, including one from a null item, ends in the not-applicable toast.
        try {
            ShareParams sp = new ShareParams();
            sp.setText(item.description);
            sp.setTitle(item.title);
            if (!TextUtils.isEmpty(item.thumb)) {
                File file = NetWorkConfig.getShareImage(item.thumb);
                // Existence is checked on the cached file itself, while the path handed to
                // ShareSDK has ".jpg" appended.
                if (file.exists()) {
                    sp.setImagePath(file.toString() + ".jpg");
                }
            }
			// No listener is set, so SMS shares never post to the handler and earn no credit.
			Platform plat = ShareSDK.getPlatform(ShortMessage.NAME);
			plat.share(sp);
        } catch (Exception e) {
            ToastUtils.toast(R.string.milestone_not_applicable);
        }

    }

	/**
	 * QQ share without a completion task.
	 */
	public static void toQQShare(TextJoke item) {
		toQQShare(item, null);
	}

	/**
	 * 分享给QQ好友界面
	 */
	public static void toQQShare(TextJoke item, MTask<Boolean, Boolean> task) {
		try {
			// This toast is shown before any parameter is built, so it appears even when item is
			// null or the share later fails.
			ToastUtils.toast(R.string.label_qq_shared_succeeded);
			if (item != null) {
				ShareParams sp = new ShareParams();
				sp.setTitle(item.title);
				sp.setText(item.description);
				// setChangeNet is applied to the finished share URL here, whereas the Weibo
				// methods apply it to movurl before the URL is built.
				sp.setTitleUrl(ShareUtils.setChangeNet(NetWorkConfig.getShareUrl(item.movurl, item)));
				// Without a thumb, a fixed logo URL is used as the image.
				if (!TextUtils.isEmpty(item.thumb)) {
					sp.setImageUrl(NetWorkConfig.getImageThumb(item.thumb));
				} else {
					sp.setImageUrl("http://www.app.example/statics/images/app_logo.png");
				}
				Platform plat = ShareSDK.getPlatform(QQ.NAME);
				// The listener carries item.id so a completed share can be credited; task may be
				// null.
				plat.setPlatformActionListener(new ShareListener(item.id, task));
				plat.share(sp);
			} else {
				ToastUtils.toast(R.string.milestone_not_applicable);
			}
		} catch (Exception e) {
			ToastUtils.toast(R.string.milestone_not_applicable);
		}
	}
	
	/**
	 * Qzone share without a completion task.
	 */
	public static void toQzoneShareDemo(TextJoke item) {
		// Delegates to toQzoneShare with no task.
		toQzoneShare(item, null);
	}

	/**
	 * 分享到Qzone
	 */
	public static void toQzoneShare(TextJoke item, MTask<Boolean, Boolean> task) {
		try {
			// As in toQQShare, this toast comes before the null check.
			ToastUtils.toast(R.string.label_qzone_shared_succeeded);
			if (item != null) {
				ShareParams sp = new ShareParams();
				sp.setTitle(item.title);
				sp.setText(item.description);
				sp.setTitleUrl(ShareUtils.setChangeNet(NetWorkConfig.getShareUrl(item.movurl, item)));
				if (!TextUtils.isEmpty(item.thumb)) {
					sp.setImageUrl(NetWorkConfig.getImageThumb(item.thumb));
				} else {
					sp.setImageUrl("http://www.app.example/statics/images/app_logo.png");
				}
				// Qzone also gets a site name from the app_name resource and a fixed site URL.
				sp.setSite(App.getAppContext().getString(R.string.app_name));
				sp.setSiteUrl("http://www.app.example/");
				Platform plat = ShareSDK.getPlatform(QZone.NAME);
				plat.setPlatformActionListener(new ShareListener(item.id, task));
				plat.share(sp);
			} else {
				ToastUtils.toast(R.string.milestone_not_applicable);
			}
		} catch (Exception e) {
			ToastUtils.toast(R.string.milestone_not_applicable);
		}
	}

    /**
     * 分享给人人网
     */
    public static void toRenRenShare(TextJoke item, MTask<Boolean, Boolean> task) {
        try {
            if (item != null) {
                ShareParams sp = new ShareParams();
                sp.setTitle(item.title);
                sp.setTitleUrl(ShareUtils.setChangeNet(NetWorkConfig.getShareUrl(item.movurl, item)));// 标题的超链接
				sp.setText(item.description);
                // Renren is the only platform here given a fixed comment string.
                sp.setComment("叽歪笑话");
                if (!TextUtils.isEmpty(item.thumb)) {
                    sp.setImageUrl(NetWorkConfig.getImageThumb(item.thumb));
                } else {
                    sp.setImageUrl("http://www.app.example/statics/images/app_logo.png");
                }
                Platform plat = ShareSDK.getPlatform(Renren.NAME);
                plat.setPlatformActionListener(new ShareListener(item.id, task));
                plat.share(sp);
            } else {
                ToastUtils.toast(R.string.milestone_not_applicable);
            }
        } catch (Exception e) {
            ToastUtils.toast(R.string.milestone_not_applicable);
        }
    }

    /**
     * Weibo share without a completion task.
     */
    public static void toSinaweibo(TextJoke item) {
        toSinaweibo(item, null);
    }

    /**
     * 分享给微博
     */
    public static void toSinaweibo(TextJoke item, MTask<Boolean, Boolean> task) {
        try {
            if (item != null) {
                ShareParams sp = new ShareParams();
                // Weibo takes one text: title, " , ", description, " @" plus app name, a space,
                // then the share URL, e.g. "T , D @App url".
                sp.setText(item.title + " , " + item.description + " @" + PackageUtil.getAppName() + " " + NetWorkConfig.getShareUrl(ShareUtils.setChangeNet(item.movurl), item));
                if (!TextUtils.isEmpty(item.thumb)) {
                    sp.setImageUrl(NetWorkConfig.getImageThumb(item.thumb));
                } else {
                    sp.setImageUrl("http://www.app.example/statics/images/app_logo.png");
                }
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.SSOSetting(true);
                weibo.setPlatformActionListener(new ShareListener(item.id, task));
                weibo.share(sp);
            } else {
                ToastUtils.toast(R.string.milestone_not_applicable);
            }
        } catch (Exception e) {
            ToastUtils.toast(R.string.milestone_not_applicable);
        }
    }

    /**
     * Tencent Weibo share without a completion task.
     */
    public static void toTencentweibo(TextJoke item) {
        toTencentweibo(item, null);
    }

    /**
     * 分享到腾讯微博
     */
    public static void toTencentweibo(TextJoke item, MTask<Boolean, Boolean> task) {
        try {
            if (item != null) {
                ShareParams sp = new ShareParams();
                // Same layout as the Sina Weibo text but with no space before @ and two spaces
                // before the URL.
                sp.setText(item.title + " , " + item.description + "@" + PackageUtil.getAppName() + "  " + NetWorkConfig.getShareUrl(ShareUtils.setChangeNet(item.movurl), item));
                if (!TextUtils.isEmpty(item.thumb)) {
                    sp.setImageUrl(NetWorkConfig.getImageThumb(item.thumb));
                } else {
                    sp.setImageUrl("http://www.app.example/statics/images/app_logo.png");
                }
                Platform weibo = ShareSDK.getPlatform(TencentWeibo.NAME);
                weibo.setPlatformActionListener(new ShareListener(item.id, task));
                weibo.SSOSetting(true);
                ShareSDK.removeCookieOnAuthorize(true); // 授权之前清除cookie
                weibo.share(sp);
            } else {
                ToastUtils.toast(R.string.milestone_not_applicable);
            }
        } catch (Exception e) {
            ToastUtils.toast(R.string.milestone_not_applicable);
        }
    }

    /**
     * Delegates with no runnable, so no completion action is registered.
     */
    public static void toWXEntry(Context context, TextJoke item, Boolean isTimelineCb) {
        toWXEntry(context, item, isTimelineCb, null);
    }

    /**
     * 分享到微信
     *
     * @param isTimelineCb
     *            true 发送给微信好友，false 分享到朋友圈
     */
    public static void toWXEntry(Context context, TextJoke item, Boolean isTimelineCb, Runnable runnable) {
        // The installed check comes first, so a null item only gets the not-applicable toast when
        // WeChat is present.
        if (ShareUtils.isInstall(ShareUtils.WX_PACKAGE_NAME)) {
            // A new API object is created and stored in the shared api field on each call;
            // registerApp runs only once item is known to be non-null.
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            if (item != null) {
                api.registerApp("YOUR_WECHAT_APP_ID");
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = ShareUtils.setChangeNet(NetWorkConfig.getShareUrl(item.movurl, item));
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // For session shares the title is the joke title and the description adds the @app
                // name and URL; for timeline shares both fields hold the full newline-joined text.
                if (isTimelineCb) {
                    msg.title = item.title;
                    msg.description = item.description + " @" + PackageUtil.getAppName() + " " + NetWorkConfig.getShareUrl(ShareUtils.setChangeNet(item.movurl), item);
                } else {
                    msg.title = item.title + "\n" + item.description + "\n @" + PackageUtil.getAppName() + " " + NetWorkConfig.getShareUrl(ShareUtils.setChangeNet(item.movurl), item);
                    msg.description = item.title + "\n" + item.description + "\n @" + PackageUtil.getAppName() + " " + NetWorkConfig.getShareUrl(ShareUtils.setChangeNet(item.movurl), item);
                }
                try {
                    if (!TextUtils.isEmpty(item.thumb)) {
                        // The file image is scaled to a THUMB_SIZE square and the original
                        // recycled; any exception on the way, such as a failed read, falls back to
                        // the bundled logo.
                        Bitmap thumbBmp = ShareUtils.readBitmapFromFile(item.thumb);
                        Bitmap _thumbBmp = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
                        thumbBmp.recycle();
                        msg.thumbData = ShareUtils.bmpToByteArray(_thumbBmp, true);
                    } else {
                        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                        msg.thumbData = ShareUtils.bmpToByteArray(thumb, true);// 设置缩略图
                    }
                } catch (Exception e) {
                    Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                    msg.thumbData = ShareUtils.bmpToByteArray(thumb, true);// 设置缩略图
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // true selects WXSceneSession and false WXSceneTimeline.
                if (isTimelineCb) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                // The runnable is registered with WXAction under req.transaction, so it must be
                // appended after the tag is built and before sendReq.
                if (null != runnable) {
                    WXAction.getInstance().append(req.transaction, runnable);
                }
                api.sendReq(req);
            } else {
                ToastUtils.toast(R.string.milestone_not_applicable);// 无效的分享！
            }
        } else {
            ToastUtils.toast(R.string.label_not_installed_wechat);
        }
    }

    /**
     * 分享到微信
     *
     * @param isTimelineCb
     *            true 发送给微信好友，false 分享到朋友圈
     */
    public static void toWXEntry(Context context, String url, String sub, int jid, Boolean isTimelineCb) {
        if (ShareUtils.isInstall(ShareUtils.WX_PACKAGE_NAME)) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            // Only an empty sub is rejected; url is not checked.
            if (!TextUtils.isEmpty(sub)) {
                api.registerApp("YOUR_WECHAT_APP_ID");

                WXWebpageObject webpage = new WXWebpageObject();
                // The link comes from the no-argument getShareUrl, and the url parameter is used
                // as the message title, not as the link.
                webpage.webpageUrl = NetWorkConfig.getShareUrl();
                Logger.getLogger().i("webPageUrl:" + webpage.webpageUrl);
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = url;
                msg.description = sub;
                // This variant always uses the bundled logo as thumbnail.
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                msg.thumbData = ShareUtils.bmpToByteArray(thumb, true);// 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                if (isTimelineCb) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                // The share count for jid is sent before the request is handed to WeChat, whatever
                // the user then does.
                NetWorkManager.setSharetImes(jid);
                api.sendReq(req);
            } else {
                ToastUtils.toast(R.string.milestone_not_applicable);// 无效的分享！
            }
        } else {
            ToastUtils.toast(R.string.label_not_installed_wechat);
        }
    }

    /**
     * Turns ShareSDK callbacks into handler messages; each platform share builds its own instance
     * holding the joke id and the optional task.
     */
    public static class ShareListener implements PlatformActionListener {

        int id;
        private MTask<Boolean, Boolean> task;

        public ShareListener(int id, MTask<Boolean, Boolean> task) {
            super();
            this.id = id;
            this.task = task;
        }

        public void onCancel(Platform platform, int action) {
            // 分享取消时
            msg = new Message();
            msg.what = ShareManager.MSG_SHARE_CANCEL;
            handler.sendMessage(msg);
        }

        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            // 分享成功时
            msg = new Message();
            msg.what = ShareManager.MSG_SHARE_COMPLETE;
            // arg1 carries the id to the handler's share-credit and completion calls.
            msg.arg1 = id;
            handler.sendMessage(msg);
            // The task runs right after posting, on the callback's thread, so it may run before
            // the handler shows its toast or requests credit; cancel and error never call it.
            if (task != null) {
                task.run(false, true);
            }
        }

        public void onError(Platform platform, int action, Throwable error) {
            // 分享时失败,出现错误
            msg = new Message();
            msg.what = ShareManager.MSG_SHARE_ERROR;
            handler.sendMessage(msg);
        }
    }
}
