package com.lordenor.jyapp.share.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.ShareInfo;
import com.lordenor.jyapp.rxhttp.NetUtils;
import com.lordenor.jyapp.util.PackageUtil;
import com.lordenor.jyapp.util.ResultToast;
import com.lordenor.jyapp.wxapi.WXAction;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Shares to WeChat through the WeChat SDK. Modes: 1 the Moments timeline (a web page), 2 a chat (a
 * web page), 6 the Moments timeline as a picture (ShareInfo.thumb is the picture). The thumbnail is
 * the picture cached for ShareInfo.thumb (see util.ShareImageUtil), else the app logo.
 */
public class WeixinImpl {

	public static final String WEIXIN_PACKAGE = "com.tencent.mm";
	private static final int THUMB_SIZE = 100;

	private final Context context;
	private final String appId;
	private final IWXAPI api;

	public WeixinImpl(Context context, String appId) {
		this.context = context;
		this.appId = appId;
		this.api = WXAPIFactory.createWXAPI(context, appId, false);
		this.api.registerApp(appId);
	}

	/**
	 * @param onDone
	 *            run when WeChat reports the share done; may be null
	 */
	public void share(Activity activity, int mode, ShareInfo info, Runnable onDone) {
		if (!PackageUtil.appIsInstall(WEIXIN_PACKAGE)) {
			ResultToast.showFailure(R.string.label_not_installed_wechat);
			return;
		}
		api.registerApp(appId);

		WXMediaMessage msg;
		// Loaded in every mode: in mode 6 it becomes the shared image, otherwise only the
		// thumbnail.
		Bitmap picture = loadPicture(info.thumb);
		String type;
		// Mode 6 with no picture on disk falls back to a web page share on the timeline.
		if (6 == mode && picture != null) {
			msg = new WXMediaMessage(new WXImageObject(picture));
			type = "img";
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = info.url;
			msg = new WXMediaMessage(webpage);
			msg.title = info.title;
			msg.description = info.description;
			type = "webpage";
		}
		// Without a picture the logo becomes the thumbnail; if that decode also yields null,
		// thumbData stays unset.
		if (picture == null) {
			picture = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
		}
		if (picture != null) {
			msg.thumbData = toThumbData(picture);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The message type plus the current time in milliseconds, e.g. "img" and 12345 give
		// "img12345". WXAction uses this string to match WeChat's answer to onDone.
		req.transaction = type + System.currentTimeMillis();
		req.message = msg;
		// Only mode 2 goes to a chat; 1, 6 and any other mode go to the timeline.
		req.scene = 2 == mode ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		// Registered before sendReq so that an answer arriving at once still finds the callback.
		if (onDone != null) {
			WXAction.getInstance().append(req.transaction, onDone);
		}
		// A request WeChat refuses is reported to WXAction under the same transaction, as well as
		// shown to the user.
		if (!api.sendReq(req)) {
			WXAction.getInstance().onResult(req.transaction, false);
			ResultToast.showFailure(R.string.share_fail);
		}
	}

	/** Opens the WeChat app; a toast when it is not installed. */
	public void openApp(Activity activity) {
		if (PackageUtil.appIsInstall(WEIXIN_PACKAGE)) {
			PackageUtil.startAppByPackage(WEIXIN_PACKAGE);
		} else {
			ResultToast.showFailure(R.string.label_not_installed_wechat);
		}
	}

	/** A local picture path, or the cached file of a picture URL; null when there is none yet. */
	private static Bitmap loadPicture(String thumb) {
		if (TextUtils.isEmpty(thumb)) {
			return null;
		}
		// A path starting with "/" is a local file; anything else is taken as a URL, and its
		// cached copy is looked up.
		File file = thumb.startsWith("/") ? new File(thumb) : NetUtils.getShareImage(thumb);
		if (file == null || !file.isFile()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/** The picture scaled to the thumbnail size, as JPEG bytes (WeChat limits thumbnails to 32 KB). */
	private static byte[] toThumbData(Bitmap picture) {
		// Scaled to 100 by 100 whatever the aspect ratio, so a non-square picture is stretched.
		Bitmap thumb = Bitmap.createScaledBitmap(picture, THUMB_SIZE, THUMB_SIZE, true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
		// createScaledBitmap can return the source itself when it is already 100 by 100; recycling
		// it then would destroy the caller's picture.
		if (thumb != picture) {
			thumb.recycle();
		}
		return out.toByteArray();
	}
}
