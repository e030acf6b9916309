package com.lordenor.jyapp.list.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.UserMessage;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.DateUtils;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.StatusUtils;
import com.lordenor.jyapp.widget.BadgerImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The user's messages, newest first, unread ones marked. In check mode every row has a check box
 * and a tap checks it; otherwise a tap opens the message through the listener.
 */
public class UserMessageAdapter extends BaseAdapter {

	public interface OnCheckListener {
		/** Whether every message is checked now. */
		void checkChange(boolean checked);

		/** Check mode was switched on or off. */
		void checkMode(boolean on);

		/** A message was tapped outside check mode. */
		void itemClick(UserMessage message);
	}

	private final Context context;
	private final ArrayList<UserMessage> messages = new ArrayList<UserMessage>();
	/**
	 * This holds message ids, not positions, so checks survive newer messages being put above.
	 */
	private final Set<Integer> checked = new HashSet<Integer>();
	private boolean checkMode;
	private OnCheckListener listener;

	public UserMessageAdapter(Context context, ArrayList<UserMessage> messages) {
		this.context = context;
		if (messages != null) {
			this.messages.addAll(messages);
		}
	}

	public void setOnCheckListener(OnCheckListener listener) {
		this.listener = listener;
	}

	/** Newer messages, put above the others. */
	public void addHeaderData(List<UserMessage> list) {
		// ArrayList.addAll throws on null, so both add methods need a list.
		messages.addAll(0, list);
		notifyDataSetChanged();
	}

	/** Older messages, put below the others. */
	public void addFootData(List<UserMessage> list) {
		messages.addAll(list);
		notifyDataSetChanged();
	}

	/** The maxid of the first (top) or the last message, -1 when there is none. */
	public int getMaxId(boolean top) {
		if (messages.isEmpty()) {
			return -1;
		}
		return messages.get(top ? 0 : messages.size() - 1).maxid;
	}

	public void setCheckMode(boolean on) {
		checkMode = on;
		if (!on) {
			// Leaving check mode drops all checks, so the next check mode starts with none.
			checked.clear();
		}
		notifyDataSetChanged();
		if (listener != null) {
			listener.checkMode(on);
		}
	}

	/** Checks every message, or none. */
	public void setCheckStatus(boolean all) {
		checked.clear();
		if (all) {
			for (UserMessage message : messages) {
				checked.add(message.id);
			}
		}
		notifyDataSetChanged();
		if (listener != null) {
			// Checking all of an empty list reports false.
			listener.checkChange(all && !messages.isEmpty());
		}
	}

	/**
	 * Deletes the checked messages on the server and then from the list; the task gets true when
	 * they are gone (at once when nothing was checked), false when the server refused.
	 */
	public void deleteChecked(final Task<Boolean> task) {
		if (checked.isEmpty()) {
			// With nothing checked, the task succeeds at once and no request is sent.
			task.run(true);
			return;
		}
		StringBuilder ids = new StringBuilder();
		// The ids are joined by commas, for example 3,7,12, in HashSet order rather than list
		// order.
		for (Integer id : checked) {
			if (ids.length() > 0) {
				ids.append(',');
			}
			ids.append(id);
		}
		// A copy, so messages checked while the request runs are neither deleted nor unchecked.
		final Set<Integer> deleting = new HashSet<Integer>(checked);
		NetWorkManager.setMessageDelete(ids.toString(), new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);
				StatusUtils status = JsonUtils.getObject(responseInfo.a, StatusUtils.class);
				// Only status 1 counts as success; a body that cannot be read fails as well.
				if (status != null && status.status == 1) {
					for (Iterator<UserMessage> it = messages.iterator(); it.hasNext();) {
						if (deleting.contains(it.next().id)) {
							it.remove();
						}
					}
					checked.removeAll(deleting);
					notifyDataSetChanged();
					task.run(true);
				} else {
					task.run(false);
				}
			}

			@Override
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
				task.run(false);
			}
		});
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public UserMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are message ids, so they stay with a message as the list grows at either end.
		return messages.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.user_message_item, parent, false);
		final UserMessage message = getItem(position);
		BadgerImageView avatar = (BadgerImageView) view.findViewById(R.id.iv_message_avatar);
		TextView title = (TextView) view.findViewById(R.id.tv_message_title);
		TextView note = (TextView) view.findViewById(R.id.tv_message_note);
		TextView time = (TextView) view.findViewById(R.id.tv_message_time);
		final CheckBox check = (CheckBox) view.findViewById(R.id.cb_message_check);

		ImageLoaderHelper.disPlayCover(avatar, message.avatar);
		// isnew 1 means unread; any other value counts as read.
		boolean unread = message.isnew == 1;
		avatar.setBadgerEnable(unread);
		title.setText(message.title != null ? message.title : message.author);
		title.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
		note.setText(message.note);
		// dateline is in seconds. The L makes the product a long, so 2,000,000,000 becomes
		// 2,000,000,000,000 ms without int overflow.
		time.setText(DateUtils.getTimeSummary(message.dateline * 1000L));
		check.setVisibility(checkMode ? View.VISIBLE : View.GONE);
		check.setChecked(checked.contains(message.id));
		// A new listener on every bind captures this row's message and check box, so a reused row
		// acts on its current message.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkMode) {
					if (!checked.remove(message.id)) {
						checked.add(message.id);
					}
					check.setChecked(checked.contains(message.id));
					if (listener != null) {
						// Reports all checked when the number of checks equals the number of
						// messages.
						listener.checkChange(checked.size() == messages.size());
					}
				} else if (listener != null) {
					listener.itemClick(message);
				}
			}
		});
		return view;
	}
}
