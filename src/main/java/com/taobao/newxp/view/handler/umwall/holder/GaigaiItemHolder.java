/*
 * Builds and fills the view for a Taobao item: createView inflates the item layout into a new
 * frame and keeps the image, title and price views. bindData fills them from a TBItemPromoter,
 * attaches a row click listener and starts the image load. Any other promoter type returns early
 * and leaves the view as it was.
 */
package com.taobao.newxp.view.handler.umwall.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.TBItemPromoter;
import com.taobao.newxp.common.Category;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.imagecache.utils.ImageLoader;
import com.taobao.newxp.view.handler.umwall.UMWallRes;

public class GaigaiItemHolder extends com.taobao.newxp.view.handler.PromoterViewHolder {
	Context context;

	protected GaigaiItemHolder() {

	}

	TextView titleView;
	ImageView imageView;
	TextView priceView;

	@Override
	protected View createView(Context context) {
		this.context = context;
		FrameLayout v = new FrameLayout(this.context);

		rootView = View
				.inflate(
						context,
						UMWallRes.layout_template_item_gaigai(context),
						v);
		imageView = (ImageView) rootView.findViewById(UMWallRes
				.umeng_xp_ew_item_imv(context));
		titleView = (TextView) rootView.findViewById(UMWallRes
				.umeng_xp_ew_item_describle(context));
		priceView = (TextView) rootView.findViewById(UMWallRes
				.umeng_xp_ew_item_price(context));
		rootView.setTag(this);
		return v;
	}

	@Override
	public <T extends Promoter> void bindData(T p, Object... params) {
		if (!(p instanceof TBItemPromoter)) {
			return;
		}
		TBItemPromoter promoter = (TBItemPromoter) p;
		// params are read as loader, Integer position, data service and category, in that order.
		ImageLoader loader = (ImageLoader) params[0];
		final int index = (Integer) params[1];
		final ExchangeDataService service = (ExchangeDataService) params[2];
		Category category = (Category) params[3];

		imageView.setTag(promoter.img);
		// A positive promoter price wins over the list price. Above 100000 it is shown in 万 and
		// truncated to one decimal: 123456 / 1000 is 123.456, cast to 123, and 123 / 10f gives
		// "12.3万"; zero or negative shows "0.0".
		double price = promoter.promoterPrice > 0 ? promoter.promoterPrice
				: promoter.price;
		if (price > 100000) {
			float rmbWan = (int) (price / 1000) / 10f;
			String rmbText = rmbWan + "万";
			priceView.setText(rmbText);

		} else {
			priceView.setText(price > 0 ? price + "" : "" + 0.0);
		}

		View.OnClickListener listener = new GaigaiItemClickListener(this,
				promoter, index, service);

		rootView.setOnClickListener(listener);

		titleView.setText(promoter.title);

		// Clears the previous item's bitmap from a reused view before the new image is requested.
		imageView.setImageBitmap(null);
		imageView.setTag(promoter.img);

		loader.loadImage(promoter.img, imageView, category.tabId);
	}

}
