/*
 * One shared MediaPlayer plays joke voice clips for a list view and a detail view. Each clip is
 * first downloaded into the local voice folder if it is not already there. The click listeners
 * toggle pause and resume when the tapped joke is the current playJoke; otherwise they clear the
 * current item and go through downAudio to startPlay. startPlay resets the player, prepares it
 * asynchronously and attaches listeners that push progress into the row holder and, if set, the
 * detail holder; completion calls clearItem. The detail button uses the list, row holder and
 * position registered through setOpenList and setOpenPosition or setOpenJokeHolder.
 */
package com.lordenor.jyapp.util;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.list.adapter.JokeAdapter.VoiceViewHolder;
import com.lordenor.jyapp.list.listener.SimpleOnCompletionListener;
import com.lordenor.jyapp.list.listener.SimpleOnPreparedListener;
import com.lordenor.jyapp.list.listener.SimpleOnPreparedListener.PlayListener;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

public class MediaPlayerHelper {
	MediaPlayer player = null;
	int openPosition;
	/**
	 * Set by clearItem and unset when a new clip is chosen; while it is set, tapping the same joke
	 * starts it over instead of toggling pause.
	 */
	boolean isClean;
	/**
	 * The detail view's widgets, the widgets of the row being played, and the widgets of the row
	 * whose joke the detail view shows.
	 */
	PlayHolder jokeInfoHolder;
	PlayHolder jokeHolder;
	PlayHolder openJokeHolder;
	/**
	 * The joke currently loaded into the player; it is null after clearItem.
	 */
	TextJoke playJoke;
	ListView list;
	/**
	 * Kept so that the previous joke's listener can be told to drop its item when another clip
	 * starts or the item is cleared.
	 */
	private SimpleOnPreparedListener onPreparedListener;

	private MediaPlayerHelper() {
		player = new MediaPlayer();
	}

	/**
	 * An eager singleton; after destory, resurePlayer creates a new player on the next play.
	 */
	private static final MediaPlayerHelper helper = new MediaPlayerHelper();

	public static MediaPlayerHelper getInstance() {
		return helper;
	}

	public View.OnClickListener getJokePlayListener(final ListView list,
			final int position, final PlayHolder holder, final TextJoke joke) {
		return new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				// Goes on without network only when the clip is already cached in the voice
				// folder.
				if (HttpManager.checkNetWork()
						|| getTarget(joke.audiourl).exists()) {
					// The same joke that has not been cleared toggles between pause and resume;
					// any other joke replaces the current one.
					if (playJoke != null && playJoke.equals(joke) && !isClean) {
						if (player.isPlaying()) {
							player.pause();
							playJoke.isPlay = false;
						} else {
							playJoke.isPlay = true;
							player.start();
						}
						view.setSelected(playJoke.isPlay);
					} else {
						clearItem();
						isClean = false;
						jokeHolder = holder;
						downAudio(list, jokeHolder, joke, position);
					}
				} else {
					ToastUtils.toast(R.string.no_network);
				}
			}
		};

	}

	/**
	 * If the clip is not cached, shows both spinners while it downloads, then plays it on success
	 * or hides the spinners and shows a toast on failure; a cached clip plays at once.
	 */
	final void downAudio(final ListView list, final PlayHolder holder,
			final TextJoke joke, final int position) {
		final File target = getTarget(joke.audiourl);
		if (!target.exists()) {
			joke.isPrepare = true;
			holder.prepare.setVisibility(View.VISIBLE);
			if (jokeInfoHolder != null)
				jokeInfoHolder.prepare.setVisibility(View.VISIBLE);
			HttpManager.down(NetWorkConfig.getAudioUrl(joke.audiourl),
					target.getAbsolutePath(), new SimpleRequestCallback<File>() {

						@Override
						public void onFailure(b paramHttpException,
								String paramString) {
							super.onFailure(paramHttpException, paramString);
							holder.prepare.setVisibility(View.GONE);
							if (jokeInfoHolder != null)
								jokeInfoHolder.prepare.setVisibility(View.GONE);
							ToastUtils.toast(R.string.download_faield);
						}

						@Override
						public void onSuccess(h<File> responseInfo) {
							super.onSuccess(responseInfo);
							joke.isPrepare = false;
							holder.prepare.setVisibility(View.GONE);
							if (jokeInfoHolder != null)
								jokeInfoHolder.prepare.setVisibility(View.GONE);
							startPlay(list, holder, joke, position);
						}
					});
		} else {
			startPlay(list, holder, joke, position);
		}
	}

	/**
	 * The cache file is named after the last path part of the full audio URL, so two URLs ending
	 * in the same name share one file.
	 */
	public File getTarget(String audiourl) {
		String name = new File(NetWorkConfig.getAudioUrl(audiourl)).getName();
		return new File(PreferenceManager.voiceFile, name);
	}

	public View.OnClickListener getJokeInfoPlayListener(
			final PlayHolder holder, final TextJoke joke) {
		return new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				// Unlike the list listener, this one needs network even when the clip is cached.
				if (HttpManager.checkNetWork()) {
					if (playJoke != null && playJoke.equals(joke) && !isClean) {
						if (player.isPlaying()) {
							player.pause();
							playJoke.isPlay = false;
						} else {
							player.start();
							playJoke.isPlay = true;
						}
						view.setSelected(playJoke.isPlay);
						if (jokeHolder != null)
							jokeHolder.start.setSelected(playJoke.isPlay);
					} else {
						clearItem();
						isClean = false;
						// A detail tap plays into the opened row's holder and position and into
						// the list set by setOpenList, and progress is mirrored to the detail
						// holder.
						jokeHolder = openJokeHolder;
						jokeInfoHolder = holder;
						downAudio(list, jokeHolder, joke, openPosition);
					}
				} else {
					ToastUtils.toast(R.string.no_network);
				}
			}
		};
	}

	final void startPlay(final ListView list, final PlayHolder holder,
			TextJoke joke, int position) {
		try {
			joke.isPlay = true;
			joke.progress = 0;
			playJoke = joke;
			// Returns the player to its idle state, since setDataSource is only allowed there and
			// the player may still hold the previous clip.
			resurePlayer();
			Logger.getLogger(this).i("positoin:" + position);
			player.setDataSource(getTarget(joke.audiourl).getAbsolutePath());
			player.prepareAsync();
			if (onPreparedListener != null)
				onPreparedListener.clearLastItem();
			onPreparedListener = new SimpleOnPreparedListener(joke);
			onPreparedListener.setPlayListener(getPlayListener(list, holder,
					position));
			player.setOnPreparedListener(onPreparedListener);
			player.setOnCompletionListener(new SimpleOnCompletionListener(joke));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private PlayListener getPlayListener(final ListView list,
			final PlayHolder holder, final int position) {
		return new PlayListener() {

			@Override
			public void onPlay(TextJoke joke) {
				boolean inscrnn = false;
				// The position counts rows without headers, while the visible positions include
				// them; for example, with 1 header and visible rows 3..8, positions 2..7 count as
				// on screen.
				if (position >= list.getFirstVisiblePosition()
						- list.getHeaderViewsCount()
						&& position <= list.getLastVisiblePosition()
								- list.getHeaderViewsCount()) {
					inscrnn = true;
				}
				Logger.getLogger(this).i(
						"list.getFirstVisiblePosition():"
								+ list.getFirstVisiblePosition()
								+ " list.getHeaderViewsCount():"
								+ list.getHeaderViewsCount() + " position:"
								+ position + " list.getLastVisiblePosition()"
								+ list.getLastVisiblePosition() + " inscrnn:"
								+ inscrnn);
				// A row off screen gets blank values, so a view reused for another row is not
				// painted with this joke's state.
				holder.start.setSelected(inscrnn ? joke.isPlay : false);
				// The bar takes progress divided by 1000, so 12500 sets it to 12.
				holder.progress
						.setProgress(inscrnn ? joke.progress / 1000 : 0);
				holder.progressTime
						.setText(inscrnn ? DateUtils
								.getProgressTime(joke.progress) : null);
				if (jokeInfoHolder != null) {
					jokeInfoHolder.start.setSelected(inscrnn ? joke.isPlay
							: false);
					jokeInfoHolder.progress.setProgress(inscrnn ? joke.progress / 1000
							: 0);
					jokeInfoHolder.progressTime
							.setText(inscrnn ? DateUtils
									.getProgressTime(joke.progress) : null);
				}
			}

			@Override
			public void playComplete(TextJoke joke) {
				clearItem();
			}
		};
	}

	/**
	 * Stops playback if the player is playing, resets the current joke's flags and drops it, and
	 * blanks both holders.
	 */
	public void clearItem() {
		isClean = true;
		if (player != null && player.isPlaying())
			player.stop();
		if (playJoke != null) {
			playJoke.progress = 0;
			playJoke.isPlay = false;
			playJoke = null;
		}
		clearHolder(jokeHolder);
		clearHolder(jokeInfoHolder);
		// The progress poll of the finished or stopped joke ends with it.
		if (onPreparedListener != null)
			onPreparedListener.clearLastItem();
	}

	private void clearHolder(PlayHolder holder) {
		if (holder != null) {
			holder.start.setSelected(false);
			holder.progress.setProgress(0);
			holder.progressTime.setText(null);
		}
	}

	/**
	 * Recreates the player if destory has released it.
	 */
	protected void resurePlayer() {
		if (player == null)
			player = new MediaPlayer();
		player.reset();
	}

	public void setOpenJokeHolder(int position, PlayHolder holder) {
		openPosition = position;
		openJokeHolder = holder;
	}

	/**
	 * Makes the list row of this joke position (the row whose id it is, past any ad rows above it)
	 * the row that a detail plays into, as tapping a voice row does; a row off screen is built by
	 * the list's adapter. A row of another kind, or no list yet, changes nothing.
	 */
	public void setOpenPosition(int position) {
		if (list == null) {
			return;
		}
		// The search starts past the header rows and walks down until a row's id equals the
		// position; for example, with 1 header, position 5 and one ad row above it, rows 6 and
		// then 7 are checked.
		int row = position + list.getHeaderViewsCount();
		while (row < list.getCount() && list.getItemIdAtPosition(row) != position) {
			row++;
		}
		if (row >= list.getCount()) {
			return;
		}
		// Child indexes are relative to the first visible row, so a row that is off screen gives
		// null.
		View view = list.getChildAt(row - list.getFirstVisiblePosition());
		if (view == null) {
			view = list.getAdapter().getView(row, null, list);
		}
		if (view.getTag() instanceof VoiceViewHolder) {
			setOpenJokeHolder(position, PlayHolder.createFormJokeHolder((VoiceViewHolder) view.getTag()));
		}
	}

	public void setJokeInfoHolder(PlayHolder holder) {
		// The previous detail holder is blanked so it does not keep showing stale progress.
		clearHolder(jokeInfoHolder);
		jokeInfoHolder = holder;
	}

	public static class PlayHolder {
		public final TextView progressTime;
		public final ProgressBar progress;
		public final ProgressBar prepare;
		public final ImageView start;

		public PlayHolder(TextView progressTime, ProgressBar progress,
				ProgressBar prepare, ImageView start) {
			super();
			this.progressTime = progressTime;
			this.progress = progress;
			this.prepare = prepare;
			this.start = start;
		}

		public static PlayHolder createFormJokeHolder(VoiceViewHolder holder) {
			return new PlayHolder(holder.progressTime, holder.progress,
					holder.prepare, holder.start);
		}
	}

	/**
	 * A null list is ignored and the previous list is kept.
	 */
	public void setOpenList(ListView list) {
		if (list != null)
			this.list = list;
	}

	public TextJoke getPlayJoke() {
		return playJoke;
	}

	/**
	 * Clears the current item, then stops and releases the player and sets it to null.
	 */
	public void destory() {
		clearItem();
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

}
