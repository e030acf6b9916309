/*
 * Lists app ads in a ListView, each row with an icon, name, description, size and one action label
 * that reflects install and download state. getView picks the label from the installed package,
 * then the finished file, then the partial file. It then overlays live progress from the download
 * service's map and hooks that download's callback to the row. The callback calls setLoading,
 * which finds the child that currently shows that position, so progress lands on the right
 * recycled row.
 */
package com.lordenor.jyapp.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.model.DownInfo;
import com.lordenor.jyapp.model.JokeAd;
import com.lordenor.jyapp.network.DownManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.service.DownSerivce;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.PackageUtil;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {

	/**
	 * Used by setLoading to map an adapter position to a visible child view.
	 */
	private ListView list;
	private final List<JokeAd> jokeAds;
	final LayoutInflater inflater;

	public AppListAdapter(Context context, ListView list, List<JokeAd> list2) {
		this.list = list;
		inflater = LayoutInflater.from(context);
		// Copies the given ads, so later changes to the caller's list do not alter the rows; a
		// null list gives an empty adapter.
		jokeAds = new ArrayList<JokeAd>();
		if (list2 != null) {
			jokeAds.addAll(list2);
		}
	}

	private static class ViewHolder {

		@ID(id = R.id.iv_app_pic)
		ImageView appIcon;
		@ID(id = R.id.tv_app_name)
		TextView appName;
		@ID(id = R.id.tv_app_info)
		TextView appInfo;

		@ID(id = R.id.tv_app_size)
		TextView appSize;

		@ID(id = R.id.tv_app_down)
		TextView appDown;

	}

	/**
	 * Replaces the callback on this ad's running download, if there is one, so each new bind sends
	 * progress to the latest holder and position. No map entry means nothing is downloading, and
	 * nothing is hooked.
	 */
	private void setDownLoadCallBack(final ViewHolder holder, final int position, JokeAd ad) {

		if (DownSerivce.httpHandlers != null) {
			// 判断是否正在下载
			final DownInfo info = DownSerivce.httpHandlers.get(ad.id);
			if (info != null) {
				info.callBack = new SimpleRequestCallback<File>() {

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						super.onLoading(total, current, isUploading);
						// Progress goes through setLoading rather than straight to the holder,
						// since by now the holder may be bound to another position.
						setLoading(holder.appDown, position, (int) total, (int) current);
					}

					@Override
					public void onStart() {
						super.onStart();
						holder.appDown.setText(NumberFormat.getPercentInstance().format((1.0f * info.current / info.total)));
					}

					@Override
					public void onStopped() {
						super.onStopped();
						// Posted to the label's thread instead of set directly as the other
						// callbacks do.
						holder.appDown.post(new Runnable() {

							@Override
							public void run() {
								holder.appDown.setText(R.string.continue_down);
							}
						});
					}

					@Override
					public void onSuccess(h<File> responseInfo) {
						super.onSuccess(responseInfo);
						holder.appDown.setText(R.string.down_is_finished);
					}
				};
			}
		}
	}

	/**
	 * Writes a percentage into the row that currently shows position and ignores loadingTv.
	 * Example: position 12, first visible 10 and one header give child index 12 - 10 + 1 = 3;
	 * current 512 of total 2048 gives 0.25, shown as 25% in an English locale. Off-screen
	 * positions, children without a ViewHolder tag and zero counts are skipped.
	 */
	final void setLoading(TextView loadingTv, int position, int total, int current) {

		if (position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()) {
			final View view = list.getChildAt(position - list.getFirstVisiblePosition() + list.getHeaderViewsCount());
			if (view != null) {

				Object obj = view.getTag();
				if (obj instanceof ViewHolder) {

					ViewHolder holder = (ViewHolder) obj;

					// A zero total would divide by zero, and a zero current leaves the label as it
					// is.
					if (0 == total || 0 == current) {
						return;
					}

					final float percent = (1.0f * current / total);
					holder.appDown.setText(NumberFormat.getPercentInstance().format(percent));
				}
			}
		}
	}

	@Override
	public int getCount() {
		return jokeAds.size();
	}

	@Override
	public Object getItem(int position) {
		return jokeAds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.app_list_item, parent, false);
			ViewHelper.init(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final JokeAd ad = jokeAds.get(position);
		ImageLoaderHelper.disPlayImage(holder.appIcon, ad.avatar);
		holder.appName.setText(ad.title);
		holder.appInfo.setText(ad.words);
		holder.appSize.setText(ad.size);

		// The finished-file path for this ad; the click listener reuses this same File.
		final File target = DownManager.getTarget(ad.path);

		// Order matters: an installed app wins over a downloaded file, which wins over a partial
		// file named by getUnTarget.
		if (PackageUtil.appIsInstall(ad.appname)) {
			holder.appDown.setText(R.string.app_open);
		} else if (target.exists()) {
			holder.appDown.setText(R.string.down_is_finished);
		} else {
			final File temp = DownManager.getUnTarget(ad.path);
			if (temp.exists()) {
				holder.appDown.setText(R.string.continue_down);
			} else {
				holder.appDown.setText(R.string.down);
			}
		}

		holder.appDown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checked again at click time because the install or download state may have
				// changed since the row was bound.
				if (PackageUtil.appIsInstall(ad.appname)) {
					PackageUtil.startAppByPackage(ad.appname);
				} else {
					if (target.exists()) {
						PackageUtil.installApk(inflater.getContext(), target);
					} else {
						DownManager.downApkFile(inflater.getContext(), ad);
					}
				}
			}
		});

		if (DownSerivce.httpHandlers != null) {
			// 判断是否正在下载
			final DownInfo info = DownSerivce.httpHandlers.get(ad.id);
			if (info != null) {
				// An active download overrides the label chosen above with its percentage, but
				// only once both counts are nonzero.
				if (0 != info.total && 0 != info.current) {
					final float percent = (1.0f * info.current / info.total);
					holder.appDown.setText(NumberFormat.getPercentInstance().format(percent));
				}
			}
		}

		setDownLoadCallBack(holder, position, ad);
		return convertView;
	}
}
