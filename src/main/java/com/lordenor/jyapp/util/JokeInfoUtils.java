/*
 * Binds TextJoke data to list and detail row holders (text, image, gif and voice rows) and builds
 * the click, long-click and share listeners those rows use. Rows are inflated by initHolder, which
 * stores the holder as the view tag; setJokeValue and setVoiceValue later read that tag back.
 * Listeners change the shared TextJoke in place (love, shares, ding, isGood, isCollect,
 * needUpdate, gifIsLoad), so a later rebind of the same joke shows the updated values. Gifs flow
 * from setGifImage through downGif and HttpManager.down into playGif, which flips the row state
 * via setGifLoadStatus. Push payloads go from getPushJoke to getJokeInfo, which fetches the joke
 * and hands it to a task.
 */
package com.lordenor.jyapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.JokeAdapter.GifViewHolder;
import com.lordenor.jyapp.list.adapter.JokeAdapter.JokeViewHolder;
import com.lordenor.jyapp.list.adapter.JokeAdapter.OnJokeListener;
import com.lordenor.jyapp.list.adapter.JokeAdapter.VoiceViewHolder;
import com.lordenor.jyapp.list.adapter.JokeInfoAdapter.JokeInfoListener;
import com.lordenor.jyapp.listener.ITask;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.listener.ViewImageClickListener;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.CatId;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.MediaPlayerHelper.PlayHolder;
import com.lordenor.jyapp.widget.share.ActivityChooserView.ShareListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class JokeInfoUtils {

	/**
	 * Photo modes for loadImage: ALWAY_DOWN fetches the remote thumb, WIFI_DOWN fetches it only on
	 * Wi-Fi and otherwise shows the local share image, and NEVER_DOWN always shows the local share
	 * image. Any other value leaves the image view untouched.
	 */
	public static final int ALWAY_DOWN = 0;
	public static final int WIFI_DOWN = 1;
	public static final int NEVER_DOWN = 2;

	/**
	 * Shows a joke's gif from the image cache and downloads it first when the cached file is
	 * missing. Tagging gifView with the joke lets the async callback check whether the recycled
	 * row still shows this joke. A joke with an empty gif URL has no cache file, so nothing
	 * changes.
	 */
	public static void downGif(final GifViewHolder holder, final TextJoke joke) {
		File mFile = getSaveGifFile(joke.gif);
		if (mFile == null) {
			return;
		}
		holder.gifView.setTag(joke);
		// Cache miss: the load button is hidden and the progress wheel shown before the download
		// into the cache path starts.
		if (!mFile.exists()) {
			holder.gifLoad.setVisibility(View.GONE);
			holder.progressWheel.setVisibility(View.VISIBLE);
			HttpManager.down(NetWorkConfig.getImageThumb(joke.gif), mFile.getAbsolutePath(), new SimpleRequestCallback<File>() {

				@Override
				public void onFailure(b error, String msg) {
					super.onFailure(error, msg);
					holder.progressWheel.setVisibility(View.GONE);
					ToastUtils.toast(R.string.load_fail);
				}

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
					super.onLoading(total, current, isUploading);
					// Progress is mapped onto the degrees of a full circle: 500 of 1000 bytes
					// gives 0.5 * 360 = 180.
					holder.progressWheel.setProgress((int) ((current * 1.0f / total) * 360), true);
				}

				@Override
				public void onSuccess(h<File> response) {
					super.onSuccess(response);
					// Plays from the file the callback returns, not from mFile. playGif shows it
					// only if that file exists and the row still shows this joke.
					if (holder.gifView.getTag() == joke) {
						playGif(holder, joke, response.a, true);
					}
				}
			});
		} else {
			// Already cached, so the gif is shown at once with no network call.
			playGif(holder, joke, mFile, true);
		}
	}

	/**
	 * A click toggles the collection through userCollect. A task result of true means the joke was
	 * just collected, so the count goes up by one; false means it was removed, so the count goes
	 * down. The new count is written back into joke.love, which setJokeValue reads on the next
	 * bind.
	 */
	public static OnClickListener getCollectListener(final Context context, final TextView collect, final TextJoke joke) {
		return new ViewImageClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				userCollect(context, joke, new Task<Boolean>() {

					@Override
					public void run(Boolean result) {
						if (result) {
							collect.setText(String.valueOf(++joke.love));
						} else {
							collect.setText(String.valueOf(--joke.love));
						}
						collect.setSelected(result);
					}
				});
			}
		});
	}

	/**
	 * Passes the joke to the listener's comment callback. For voice rows it also registers this
	 * row's play holder with MediaPlayerHelper under this position.
	 */
	private static OnClickListener getCommentClick(final JokeViewHolder holder, final int position, final TextJoke joke, final OnJokeListener listener) {
		return new ViewImageClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				{
					if (listener != null) {
						listener.comment(joke);
					}
					if (holder instanceof VoiceViewHolder) {
						MediaPlayerHelper.getInstance().setOpenJokeHolder(position, PlayHolder.createFormJokeHolder((VoiceViewHolder) holder));
					}
				}
			}
		});
	}

	/**
	 * Fetches one joke by id and passes the first joke of the parsed list to task. An id of -1
	 * returns at once without calling onFail. onFail runs only from onFailure and is called
	 * without a null check, so callers must pass one. An empty response or an empty list calls
	 * neither callback.
	 */
	public static void getJokeInfo(final ITask<TextJoke> task, final Runnable onFail, int jokeId) {
		if (-1 == jokeId) {
			return;
		}

		NetWorkManager.getJokeInfoById(jokeId, new SimpleRequestCallback<String>() {

			@Override
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
				onFail.run();
			}

			@Override
			public void onSuccess(h<String> response) {
				super.onSuccess(response);
				if (!TextUtils.isEmpty(response.a)) {

					JsonUtils.initResponseData(response.a, new Task<String>() {

						@Override
						public void run(String result) {
							ArrayList<TextJoke> jokes = JsonUtils.getJokeList(result);

							// A null or empty list, or a null task, drops the result without
							// notice.
							if ((jokes != null) && (!jokes.isEmpty()) && (task != null)) {

								task.run(jokes.get(0));
							}
						}
					}, null);
				}
			}
		});
	}

	/**
	 * A long press copies the joke description. Returning true consumes the event, so no click
	 * fires after the long press.
	 */
	public static OnLongClickListener getLongClickListener(final TextJoke joke) {
		return new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				ShareManager.toCopy(joke.description);
				return true;
			}
		};
	}

	/**
	 * One listener is shared by every child of the expanded share bar and switches on the clicked
	 * view's id. The two WeChat branches count a share only for a logged-in user and then also
	 * call shareMoney; guests get the login hint. The QQ and Qzone branches count the share every
	 * time their callback runs, whatever its flags say. Each counted share raises joke.shares,
	 * shows the new value and sets needUpdate.
	 */
	private static OnClickListener getMoreShareListener(final TextView share, final TextJoke joke) {
		return new ViewImageClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.share_wxf:
					ShareManager.toWXEntry(App.getAppContext(), joke, true, new Runnable() {

						@Override
						public void run() {
							if (App.isLogin()) {
								joke.needUpdate = true;
								share.setText(String.valueOf(++joke.shares));
								ShareManager.shareMoney(joke.id);

								ToastUtils.toast(R.string.share_suc);
							} else {

								ToastUtils.showToastView(R.string.hint_login);
							}
						}
					});
					break;
				case R.id.share_wx:
					ShareManager.toWXEntry(App.getAppContext(), joke, false, new Runnable() {

						@Override
						public void run() {
							if (App.isLogin()) {
								joke.needUpdate = true;
								share.setText(String.valueOf(++joke.shares));
								ShareManager.shareMoney(joke.id);

								ToastUtils.toast(R.string.share_suc);
							} else {

								ToastUtils.showToastView(R.string.hint_login);
							}
						}
					});
					break;
				case R.id.share_qq:
					ShareManager.toQQShare(joke, new MTask<Boolean, Boolean>() {

						@Override
						public void run(Boolean result, Boolean mResult) {
							joke.needUpdate = true;
							share.setText(String.valueOf(++joke.shares));
						}
					});
					break;
				case R.id.share_qz:
					ShareManager.toQzoneShare(joke, new MTask<Boolean, Boolean>() {

						@Override
						public void run(Boolean result, Boolean mResult) {
							joke.needUpdate = true;
							share.setText(String.valueOf(++joke.shares));
						}
					});
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Passes the position and the whole list to toJokeInfo. Voice rows also register their play
	 * holder, as getCommentClick does. Unlike the other click listeners here, this one is not
	 * wrapped in ViewImageClickListener.
	 */
	private static OnClickListener getOnInfoClick(final JokeViewHolder holder, final int position, final ArrayList<TextJoke> list, final OnJokeListener listener) {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				{
					if (listener != null) {
						listener.toJokeInfo(position, list);
					}
					if (holder instanceof VoiceViewHolder) {
						MediaPlayerHelper.getInstance().setOpenJokeHolder(position, PlayHolder.createFormJokeHolder((VoiceViewHolder) holder));
					}
				}
			}
		};
	}

	/**
	 * Reads the push extra as JSON, takes its id and loads that joke through getJokeInfo. Example:
	 * an extra of {"id":"42"} gives id 42 and a fetch. {"id":"x"} fails to parse, so id stays -1
	 * and getJokeInfo returns without running runnable. A missing extra, a null map or an absent
	 * id does nothing at all.
	 */
	public static void getPushJoke(Bundle bundle, final ITask<TextJoke> task, Runnable runnable) {
		String result = getPushResult(bundle);

		if (!TextUtils.isEmpty(result)) {

			Map map = JsonUtils.fromJson(result);
			if (map != null) {
				Object obj = map.get("id");
				if (obj != null) {
					int id = -1;
					try {
						// Parsing obj.toString() accepts the id whether the map holds it as a
						// string or as another object whose text is a plain integer.
						id = Integer.parseInt(obj.toString());
					} catch (NumberFormatException e) {
					}
					getJokeInfo(task, runnable, id);
				}
			}
		}
	}

	private static String getPushResult(Bundle bundle) {

		String result = null;
		// Only a non-empty extra under key EXTRA_EXTRA counts. A null bundle or empty value yields null.
		if (bundle != null && !TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {

			result = bundle.getString(JPushInterface.EXTRA_EXTRA);
		}
		return result;
	}

	/**
	 * Praise is applied before the request is sent: the flag, the selection and the ding count
	 * change first, and needUpdate marks the joke. A second tap only shows the already-praised
	 * toast, because isGood is already true.
	 */
	public static OnClickListener getReviewListener(final TextView review, final TextJoke joke, JokeInfoListener listener) {
		return new ViewImageClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (joke.isGood) {
					ToastUtils.toast(R.string.is_praise_already);
				} else {
					joke.isGood = true;
					joke.needUpdate = true;
					review.setSelected(true);
					review.setText(String.valueOf(++joke.ding));
					NetWorkManager.getDigg(joke, 1, new SimpleRequestCallback<String>() {

						@Override
						public void onSuccess(h<String> response) {
							super.onSuccess(response);
							JsonUtils.initResponseData(response.a, new Task<String>() {

								@Override
								public void run(String result) {
									// The reward toast is shown only to logged-in users. Guests
									// get the login hint below instead, shown right after the
									// request is sent rather than when it returns.
									if (App.isLogin()) {

										ToastUtils.showToast(JsonUtils.getToastMoney(result));
									}
								}
							}, null);
						}
					});
					if (!App.isLogin()) {
						ToastUtils.showToastView(R.string.hint_login);
					}
				}
			}
		});
	}

	/**
	 * Maps a gif URL to a file in the image cache named after the URL's last path segment: a URL
	 * ending in /a/123.gif maps to imageCache/123.gif. Two URLs with the same last segment map to
	 * the same file. A null or empty URL gives null, which downGif treats as nothing to do.
	 */
	public static File getSaveGifFile(String url) {
		File mFile = null;
		if (!TextUtils.isEmpty(url)) {
			mFile = new File(PreferenceManager.imageCache, new File(url).getName());
		}
		return mFile;
	}

	/**
	 * Passes share taps to the list listener together with both count views, so that listener
	 * works on the same views as the row.
	 */
	private static OnClickListener getShareListener(final TextView collect, final TextView share, final TextJoke joke, final OnJokeListener listener) {
		return new ViewImageClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				{
					if (listener != null) {
						listener.share(collect, share, joke);
					}
				}
			}
		});
	}

	/**
	 * Position 0 saves the joke image to downImage, named after the MD5 of the thumb plus .jpg.
	 * The local share image is copied when it exists; otherwise the thumb is downloaded there, and
	 * a failed download shows nothing. Any other position, or a joke without a thumb, copies the
	 * title, description and URL instead. toShare puts the same text into the share intent.
	 */
	public static ShareListener getShareListener(final TextJoke joke) {

		ShareListener listener = new ShareListener() {

			@Override
			public void localtionOption(int position) {

				// Position 0 saves the image. An empty thumb falls through to copying the text.
				if (0 == position && !TextUtils.isEmpty(joke.thumb)) {

					File shareFle = NetWorkConfig.getShareImage(joke.thumb);
					final File downFile = new File(PreferenceManager.downImage, MD5Utils.getMD5(joke.thumb) + ".jpg");
					if (shareFle.exists()) {
						IOUtils.copyFile(shareFle, downFile);
						ToastUtils.toast(R.string.save_image_success);
						ShareUtils.notifySharedSuccess(App.getAppContext(), downFile);
					} else {
						HttpManager.down(NetWorkConfig.getImageThumb(joke.thumb), downFile.getAbsolutePath(), new SimpleRequestCallback<File>() {
							@Override
							public void onFailure(b error, String msg) {
							}

							@Override
							public void onSuccess(h<File> response) {
								super.onSuccess(response);
								ToastUtils.toast(R.string.save_image_success);
								ShareUtils.notifySharedSuccess(App.getAppContext(), downFile);
							}
						});
					}
				} else {

					// Text layout: with a description it is title, a newline and the description,
					// followed directly by the URL; without one it is title, a newline and the
					// URL. Example: "T", "D", "U" gives "T\nDU", and "T", "", "U" gives "T\nU".
					ShareManager.toCopy(joke.title + (!TextUtils.isEmpty(joke.description) ? "\n" + joke.description : "\n") + joke.url);
				}
			}

			@Override
			public void toShare(Intent shareIntent) {

				shareIntent.putExtra(Intent.EXTRA_TEXT, joke.title + (!TextUtils.isEmpty(joke.description) ? "\n" + joke.description : "\n") + joke.url);
			}

		};
		return listener;
	}

	/**
	 * Tapping a playing gif switches the row back to the static thumb. joke.gifIsLoad stays true,
	 * so a later setGifImage on this joke fetches and plays the gif again.
	 */
	private static OnClickListener getStopLoadGifListener(final GifViewHolder holder) {
		return new OnClickListener() {

			@Override
			public void onClick(View view) {

				setGifLoadStatus(holder, false);
			}
		};
	}

	/**
	 * Opens the user info only when the joke belongs to another user. Tapping your own name does
	 * nothing.
	 */
	private static OnClickListener getUserInfoClick(final TextJoke joke, final OnJokeListener listener) {
		return new ViewImageClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				{
					if (listener != null && App.getUserId() != joke.uid) {

						listener.userInfo(joke);
					}
				}
			}
		});
	}

	/**
	 * Inflates the layout, passes the holder and the view to ViewHelper.init, and stores the
	 * holder as the view's tag. setJokeValue and setVoiceValue cast that tag later, so target must
	 * be the holder type those methods expect.
	 */
	public static View initHolder(Context context, int layoutId, Object target, boolean isVoice) {

		View convertView = View.inflate(context, layoutId, null);
		ViewHelper.init(target, convertView, isVoice);

		convertView.setTag(target);

		return convertView;
	}

	/**
	 * The local-file branches hide the wheel first because that disPlayImage overload takes no
	 * wheel to update.
	 */
	private static void loadImage(ImageView imageView, ProgressBar progressWheel, TextJoke joke, int photoMode) {

		File shareFle = NetWorkConfig.getShareImage(joke.thumb);

		switch (photoMode) {
		case ALWAY_DOWN:
			ImageLoaderHelper.disPlayImage(imageView, progressWheel, NetWorkConfig.getImageThumb(joke.thumb));
			break;
		case WIFI_DOWN:
			if (HttpManager.isWIFI(App.getAppContext())) {
				ImageLoaderHelper.disPlayImage(imageView, progressWheel, NetWorkConfig.getImageThumb(joke.thumb));
			} else {
				progressWheel.setVisibility(View.GONE);
				ImageLoaderHelper.disPlayImage(imageView, shareFle.getAbsolutePath());
			}
			break;
		case NEVER_DOWN:
			progressWheel.setVisibility(View.GONE);
			ImageLoaderHelper.disPlayImage(imageView, shareFle.getAbsolutePath());
			break;

		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	static void playGif(GifViewHolder holder, TextJoke joke, File gif, boolean isThaw) {
		if (gif.exists()) {
			joke.gifIsLoad = true;
			setGifLoadStatus(holder, true);

			holder.gifView.setImageURI(Uri.fromFile(gif));
		}
	}

	/**
	 * Binds a gif row. It sizes the thumb container to the available width, restores the shown or
	 * hidden state from joke.gifIsLoad, and wires the tap handlers. The gif is fetched
	 * automatically when it was loaded before, or when the device is on Wi-Fi and
	 * PreferenceManager.gifPlay() is true. Otherwise only the static thumb is loaded.
	 */
	public static void setGifImage(Context context, GifViewHolder holder, TextJoke joke) {

		ViewGroup.LayoutParams vl = holder.thumbContainer.getLayoutParams();
		// The scale factor fits the thumb to the screen width minus 40dp and keeps its aspect
		// ratio. On a 1080px screen at density 3, the usable width is 1080 - 120 = 960; a 480x320
		// thumb gives rate 2 and a 960x640 container.
		float rate = (float) (App.sWidth - UnitUtils.dip2px(context, 40)) / (float) joke.thumb_w;

		vl.width = (int) (joke.thumb_w * rate);
		vl.height = (int) (joke.thumb_h * rate);

		setGifLoadStatus(holder, joke.gifIsLoad);

		holder.gifView.setTag(joke);
		holder.gifView.setOnClickListener(getStopLoadGifListener(holder));
		holder.gifLoad.setOnClickListener(startLoadGifListener(holder, joke, joke.gif));
		holder.jokeImage.setOnClickListener(startLoadGifListener(holder, joke, joke.gif));
		if (joke.gifIsLoad || (HttpManager.isWIFI(context) && PreferenceManager.gifPlay())) {
			downGif(holder, joke);
		} else {
			setGifLoadStatus(holder, false);
			loadImage(holder.jokeImage, holder.wheel, joke, ALWAY_DOWN);
		}
	}

	@SuppressWarnings("deprecation")
	static void setGifLoadStatus(GifViewHolder holder, boolean isLoad) {
		holder.progressWheel.setVisibility(View.GONE);
		holder.jokeImage.setVisibility(isLoad ? View.GONE : View.VISIBLE);
		holder.gifLoad.setVisibility(isLoad ? View.GONE : View.VISIBLE);
		holder.gifView.setVisibility(isLoad ? View.VISIBLE : View.GONE);
		if (!isLoad) {
			holder.gifView.setImageDrawable(null);
		}
	}

	/**
	 * Rows with a thumb reset the wheel to 0 and get the same width rule as setGifImage before
	 * loading. Rows without one hide both the image and the wheel.
	 */
	private static void setJokeImage(Context context, JokeViewHolder holder, TextJoke joke, boolean isImage, int photoMode) {

		if (isImage) {
			holder.wheel.setProgress(0);
			holder.wheel.setVisibility(View.VISIBLE);
			holder.jokeImage.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams vgl = holder.jokeImage.getLayoutParams();
			float rate = (float) (App.sWidth - UnitUtils.dip2px(context, 40)) / (float) joke.thumb_w;
			vgl.width = (int) (joke.thumb_w * rate);
			vgl.height = (int) (joke.thumb_h * rate);

			holder.jokeImage.setLayoutParams(vgl);
			loadImage(holder.jokeImage, holder.wheel, joke, photoMode);
		} else {
			holder.jokeImage.setVisibility(View.GONE);
			holder.wheel.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the text or image row at position. Rows tagged as the user's own publish, or bound
	 * with an id of 0 or 1, get disabled action buttons that read 0 and no action listeners. All
	 * other rows get their counts and handlers. A true isCollect forces joke.isCollect on, but
	 * false never clears it.
	 */
	public static void setJokeValue(Context context, int position, View convertView, ArrayList<TextJoke> jokes, OnJokeListener listener, int photoMode, int textSize, boolean isCollect, int id) {
		JokeViewHolder holder = (JokeViewHolder) convertView.getTag();
		TextJoke joke = jokes.get(position);

		holder.userName.setText(joke.username);
		holder.userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		holder.userLevel.getDrawable();
		holder.userLevel.setImageLevel(joke.level);
		ImageLoaderHelper.disPlayCover(holder.cover, joke.avatar);
		// Jokes with a thumb show the title and the description on two lines; text-only jokes show
		// only the description. The body text is 2sp larger than the user name.
		holder.jokeContent.setText(!TextUtils.isEmpty(joke.thumb) ? (joke.title + "\n" + joke.description) : joke.description);
		holder.jokeContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + 2);
		holder.jokeContent.setOnLongClickListener(getLongClickListener(joke));

		if (CatId.MY_PUBLISH.equals(joke.tagText) || (0 == id) || (1 == id)) {
			holder.share.setEnabled(false);
			setViewStatus(holder.isGood, holder.comment, holder.share, holder.collect);
		} else {

			holder.isGood.setSelected(joke.isGood);
			holder.isGood.setText(String.valueOf(joke.ding));
			holder.isGood.setOnClickListener(getReviewListener(holder.isGood, joke, null));

			holder.comment.setText(String.valueOf(joke.comment));
			holder.comment.setOnClickListener(getCommentClick(holder, position, joke, listener));

			holder.share.setText(String.valueOf(joke.shares));
			holder.share.setOnClickListener(getShareListener(holder.collect, holder.share, joke, listener));

			if (isCollect) {
				joke.isCollect = isCollect;
			}
			holder.collect.setSelected(joke.isCollect);
			holder.collect.setText(String.valueOf(joke.love));
			holder.collect.setOnClickListener(getCollectListener(context, holder.collect, joke));
			holder.jokeContent.setOnClickListener(getOnInfoClick(holder, position, jokes, listener));
			holder.jokeImage.setOnClickListener(getOnInfoClick(holder, position, jokes, listener));
			holder.jokeImage.setOnLongClickListener(getLongClickListener(joke));
		}
		holder.title.setOnClickListener(getUserInfoClick(joke, listener));
		// Jokes with 200 or more shares get the expanded share bar; a joke with 199 does not. This
		// check also runs for the disabled rows above.
		boolean isMore = joke.shares >= 200 ? true : false;

		holder.share.setSelected(isMore);
		holder.shareFlag.setVisibility(isMore ? View.VISIBLE : View.GONE);
		holder.shareLayout.setVisibility(isMore ? View.VISIBLE : View.GONE);
		if (isMore) {
			OnClickListener listener2 = getMoreShareListener(holder.share, joke);
			int count = holder.shareLayout.getChildCount();
			for (int i = 0; i < count; i++) {
				holder.shareLayout.getChildAt(i).setOnClickListener(listener2);
			}
			// Places the flag at 2.5 quarters of the usable width: a usable width of 960px gives
			// 240 per quarter and x = 600.
			float rate = (float) (App.sWidth - UnitUtils.dip2px(context, 40)) / (float) 4;
			com.nineoldandroids.view.ViewHelper.setX(holder.shareFlag, rate * 2.5f);
		}
		// Uses the row's own context here. An empty thumb hides the image.
		setJokeImage(convertView.getContext(), holder, joke, !TextUtils.isEmpty(joke.thumb), photoMode);
	}

	/**
	 * Disables each given view and sets its text to 0. Listeners already attached to these views
	 * are left in place, but a disabled view does not deliver clicks to them.
	 */
	private static void setViewStatus(TextView... views) {

		if ((views != null) && (views.length > 0)) {
			for (TextView textView : views) {
				textView.setEnabled(false);
				textView.setText(String.valueOf(0));
			}
		}
	}

	/**
	 * Builds a standalone voice view. If the helper's current play joke equals this joke, the new
	 * holder is registered with the helper and shows that joke's prepare and play flags. Otherwise
	 * it binds the given joke's own flags and its own play listener.
	 */
	public static View setVoiceInfoValue(Context context, final TextJoke joke) {

		View converView = JokeInfoUtils.initHolder(context, R.layout.joke_voice_item, new VoiceViewHolder(), true);

		VoiceViewHolder voiceHolder = setVoiceValue(converView, joke);

		MediaPlayerHelper helper = MediaPlayerHelper.getInstance();
		PlayHolder playHolder = PlayHolder.createFormJokeHolder(voiceHolder);
		TextJoke mJoke = helper.getPlayJoke();

		if (mJoke != null && joke.equals(mJoke)) {

			helper.setJokeInfoHolder(playHolder);

			voiceHolder.prepare.setVisibility(mJoke.isPrepare ? View.VISIBLE : View.GONE);
			voiceHolder.start.setSelected(mJoke.isPlay);
			voiceHolder.start.setOnClickListener(helper.getJokeInfoPlayListener(playHolder, mJoke));
		} else {
			voiceHolder.start.setSelected(joke.isPlay);
			voiceHolder.start.setOnClickListener(helper.getJokeInfoPlayListener(playHolder, joke));
		}

		return converView;
	}

	/**
	 * joke.length is in seconds and joke.progress in milliseconds. A length of 65 shows 65000 ms,
	 * and a progress of 30500 sets the bar to 30 of a maximum of 65. A progress of 0 clears the
	 * elapsed-time text.
	 */
	public static VoiceViewHolder setVoiceValue(View convertView, TextJoke joke) {

		VoiceViewHolder holder = (VoiceViewHolder) convertView.getTag();
		holder.voiceLength.setText(DateUtils.getProgressTime(joke.length * 1000));
		holder.progressTime.setText((joke.progress == 0) ? null : DateUtils.getProgressTime(joke.progress));
		holder.start.setSelected(joke.isPlay);
		holder.progress.setProgress(joke.progress / 1000);
		holder.progress.setMax(joke.length);
		holder.prepare.setVisibility(joke.isPrepare ? View.VISIBLE : View.GONE);
		return holder;
	}

	/**
	 * Shows the message, then hides the view after 3000 ms through JokeUtils.postDelayed. A null
	 * view does nothing. A second call within 3 seconds does not push back the first call's hide.
	 */
	public static void showAlertInfo(final TextView alertInfo, String message) {

		if (alertInfo != null) {

			alertInfo.setVisibility(View.VISIBLE);
			alertInfo.setText(message);

			JokeUtils.postDelayed(new Runnable() {

				@Override
				public void run() {
					alertInfo.setVisibility(View.GONE);
				}
			}, 3000);
		}
	}

	/**
	 * Tapping either the load button or the static thumb starts downGif for this joke.
	 */
	private static OnClickListener startLoadGifListener(final GifViewHolder holder, final TextJoke joke, String gifUrl) {
		return new OnClickListener() {

			@Override
			public void onClick(View view) {

				downGif(holder, joke);
			}
		};
	}

	/**
	 * For a logged-in user, toggles the collection on the server: a joke that is not collected
	 * sends setCollection, and a collected one sends setCollectionDelete. Local state and task
	 * change only on a successful response, so the shown count moves only then. A guest with an
	 * Activity context is sent to the login check; a guest with any other context gets nothing.
	 */
	public static void userCollect(final Context context, final TextJoke joke, final Task<Boolean> task) {
		if (App.isLogin()) {
			if (!joke.isCollect) {
				NetWorkManager.setCollection(joke, new SimpleRequestCallback<String>() {

					@Override
					public void onSuccess(h<String> response) {
						super.onSuccess(response);
						if (!TextUtils.isEmpty(response.a)) {
							Map map = JsonUtils.getResonseDataMap(response.a);

							int status = JsonUtils.getRequestNumber((String) map.get("status"));

							// Status codes 1 and 17 both count as collected. Any other value,
							// including -1, shows the failure toast.
							if ((-1 != status) && ((1 == status) || (17 == status))) {
								joke.isCollect = true;
								joke.needUpdate = true;
								if (task != null) {

									task.run(true);
								}
								// The custom toast shows joke.love as it stands after the task
								// ran. The task from getCollectListener has already raised the
								// count by this point.
								String text = context.getString(R.string.collect_success_value, joke.love);
								TextView textView = new TextView(context);
								textView.setText(text);
								int padding = UnitUtils.dip2px(context, 5);
								textView.setPadding(padding * 2, padding, padding * 2, padding);
								textView.setBackgroundResource(R.drawable.bg_toast_money);
								textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
								textView.setTextColor(Color.WHITE);

								ToastHelper.makeText(context, text, 1000).setAnimation(R.style.PopToast).setView(textView).show();
							} else {
								ToastUtils.toast(R.string.collect_fail);
							}
						}
					}
				});
			} else {
				NetWorkManager.setCollectionDelete(joke.id, new SimpleRequestCallback<String>() {

					@Override
					public void onSuccess(h<String> response) {
						super.onSuccess(response);
						StatusUtils object = JsonUtils.getObject(response.a, StatusUtils.class);

						// Removal succeeds only when the parsed status is 1; a null parse or any
						// other status shows the failure toast. Only the add path sets needUpdate.
						if ((object != null) && (object.status == 1)) {
							joke.isCollect = false;
							if (task != null) {

								task.run(false);
							}
							ToastUtils.toast(R.string.delete_collect_suc);
						} else {
							ToastUtils.toast(R.string.delete_collect_fail);
						}
					}
				});
			}
		} else {
			if (context instanceof Activity)
				PromptUtils.runActionCheckLogin((Activity) context, null);
		}
	}

}
