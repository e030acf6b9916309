/*
 * Builds one page of the horizontally scrolling feed for a single promoter: it inflates the pager
 * layout and fills the title, price and sales text. It sizes the image from the service entity's
 * imageSize and defers the image load to onAttachedToWindow. When there is no price, it records in
 * mReduceHeight how much shorter the page is, for callers that lay out pages. The static dip2px
 * and px2dip helpers convert between dp and pixels using the current display density.
 */
package com.taobao.newxp.view.feed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.view.widget.CYCImageView;

/**
 * 横向滑动feed子View
 */
public class FeedPager extends FrameLayout {

	public FeedPager(Context context, Promoter promoter, ExchangeDataService service) {
		super(context);
		this.service = service;
		this.promoter = promoter;

		View pager_pic = inflate(
				context,
				FeedRes.layout_taobao_xp_feed_style_pager(context), this);

		TextView title = (TextView) pager_pic.findViewById(FeedRes
				.taobao_xp_title(context));
		// show title in priority
		if (!TextUtils.isEmpty(this.promoter.title)) {
			title.setText(this.promoter.title);
		} else {
			title.setText(this.promoter.description);
		}

		TextView price = (TextView) pager_pic.findViewById(FeedRes
				.taobao_xp_price(context));
		if (TextUtils.isEmpty(promoter.price)) {// not show price
			RelativeLayout priceLayout = (RelativeLayout) pager_pic
					.findViewById(FeedRes.taobao_xp_root_price(context));
			// calculate
			DisplayMetrics metrics = new DisplayMetrics();
			((WindowManager) ((WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE)))
					.getDefaultDisplay().getMetrics(metrics);
			// The height saved by hiding the price row is one price line plus 2 dp. For example, a
			// 30 px line height at density 2 gives 34 px.
			mReduceHeight = (int) (price.getLineHeight() + 2 * metrics.density);
			priceLayout.setVisibility(View.GONE);
		} else if (promoter.promoterPrice > 0) {// show both promoterprice and
												// price
			TextView promoterPrice = (TextView) pager_pic.findViewById(FeedRes
					.taobao_xp_promoterPrice(context));
			promoterPrice.setText(D_RMB + promoter.promoterPrice);
			price.setText(D_RMB + promoter.price);
			// setFlags replaces the paint's whole flag set with the strike-through flag rather
			// than adding to the flags already set.
			price.getPaint()
					.setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
			TextView sell = (TextView) pager_pic.findViewById(FeedRes
					.taobao_xp_sell(context));
			if (promoter.sell > -1) {
				sell.setText("月销" + promoter.sell + "笔");
			}
		} else {// only show price
			TextView promoterPrice = (TextView) pager_pic.findViewById(FeedRes
					.taobao_xp_promoterPrice(context));
			promoterPrice.setText(D_RMB + promoter.price);
			price.setVisibility(View.INVISIBLE);
			TextView sell = (TextView) pager_pic.findViewById(FeedRes
					.taobao_xp_sell(context));
			if (promoter.sell > -1) {
				sell.setText("月销" + promoter.sell + "笔");
			}
		}

		image = (CYCImageView) pager_pic.findViewById(FeedRes
				.taobao_xp_image(context));
		// 设置广告位的指定高度
		try {
			// The height part of imageSize is taken in dp and capped at 300 dp; without imageSize
			// the default is 150 dp. For example, "400x200" at density 1.5 gives 300 px, well
			// under the 450 px cap. Any exception leaves the inflated layout height in place.
			if (!TextUtils.isEmpty(service.getEntity().imageSize)) {
				imageHeight = dip2px(context, Integer
						.parseInt(service.getEntity().imageSize.split("x")[1]));
				if (imageHeight > dip2px(context, 300)) {
					imageHeight = dip2px(context, 300);
				}
			} else {
				imageHeight = dip2px(context, 150);
			}
			android.view.ViewGroup.LayoutParams para = image
					.getLayoutParams();
			para.height = imageHeight;
		} catch (Exception e) {
		}
		// The image starts empty so that onAttachedToWindow will see null and load it.
		image.setImageDrawable(null);
	}

	/**
	 * @param service
	 *            the service to set
	 */
	public void setService(ExchangeDataService service) {
		this.service = service;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
		// example, 100 dp at density 1.5 is 150.5, which becomes 150, and 10 dp at density 1.75 is
		// 18.0, which becomes 18.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Uses the same round-half-up step in reverse. For example, 75 px at density 1.5 is 50.5,
		// which becomes 50.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The image is fetched only when none is set, so it is not loaded a second time on
		// reattach. A malformed imageSize falls back to an unsized load.
		if (image.getDrawable() == null) {
			// 当不存在指定尺寸参数时，默认使用底层尺寸
			if (TextUtils.isEmpty(service.getEntity().imageSize)) {
				FeedViewFactory.getImageFetcher().loadImage(promoter.img, image);
			} else {
				try {
					String[] sizes = service.getEntity().imageSize.split("x");
					FeedViewFactory.getImageFetcher().loadSizedImage(promoter.img, image,
							Integer.parseInt(sizes[0]),
							Integer.parseInt(sizes[1]), service, promoter,
							false);
				} catch (Exception e) {
					e.printStackTrace();
					FeedViewFactory.getImageFetcher().loadImage(promoter.img, image);
				}
			}
		}
	}

	private final String D_RMB = "¥ ";
	ExchangeDataService service;
	Promoter promoter;
	CYCImageView image;
	/**
	 * Stays 0 unless the promoter has no price; then it holds the pixel height of the removed
	 * price row.
	 */
	public int mReduceHeight = 0;
	public int imageHeight = 0;

}
