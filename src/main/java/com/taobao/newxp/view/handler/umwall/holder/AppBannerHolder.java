/*
 * Builds and fills the view for an app banner item in a promoter list. createView inflates the
 * banner layout into a new frame, keeps its child views and tags the root with this holder.
 * bindData then fills those views from a promoter, picks the button label and fit type, and
 * attaches a button listener and a row listener. bindData reads context and the views set by
 * createView, so createView must run first.
 */
package com.taobao.newxp.view.handler.umwall.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.common.Category;
import com.taobao.newxp.common.ExchangeConstants;
import com.taobao.newxp.common.Log;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.controller.XpListenersCenter;
import com.taobao.newxp.imagecache.utils.ImageLoader;
import com.taobao.newxp.resid.ResourceDrawables;
import com.taobao.newxp.resid.ResourceIds;
import com.taobao.newxp.resid.ResourceStrings;
import com.taobao.newxp.view.handler.umwall.UMWallRes;

public class AppBannerHolder extends com.taobao.newxp.view.handler.PromoterViewHolder {
	/**
	 * Set by createView; both click listeners read it through the holder when they hand the click
	 * to the click controller.
	 */
	Context context;
	/**
	 * Told which fit types a bound item matched; each call is guarded by a null check, so it may
	 * stay unset.
	 */
	XpListenersCenter.AdapterListener adapterListener;
	private ImageView newTipView;
	private Button button;
	private ImageView iconView;
	private TextView titleView;
	private TextView adWordsView;

	protected AppBannerHolder() {

	}

	@Override
	protected View createView(Context context) {
		this.context = context;
		FrameLayout v = new FrameLayout(this.context);

		// View.inflate with a non-null root attaches the layout to that frame and returns the
		// frame, so rootView and the returned v are the same view.
		rootView = View
				.inflate(
						context,
						UMWallRes.layout_template_banner_app(context),
						v);
		iconView = (ImageView) rootView.findViewById(ResourceIds
				.getTaobaoXpIconId(context));
		titleView = (TextView) rootView.findViewById(ResourceIds
				.getTaobaoXpNameId(context));
		adWordsView = (TextView) rootView.findViewById(ResourceIds
				.getTaobaoXpDesId(context));
		button = (Button) rootView.findViewById(ResourceIds
				.getTaobaoXpAdActionBtnId(context));
		// The lookup sits in a try so that a failure leaves the new-tip view null; bindData checks
		// for null before showing or hiding it.
		try {
			newTipView = (ImageView) rootView.findViewById(ResourceIds
					.getTaobaoXpNewTipId(context));
		} catch (Exception e) {
			newTipView = null;
		}
		if (Log.LOG) {
			Log.debug(ExchangeConstants.LOG_TAG, "New tip Imageview is "
					+ (newTipView == null ? "null" : "not null"));
		}
		// The tag lets the holder be recovered from the view.
		rootView.setTag(this);
		return v;
	}

	@Override
	public <T extends Promoter> void bindData(T promoter, Object... params) {

		// params must hold, in this order, the image loader, the position as an Integer, the data
		// service and the category whose tabId goes to the loader; a shorter array or other types
		// throw here.
		ImageLoader loader = (ImageLoader) params[0];
		final int index = (Integer) params[1];
		final ExchangeDataService service = (ExchangeDataService) params[2];
		Category category = (Category) params[3];
		// 显示图片/显示标题/显示广告广告语
		iconView.setImageDrawable(context.getResources().getDrawable(
				ResourceDrawables.getPlaceholderId(context)));
		if (iconView != null) {
			String url = promoter.icon;
			loader.loadImage(url, iconView, category.tabId);
		}

		if (titleView != null) {
			titleView.setText(promoter.title);
		}

		if (adWordsView != null) {
			adWordsView.setText(promoter.ad_words);
		}

		if (button != null) {
			adWordsView.setText(promoter.ad_words);
		}

		// Built on every bind but attached only when the button exists.
		View.OnClickListener btnClickListener = new AppBannerOpenClickListener(
				this, promoter, index, service);

		if (button != null) {
			// Order of choice: an installed package gives OPEN; otherwise landing types 2, 3 or 4
			// give PHONE for a tel URL and BROWSE for any other or missing scheme; every other
			// landing type gives DOWNLOAD.
			if (AlimmContext.getAliContext().getAppUtils()
					.isAppInstalled(promoter.app_package_name)) {
				button.setText(ResourceStrings
						.getOpenText(context));
				if (adapterListener != null) {
					adapterListener.onFitType(rootView, promoter,
							XpListenersCenter.FitType.OPEN);
				}
			} else {
				if (promoter.landing_type == 3 || promoter.landing_type == 2
						|| promoter.landing_type == 4) {
					int res = ResourceStrings
							.getBrowseTextId(context);
					Uri uri = Uri.parse(promoter.url);
					String protocol = uri.getScheme();
					// getScheme returns null when the URL has no scheme, and that case takes the
					// browse branch.
					if (protocol != null
							&& protocol
									.equalsIgnoreCase(Promoter.UrlScheme.TEL
											.toString())) {

						button.setText(ResourceStrings
								.getPhoneText(context));
						ResourceStrings
								.prepareTelAction(context);

						if (adapterListener != null) {
							adapterListener.onFitType(rootView, promoter,
									XpListenersCenter.FitType.PHONE);
						}
					} else {
						button.setText(res);
						if (adapterListener != null) {
							adapterListener.onFitType(rootView, promoter,
									XpListenersCenter.FitType.BROWSE);
						}
					}
				} else {
					button.setText(ResourceStrings
							.getDownloadText(context));
					if (adapterListener != null) {
						adapterListener.onFitType(rootView, promoter,
								XpListenersCenter.FitType.DOWNLOAD);
					}
				}
			}
			// new_tip 1 reports NEW as well as the action fit type; any other value sets the
			// marker to GONE, which also clears it on a reused view. This only runs when the
			// button exists.
			if (promoter.new_tip == 1) {//显示新图标
				if (adapterListener != null) {
					adapterListener.onFitType(rootView, promoter, XpListenersCenter.FitType.NEW);
				}
				if (newTipView != null) {
					newTipView.setVisibility(View.VISIBLE);	
				}
			} else {
				if (newTipView != null) {
					newTipView.setVisibility(View.GONE);
				}
			}	
			button.setOnClickListener(btnClickListener);
		}

		// Both listeners build the same click action; only this one registers the open listener
		// first, and it passes false to the click controller where the button passes true.
		View.OnClickListener listener = new AppBannerClickListener(this,
				promoter, index, service);

		rootView.setOnClickListener(listener);
	}
}
