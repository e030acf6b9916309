/*
 * Builds and fills the view for a Taobao list row: createView inflates the row layout into a new
 * frame and keeps the image, description, price, promoter price, sales and indicator views.
 * bindData fills these views from a TBItemPromoter, sets the price display, sales text and
 * indicator icon, attaches a row click listener and starts the image load. Other promoter types
 * return early.
 */
package com.taobao.newxp.view.handler.umwall.holder;

import android.content.Context;
import android.graphics.Paint;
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

public class TbListItemHolder extends com.taobao.newxp.view.handler.PromoterViewHolder {
	Context context;

	protected TbListItemHolder() {

	}

	TextView describleView;
	ImageView imageView;
	TextView priceView;
	TextView sellsView;
	TextView promoterPriceView;
	ImageView indicatorView;

	/**
	 * Above 100000 the price is shown in 万, truncated to one decimal: 250000 gives (int) 250 / 10f
	 * = "25.0万". From above 0 up to 100000 it prints as a double, such as "99.5". Zero and
	 * negatives give "0.0".
	 */
	private String formatPrice(double price) {
		if (price > 100000) {
			float rmbWan = (int) (price / 1000) / 10f;
			String rmbText = rmbWan + "万";
			return rmbText;

		} else {
			return price > 0 ? price + "" : "" + 0.0;
		}
	}

	@Override
	protected View createView(Context context) {
		this.context = context;
		FrameLayout v = new FrameLayout(this.context);

		rootView = View
				.inflate(
						context,
						UMWallRes
								.layout_taobao_xp_hl_template_tb_list(context),
						v);
		imageView = (ImageView) rootView.findViewById(UMWallRes
				.impressionIv(context));
		describleView = (TextView) rootView.findViewById(UMWallRes
				.describle(context));
		priceView = (TextView) rootView
				.findViewById(UMWallRes.price(context));
		promoterPriceView = (TextView) rootView.findViewById(UMWallRes
				.promoter_price(context));
		sellsView = (TextView) rootView.findViewById(UMWallRes
				.sells(context));
		indicatorView = (ImageView) rootView.findViewById(UMWallRes
				.indicator(context));
		rootView.setTag(this);
		return v;
	}

	@Override
	public <T extends Promoter> void bindData(T p, Object... params) {
		if (!(p instanceof TBItemPromoter)) {
			return;
		}
		TBItemPromoter promoter = (TBItemPromoter) p;
		ImageLoader loader = (ImageLoader) params[0];
		final int index = (Integer) params[1];
		final ExchangeDataService service = (ExchangeDataService) params[2];
		Category category = (Category) params[3];

		imageView.setTag(promoter.img);

		// Only this view gets the ￥ prefix and strike-through, so it reads as the crossed-out list
		// price.
		priceView.setText("￥" + formatPrice(promoter.price));
		priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// With a positive promoter price, both prices show. Otherwise the list price view is
		// INVISIBLE, keeping its space, and the list price moves into the promoter price view.
		if (promoter.promoterPrice > 0) {
			priceView.setVisibility(View.VISIBLE);
			promoterPriceView.setText(formatPrice(promoter.promoterPrice));

		} else {
			priceView.setVisibility(View.INVISIBLE);
			promoterPriceView.setText(formatPrice(promoter.price));
		}

		// Sales above 10000 are divided by 1000 and then by 10f before display; smaller counts are
		// shown as they are.
		if (promoter.sell > 10000) {
			float sell = promoter.sell / 1000 / 10f;
			String txt = "月销" + sell + "笔";
			sellsView.setText(txt);
		} else {
			String txt = "月销" + promoter.sell + "笔";
			sellsView.setText(txt);
		}

		View.OnClickListener listener = new TbListItemClickListener(this,
				promoter, index, service);

		rootView.setOnClickListener(listener);

		// postfee 1 takes precedence and shows the free-post icon whatever ismall is. Otherwise
		// ismall 1 shows its own icon, and the indicator is INVISIBLE when neither is 1.
		if (1 == promoter.postfee) {
			indicatorView
					.setImageResource(UMWallRes
							.drawable_taobao_xp_hl_post_free(context));
			indicatorView.setVisibility(View.VISIBLE);
		} else {
			if (1 == promoter.ismall) {
				indicatorView
						.setImageResource(UMWallRes
								.drawable_taobao_xp_hl_tmall_icon(context));
				indicatorView.setVisibility(View.VISIBLE);
			} else {
				indicatorView.setVisibility(View.INVISIBLE);
			}
		}

		describleView.setText(promoter.title);

		// The previous bitmap is cleared so a reused row does not keep the last item's image while
		// the loader works.
		imageView.setImageBitmap(null);
		imageView.setTag(promoter.img);

		loader.loadImage(promoter.img, imageView, category.tabId);
	}

}
