package com.lordenor.jyapp.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.HighPriceTask;
import com.lordenor.jyapp.model.ShareInfo;
import com.lordenor.jyapp.model.SharePlatform;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.StringUtils;

import java.util.ArrayList;

/**
 * The paid share tasks: picture, title and description of what is shared, and the most a share
 * pays.
 */
public class HighPriceTaskAdapter extends ItemAdapter<HighPriceTask> {

	public HighPriceTaskAdapter(Context context, ArrayList<HighPriceTask> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is taken to come from the same layout.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_high_price_task, parent, false);
		HighPriceTask task = getItem(position);
		ShareInfo share = task.share;
		ImageView thumb = (ImageView) view.findViewById(R.id.iv_task_thumb);
		TextView title = (TextView) view.findViewById(R.id.tv_task_title);
		TextView desc = (TextView) view.findViewById(R.id.tv_task_desc);
		TextView money = (TextView) view.findViewById(R.id.tv_task_money);

		if (share != null && !TextUtils.isEmpty(share.thumb)) {
			thumb.setVisibility(View.VISIBLE);
			ImageLoaderHelper.disPlayImage(thumb, share.thumb);
		} else {
			thumb.setVisibility(View.GONE);
		}
		title.setText(share != null ? share.title : null);
		// The task's own content is the fallback only when content_type is 1; otherwise the
		// description is empty.
		desc.setText(share != null && !TextUtils.isEmpty(share.description) ? share.description
				: task.content_type == 1 ? task.content : null);

		// The highest amount over all platforms. It stays 0 when share_list is null or empty.
		double best = 0;
		if (task.share_list != null) {
			for (SharePlatform platform : task.share_list) {
				try {
					// parseDouble throws NumberFormatException on bad text and
					// NullPointerException on null; both are RuntimeExceptions.
					best = Math.max(best, Double.parseDouble(platform.getMoney()));
				} catch (RuntimeException e) {
					// a platform without a valid amount pays nothing
				}
			}
		}
		// A best of zero or less hides the amount.
		if (best > 0) {
			money.setVisibility(View.VISIBLE);
			// String.valueOf gives "1.5" for 1.5 and "2.0" for 2 before formatNumber sees it.
			money.setText(context.getString(R.string.high_price_task_money, StringUtils.formatNumber(String.valueOf(best))));
		} else {
			money.setVisibility(View.GONE);
		}
		return view;
	}
}
