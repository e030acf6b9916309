package com.lordenor.jyapp.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.jyapp.model.ChannelItem;

import java.util.ArrayList;

/**
 * The channels not in use, as tiles of the grid they can be added from ("+ name").
 */
public class UnusedChannelAdapter extends ItemAdapter<ChannelItem> {

	public UnusedChannelAdapter(Context context, ArrayList<ChannelItem> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This uses the same tile look as UsedChannelAdapter; no delete mark is ever set here.
		TextView tile = convertView instanceof TextView ? (TextView) convertView : UsedChannelAdapter.newTile(context);
		tile.setText("+ " + getItem(position).name);
		return tile;
	}
}
