package com.lordenor.jyapp.list.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.util.ShareManager;
import com.lordenor.jyapp.util.ShareUtils;

/**
 * The share targets of the share dialog, each an icon over its name. Tapping one shares the
 * current joke (ShareUtils.getTextJoke()) there and closes the dialog; the task hears of the
 * result where the platform reports one.
 */
public class ShareAdapter extends BaseAdapter {

	/**
	 * Target positions. NAMES and ICONS must list the targets in this same order and have the same
	 * length.
	 */
	private static final int WEIXIN = 0, WEIXIN_CIRCLE = 1, QQ = 2, QZONE = 3, SINA = 4, TENCENT = 5, SMS = 6;
	private static final int[] NAMES = { R.string.share_item_weixin, R.string.share_item_weixin_circle,
			R.string.share_item_qq, R.string.share_item_qzone, R.string.share_item_sina, R.string.share_item_tencent,
			R.string.share_item_sms };
	private static final int[] ICONS = { R.drawable.joke_share_weixin_icon, R.drawable.joke_share_pyq_icon,
			R.drawable.joke_share_qq_icon, R.drawable.joke_share_kj_icon, R.drawable.joke_share_xl_icon,
			R.drawable.joke_share_tx_icon, R.drawable.joke_share_duanxin_icon };

	private final Context context;
	private final Dialog dialog;
	private final MTask<Boolean, Boolean> task;

	public ShareAdapter(Context context, Dialog dialog, MTask<Boolean, Boolean> task) {
		this.context = context;
		this.dialog = dialog;
		this.task = task;
	}

	@Override
	public int getCount() {
		return NAMES.length;
	}

	@Override
	public Integer getItem(int position) {
		// The item is the name's string resource id.
		return NAMES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				context.getResources().getDisplayMetrics());
		item.setGravity(Gravity.CENTER);
		item.setPadding(0, padding, 0, padding);
		item.setCompoundDrawablePadding(padding / 2);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		item.setTextColor(0xFF333333);
		item.setText(NAMES[position]);
		item.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[position], 0, 0);
		// A new listener is set on every bind, so a reused view shares to its current position.
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share(position);
				// The dialog closes as soon as the share starts, whatever the outcome.
				dialog.dismiss();
			}
		});
		return item;
	}

	private void share(int target) {
		// The joke is read once per tap; the WeChat callback reports this same joke even if the
		// current one changes meanwhile.
		final TextJoke joke = ShareUtils.getTextJoke();
		// WeChat answers through WXEntryActivity; a share it reports done completes as the other
		// platforms' do.
		Runnable shared = new Runnable() {
			@Override
			public void run() {
				new ShareManager.ShareListener(joke.id, task).onComplete(null, 0, null);
			}
		};
		switch (target) {
		case WEIXIN:
			ShareManager.toWXEntry(context, joke, true, shared);
			break;
		case WEIXIN_CIRCLE:
			ShareManager.toWXEntry(context, joke, false, shared);
			break;
		case QQ:
			ShareManager.toQQShare(joke, task);
			break;
		case QZONE:
			ShareManager.toQzoneShare(joke, task);
			break;
		case SINA:
			ShareManager.toSinaweibo(joke, task);
			break;
		case TENCENT:
			ShareManager.toTencentweibo(joke, task);
			break;
		case SMS:
			// SMS gets no task, so it never reports a result.
			ShareManager.toMessageShare(joke);
			break;
		default:
			break;
		}
	}
}
