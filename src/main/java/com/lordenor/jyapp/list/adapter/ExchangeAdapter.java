/*
 * Shows a user's prize exchange records as a read-only list of date, prize name and status. New
 * pages of records are appended with addItems. getMaxId exposes the maxid of the last record, or
 * -1 when there are none.
 */
package com.lordenor.jyapp.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.model.ExchangePrize;
import com.lordenor.jyapp.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private final List<ExchangePrize> prizes;

	public ExchangeAdapter(Context context, List<ExchangePrize> mPrize) {

		inflater = LayoutInflater.from(context);
		prizes = new ArrayList<ExchangePrize>();
		// Copies the given list; null or empty input leaves the adapter empty.
		if (mPrize != null && !mPrize.isEmpty()) {
			prizes.addAll(mPrize);
		}
	}

	/**
	 * 添加更多数据
	 * 
	 * @param data
	 */
	public void addItems(ArrayList<ExchangePrize> data) {
		// Null or empty input is ignored, so no needless refresh is triggered.
		if (data != null && !data.isEmpty()) {
			prizes.addAll(data);
			notifyDataSetChanged();
		}
	}

	private static class ViewHolder {

		@ID(id = R.id.text_exchange_data)
		TextView time;

		@ID(id = R.id.text_exchange_name)
		TextView name;

		@ID(id = R.id.text_exchange_status)
		TextView status;

	}

	@Override
	public int getCount() {
		return prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public int getMaxId() {
		// Reads the last appended record, so the result follows whatever order the caller appends
		// in.
		return prizes.isEmpty() ? -1 : prizes.get(getCount() - 1).maxid;
	}

	private final int NO_EXCHANGE = 1, ALREADY_EXCHANGE = 2;

	@Override
	public boolean isEnabled(int position) {
		// Every row is disabled, so rows do not respond to selection or clicks.
		return false;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_exchage_data, parent, false);
			ViewHelper.init(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ExchangePrize prize = prizes.get(position);

		// addtime is in seconds and the formatter takes milliseconds; for example, 1500 seconds
		// becomes 1,500,000 ms.
		holder.time.setText(DateUtils.getFromat("yyyy-MM-dd", prize.addtime * 1000L));
		holder.name.setText(prize.name);

		// Only a status equal to NO_EXCHANGE selects already_exchange; any other value,
		// ALREADY_EXCHANGE included, selects already_no_exchange.
		holder.status.setText(NO_EXCHANGE == prize.status ? R.string.already_exchange : R.string.already_no_exchange);

		return convertView;
	}

}
