/*
 * Builds one feed item view for a single promoter: it inflates the simple item layout and fills
 * the title or price area from the promoter's fields. It sizes the image from the service entity's
 * imageSize and leaves the image empty. onAttachedToWindow then loads the image through the shared
 * image fetcher, so the picture is only requested once the view is on screen. isCornerImage must
 * be set before attachment to switch the load to the promoter's icon.
 */
package com.taobao.newxp.view.feed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.view.widget.CYCImageView;

public class FeedItemView extends FrameLayout {

	public FeedItemView(Context context, Promoter promoter,
			ExchangeDataService service) {
		super(context);
		this.service = service;
		// Width of the default display in pixels, read once at construction.
		this.screenWidth = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		this.promoter = promoter;
		View simple = inflate(
				context,
				FeedRes.layout_taobao_xp_feed_style_simple(context), this);

		TextView title = (TextView) simple.findViewById(FeedRes
				.taobao_xp_title(context));
		title.setText(this.promoter.ad_words);
		RelativeLayout priceLayout = (RelativeLayout) simple
				.findViewById(FeedRes.taobao_xp_root_price(context));
		// Three cases: with no price and no ad words, both areas are GONE and take no space. With
		// only ad words, the price area is INVISIBLE and keeps its space. Whenever a price exists,
		// the title is hidden and the price area is shown.
		if (TextUtils.isEmpty(promoter.price)
				&& TextUtils.isEmpty(promoter.ad_words)) {// display
															// nothing
			priceLayout.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
		} else if (TextUtils.isEmpty(promoter.price)
				&& !TextUtils.isEmpty(promoter.ad_words)) {// show ad_words
			priceLayout.setVisibility(View.INVISIBLE);
			title.setVisibility(View.VISIBLE);
		} else {
			title.setVisibility(View.INVISIBLE);
			priceLayout.setVisibility(View.VISIBLE);
			TextView promoterPrice = (TextView) simple
					.findViewById(FeedRes.taobao_xp_promoterPrice(context));
			// A positive promoterPrice is shown as the main price with the regular price struck
			// through beside it; otherwise the regular price fills the main slot and the second
			// slot is hidden but keeps its space.
			if (promoter.promoterPrice > 0) {// show promoterPrice and price
				promoterPrice.setText(D_RMB + promoter.promoterPrice);
				TextView price = (TextView) simple.findViewById(FeedRes
						.taobao_xp_price(context));
				price.setText(D_RMB + promoter.price);
				price.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);

				TextView sell = (TextView) simple.findViewById(FeedRes
						.taobao_xp_sell(context));
				// A sell value of -1 or below leaves the sales text exactly as inflated.
				if (promoter.sell > -1) {
					sell.setText("月销" + promoter.sell + "笔");
				}
			} else {
				promoterPrice.setText(D_RMB + promoter.price);
				TextView price = (TextView) simple.findViewById(FeedRes
						.taobao_xp_price(context));
				price.setVisibility(View.INVISIBLE);
				TextView sell = (TextView) simple.findViewById(FeedRes
						.taobao_xp_sell(context));
				if (promoter.sell > -1) {
					sell.setText("月销" + promoter.sell + "笔");
				}
			}
		}

		image = (CYCImageView) simple.findViewById(FeedRes
				.taobao_xp_image(context));
		// 设置广告位的指定高度
		try {
			// imageSize is read as width x height in dp, and only the height part is used here,
			// capped at 100 dp. For example, "300x80" at density 2 gives 160 px, under the 200 px
			// cap. If anything in this block throws, the image keeps its inflated layout height.
			if (!TextUtils.isEmpty(this.service.getEntity().imageSize)) {
				imageHeight = FeedPager.dip2px(
						context,
						Integer.parseInt(this.service.getEntity().imageSize
								.split("x")[1]));
				if (imageHeight > FeedPager.dip2px(context, 100)) {
					imageHeight = FeedPager.dip2px(context, 100);
				}
			} else {
				imageHeight = FeedPager.dip2px(context, 100);
			}
			android.view.ViewGroup.LayoutParams para = image
					.getLayoutParams();
			para.height = imageHeight;
		} catch (Exception e) {
		}
		// Clearing the drawable makes onAttachedToWindow see null and start the load.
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
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The load is skipped when a drawable is already present, so detaching and reattaching
		// does not fetch the image again.
		if (image.getDrawable() == null) {
			if (isCornerImage) {
				FeedViewFactory.getImageFetcher().loadCornerImage(promoter.icon, image);
			} else {
				// 当不存在指定尺寸参数时，默认使用底层尺寸
				if (TextUtils.isEmpty(service.getEntity().imageSize)) {
					FeedViewFactory.getImageFetcher().loadImage(promoter.img, image);
				} else {
					try {
						// Both size parts are parsed for a sized load. If parsing fails, for
						// example when there is no "x", the code falls back to an unsized load.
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
	}

	ExchangeDataService service;
	int screenWidth;
	Promoter promoter;
	CYCImageView image;
	public int imageHeight;
	/**
	 * Read only in onAttachedToWindow, so it has to be set before the view is attached to take
	 * effect.
	 */
	public boolean isCornerImage;
	private final String D_RMB = "¥ ";
	
}
