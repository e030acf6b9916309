package com.lordenor.jyapp.util;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.rxhttp.RxHttp;

import java.util.Map;

/**
 * Share helpers of the newer screens: preloading the thumbnail, and reporting a finished article
 * share.
 */
public class ArticleShareUtils {

	/** Preloads the share thumbnail; see {@link ShareImageUtil#preload}. */
	public static void preloadThumb(String thumbUrl) {
		ShareImageUtil.preload(thumbUrl);
	}

	/**
	 * Reports to the server (action "share_article") that the signed-in user shared the article on
	 * the platform (1 Moments, 2 WeChat, 4 Qzone, 5 QQ). When the server accepts it, the points it
	 * gives (field "score") or a success message are shown and onSuccess runs; on failure a
	 * failure message is shown. Nothing happens without a signed-in user.
	 */
	public static void reportShare(String articleId, int platform, int from, final Runnable onSuccess) {
		if (App.g() == null) {
			return;
		}
		RxHttp.callParams(null, "share_article", o -> {
			// The answer is read as a string map; a missing map or missing "score" is handed to
			// NumberUtils.parseInt as null.
			Map<String, String> values = (Map<String, String>) o;
			int score = NumberUtils.parseInt(values == null ? null : values.get("score"));
			// Only a positive score shows the points; anything else gets the plain success toast.
			if (score > 0) {
				ToastUtil.showShareScore(App.a(R.string.share_score_suc) + score);
			} else {
				ToastUtil.showSuccess(App.a(R.string.share_success));
			}
			// onSuccess runs only after the server accepted the share, never on failure.
			if (onSuccess != null) {
				onSuccess.run();
			}
		}, (isApiError, e) -> ToastUtil.showFailure(App.a(R.string.share_failed)), articleId, platform, from);
	}
}
