/*
 * Shows feedback messages as a chat-like list of plain strings drawn with two bubble layouts.
 * Messages arrive either as a batch of FeedBackData, sorted and reduced to their content, or one
 * string at a time. Each message is appended in order. A row's view type picks both its layout and
 * the TextView id to fill.
 */
package com.lordenor.jyapp.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.FeedBackData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackAdapter extends BaseAdapter {

	private List<String> feedBackData;

	private Context context;

	private static final int LEFT_ITEM = 0;

	private static final int RIGHT_ITEM = 1;

	private static final int ITEM_COUNT = 2;

	public FeedBackAdapter(Context context) {
		this.context = context;
		this.feedBackData = new ArrayList<String>();
	}

	/**
	 * 添加数据
	 * 
	 * @param data
	 */
	public void addItem(List<FeedBackData> data) {
		if (data != null && !data.isEmpty()) {
			// Sorts the caller's list in place by FeedBackData's natural order before appending
			// the contents.
			Collections.sort(data);
			for (int i = 0; i < data.size(); i++) {
				FeedBackData item = data.get(i);
				feedBackData.add(item.content);
			}
			notifyDataSetChanged();
		}
	}

	public void addItem(String content) {
		// Null or empty text is dropped.
		if (!TextUtils.isEmpty(content)) {
			feedBackData.add(content);
			notifyDataSetChanged();
		}
	}

	@Override
	public boolean isEnabled(int position) {
		// Rows are disabled, so the list does not react to taps on them.
		return false;
	}

	@Override
	public int getViewTypeCount() {
		return ITEM_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the first row gets RIGHT_ITEM; every later row gets LEFT_ITEM.
		return position == 0 ? RIGHT_ITEM : LEFT_ITEM;
	}

	@Override
	public int getCount() {
		return feedBackData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);

		if (convertView == null) {
			// The list recycles views only within one view type, so a reused convertView already
			// has the layout that matches type.
			convertView = LayoutInflater.from(context).inflate(type == 0 ? R.layout.feedback_left_item : R.layout.feedback_right_item, parent, false);
		}

		TextView text = (TextView) convertView.findViewById(type == 0 ? R.id.feedback_left : R.id.feedback_right);
		text.setText(feedBackData.get(position));
		text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

}
