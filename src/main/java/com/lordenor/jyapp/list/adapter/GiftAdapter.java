/*
 * Lists gifts from the points shop with a picture, a name and a red price, and runs the exchange
 * flow when a row's button is tapped. The tap fetches the user's profile and stops if credit is
 * below the price or if the mobile, QQ or address is missing; otherwise it opens a confirmation
 * dialog. Confirming calls setGrft, which requests the exchange and then either refreshes
 * IntegralShopFragment and reports the exchange, or shows the insufficient-credit prompt. The open
 * dialog is held in localDialog, so only one is shown at a time.
 */
package com.lordenor.jyapp.list.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.Gift;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.IntegralShopFragment;
import com.lordenor.jyapp.ui.dialog.GrftExchangeDialog;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.UserIntegralUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<Gift> gifts;
	private String priceFormat;
	Context context;

	public GiftAdapter(Context context, List<Gift> mTop) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		gifts = new ArrayList<Gift>();
		if (mTop != null && !mTop.isEmpty()) {
			gifts.addAll(mTop);
		}
		// Loaded once; getView puts each gift's price into it.
		this.priceFormat = this.context.getString(R.string.loottery_detail_shouyi);
	}

	private static class ViewHolder {

		@ID(id = R.id.iv_gift)
		ImageView icon;

		@ID(id = R.id.name)
		TextView name;

		@ID(id = R.id.cold)
		TextView cold;

		@ID(id = R.id.click)
		LinearLayout click;
	}

	/**
	 * The one open confirmation dialog, replaced on every tap that passes the checks.
	 */
	public GrftExchangeDialog localDialog = null;

	/**
	 * The context must be a FragmentActivity, because the success path casts it to notify
	 * IntegralShopFragment with action 1.
	 */
	final void setGrft(int id, final String name) {
		NetWorkManager.getExchange(id, new SimpleRequestCallback<String>() {
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
			}

			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);
				// initResponseData gets two tasks: the String one refreshes the shop and shows the
				// exchanged message for name, and the Integer one shows the same prompt as too
				// little credit.
				JsonUtils.initResponseData(responseInfo.a, new Task<String>() {
					@Override
					public void run(String result) {
						FragmentUtils.notifyAction((FragmentActivity) context, IntegralShopFragment.class, 1, null);
						UserIntegralUtils.isExchange(context, name);
					}
				}, new Task<Integer>() {

					@Override
					public void run(Integer result) {
						UserIntegralUtils.isMoneyNO(context);
					}
				});
			}

		});
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0L;
	}

	/**
	 * Captures the gift's id, price and name, so the listener stays correct after the row view is
	 * recycled for another gift.
	 */
	public View.OnClickListener getOnClickListener(final int id, final float price, final String name) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				NetWorkManager.getUserProfile(App.getUserId(), new NetWorkManager.UserIntegralListener() {

					@Override
					public void getIntergreal(UserInfo info) {
						// Credit comes from a fresh profile request and is compared to the price
						// before any dialog appears.
						if (info.credit < price) {
							UserIntegralUtils.isMoneyNO(context);
							return;
						}
						// All three of mobile, QQ contact and address must be non-empty.
						if (TextUtils.isEmpty(PreferenceManager.getUserMobile()) || TextUtils.isEmpty(PreferenceManager.getUserContactQQ()) || TextUtils.isEmpty(PreferenceManager.getUserAddess())) {
							UserIntegralUtils.isUserInfo(context);
							return;
						}

						// Closes any earlier dialog before making a new one; errors while
						// dismissing are ignored.
						if (localDialog != null) {
							try {
								localDialog.dismiss();
								localDialog = null;
							} catch (Exception e) {
							}
						}

						localDialog = new GrftExchangeDialog(context, R.style.IOSDialog, name, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.btn_cancel:
									localDialog.dismiss();
									break;
								case R.id.btn_ok:

									// Sends the exchange request, then closes the dialog without
									// waiting for the reply.
									setGrft(id, name);

									localDialog.dismiss();
									break;
								}
							}
						});
						// Not cancelable, so the dialog closes only through its cancel or ok
						// button.
						localDialog.setCancelable(false);
						localDialog.show();
					}

					@Override
					public void onFail() {

					}
				});
			}
		};
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.integral_shop_item, parent, false);
			ViewHelper.init(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Gift gift = gifts.get(position);
		ImageLoaderHelper.disPlayImage(holder.icon, gift.pic);
		holder.name.setText(gift.name);
		// The price is wrapped in red font markup and parsed by Html.fromHtml, so only that number
		// is colored.
		holder.cold.setText(Html.fromHtml(String.format(priceFormat, new Object[] { "<font color=#f13641>" + gift.price + "</font>" })));
		// A new listener is set on every bind and replaces the one left by the gift this recycled
		// view showed before.
		holder.click.setOnClickListener(getOnClickListener(gift.id, gift.price, gift.name));
		return convertView;
	}
}
