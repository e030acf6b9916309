/*
 * Builds a small-image page of the horizontally scrolling feed for one promoter. It always shows
 * the title. With no price it shows a tip label instead and enlarges the title. With a price it
 * pushes the title down and fills the price and sales text. The image height comes from the
 * service entity's imageSize, and the image load waits for onAttachedToWindow through the shared
 * image fetcher. The class carries its own copies of the dp and pixel conversion helpers.
 */
package com.taobao.newxp.view.feed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.view.widget.CYCImageView;

/**
 * 横向滑动feed小图子View
 */
public class FeedPagerSmallImgItem extends FrameLayout {

	public FeedPagerSmallImgItem(Context context, Promoter promoter, ExchangeDataService service) {
		super(context);
		this.service = service;
		this.promoter = promoter;

		View pager_smallimg = inflate(
				context, FeedRes.layout_taobao_xp_feed_style_pager_smallimg_item(context), this);
		TextView title = (TextView) pager_smallimg.findViewById(FeedRes
				.taobao_xp_title(context));
		title.setText(this.promoter.title);
		
		TextView tip = (TextView) pager_smallimg.findViewById(FeedRes.taobao_xp_tip_new(context));
		TextView price = (TextView) pager_smallimg.findViewById(FeedRes
				.taobao_xp_price(context));
		RelativeLayout priceLayout = (RelativeLayout) pager_smallimg.findViewById(FeedRes.taobao_xp_root_price(context));
		// Without a price, the whole price row is GONE, the tip label is shown and the title grows
		// to 18 sp so the item does not look empty.
		if (TextUtils.isEmpty(promoter.price)) {// not show price
			priceLayout.setVisibility(View.GONE);
			tip.setVisibility(View.VISIBLE);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		} else {
			// 填充价格时，title需修改布局
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, dip2px(context, 20), 0, 0);
			title.setLayoutParams(layoutParams);
			
			priceLayout.setVisibility(View.VISIBLE);
			tip.setVisibility(View.GONE);
			
			// A positive promoterPrice shows two prices, with the regular one struck through.
			// Otherwise the regular price moves into the main slot and the second slot is hidden
			// but keeps its space. A sell value above -1 fills the sales text.
			if (promoter.promoterPrice > 0) {// show both promoterprice and
				// price
				TextView promoterPrice = (TextView) pager_smallimg.findViewById(FeedRes
						.taobao_xp_promoterPrice(context));
				promoterPrice.setText(D_RMB + promoter.promoterPrice);
				price.setText(D_RMB + promoter.price);
				price.getPaint()
						.setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG);
				TextView sell = (TextView) pager_smallimg.findViewById(FeedRes
						.taobao_xp_sell(context));
				if (promoter.sell > -1) {
					sell.setText("月销" + promoter.sell + "笔");
				}
			} else {// only show price
				TextView promoterPrice = (TextView) pager_smallimg.findViewById(FeedRes
						.taobao_xp_promoterPrice(context));
				promoterPrice.setText(D_RMB + promoter.price);
				price.setVisibility(View.INVISIBLE);
				TextView sell = (TextView) pager_smallimg.findViewById(FeedRes
						.taobao_xp_sell(context));
				if (promoter.sell > -1) {
					sell.setText("月销" + promoter.sell + "笔");
				}
			}
		}

		image = (CYCImageView) pager_smallimg.findViewById(FeedRes
				.taobao_xp_image(context));
		// 设置广告位的指定高度
		try {
			// The image layout height is written only when imageSize is present. It is the height
			// part in dp capped at 100 dp; for example, "120x60" at density 2 gives 120 px.
			// Without imageSize, imageHeight is set to 100 dp but the image keeps its inflated
			// height.
			if (!TextUtils.isEmpty(service.getEntity().imageSize)) {
				imageHeight = dip2px(context, Integer
						.parseInt(service.getEntity().imageSize.split("x")[1]));
				if (imageHeight > dip2px(context, 100)) {
					imageHeight = dip2px(context, 100);
				}
				android.view.ViewGroup.LayoutParams para = image
						.getLayoutParams();
				para.height = imageHeight;
			} else {
				imageHeight = dip2px(context, 100);
			}
		} catch (Exception e) {
		}
		// Left empty so that the null check in onAttachedToWindow triggers the first load.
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
		// Rounds to the nearest pixel for positive values. For example, 20 dp at density 3 is
		// 60.5, which becomes 60.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Loads only when no drawable is set. A malformed imageSize, such as one without "x",
		// falls back to loading the image at its plain size.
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
	public int mReduceHeight = 0;
	public int imageHeight = 0;

}
