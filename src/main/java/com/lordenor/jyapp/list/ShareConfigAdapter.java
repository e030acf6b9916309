package com.lordenor.jyapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.jyapp.model.ShareConfig;

import java.util.ArrayList;

/**
 * Share settings to choose from on the debug screen: the app key above the share host.
 */
public class ShareConfigAdapter extends ItemAdapter<ShareConfig> {

	public ShareConfigAdapter(Context context, ArrayList<ShareConfig> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		// text1 and text2 are the two lines of the platform layout simple_list_item_2; a reused
		// view has the same ids.
		ShareConfig config = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(config.share_key);
		((TextView) view.findViewById(android.R.id.text2)).setText(config.share_url);
		return view;
	}
}
