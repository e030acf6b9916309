/*
 * Builds and fills the view for a group-buy promoter: createView inflates the layout into a new
 * frame, keeps the child views and strikes through the list price once. bindData fills name,
 * prices, address, order count and publisher from a UMTuanPromoter. It also sets the order view's
 * visibility, attaches a row click listener and starts the image load. Any other promoter type is
 * logged and skipped.
 */
package com.taobao.newxp.view.handler.umwall.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.common.Category;
import com.taobao.newxp.common.ExchangeConstants;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.imagecache.utils.ImageLoader;
import com.taobao.newxp.view.handler.UMTuanPromoter;
import com.taobao.newxp.view.handler.umwall.UMWallRes;

public class TuanItemHolder2 extends com.taobao.newxp.view.handler.PromoterViewHolder {
	Context context;

	protected TuanItemHolder2() {

	}

	TextView nameView;
	TextView priceView;
	TextView promoterPriceView;
	TextView addrView;
	TextView ordersView;
	TextView publisherView;
	ImageView imageView;
	Button buttonView;
	View orderView;
	@Override
	protected View createView(Context context) {
		this.context = context;
		FrameLayout v = new FrameLayout(this.context);
		rootView = View.inflate(context,
				UMWallRes.layout_template_item_tuan_app(context), v);

		nameView = (TextView) rootView.findViewById(UMWallRes
				.umeng_xp_name(context));
		priceView = (TextView) rootView.findViewById(UMWallRes
				.umeng_xp_price(context));
		// The strike-through flag is set here, once per created view, so every later bind shows
		// the list price crossed out.
		priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		priceView.getPaint().setAntiAlias(true);

		promoterPriceView = (TextView) rootView
				.findViewById(UMWallRes.umeng_xp_promoterPrice(context));

		addrView = (TextView)rootView.findViewById(UMWallRes
				.umeng_xp_addr(context));
		ordersView = (TextView)rootView.findViewById(UMWallRes
				.umeng_xp_orders(context));

		publisherView = (TextView) rootView.findViewById(UMWallRes
				.umeng_xp_publisher(context));

		imageView = (ImageView) rootView
				.findViewById(UMWallRes.umeng_xp_image(context));
		orderView = rootView.findViewById(UMWallRes.umeng_xp_order(context));
		rootView.setTag(this);
		return v;
	}

	@Override
	public <T extends Promoter> void bindData(T p, Object... params) {
		// A non-group-buy promoter logs an error and leaves the views as they were.
		if (!(p instanceof UMTuanPromoter)) {
			Log.e(ExchangeConstants.LOG_TAG,
					"the promoter is not Tuangou`s promoter.");
			return;
		}
		UMTuanPromoter promoter = (UMTuanPromoter) p;
		// params are read in the order loader, Integer position, data service, category.
		ImageLoader loader = (ImageLoader) params[0];
		final int index = (Integer) params[1];
		final ExchangeDataService service = (ExchangeDataService) params[2];
		Category category = (Category) params[3];
		// The order view is INVISIBLE when isNeedOrder is true and VISIBLE when it is false;
		// INVISIBLE keeps its layout space.
		if(promoter.isNeedOrder){
			orderView.setVisibility(View.INVISIBLE);
		}else{
			orderView.setVisibility(View.VISIBLE);
		}
		// Both prices are shown as their raw string form, without the 万 scaling the Taobao holders
		// apply.
		priceView.setText(promoter.price + "");

		promoterPriceView.setText(promoter.promoterPrice + "");
		
		addrView.setText(promoter.location);
		ordersView.setText(promoter.sell + "人");
		
		nameView.setText(promoter.ad_words);
		
		// An empty or null publisher hides the view with GONE, so it takes no space; otherwise it
		// is shown again, which matters for a reused view.
		if (TextUtils.isEmpty(promoter.publisher)) {
			publisherView.setVisibility(View.GONE);
		} else {
			publisherView.setVisibility(View.VISIBLE);
			publisherView.setText(promoter.publisher);
		}

		View.OnClickListener listener = new TuanItemClickListener(this,
				promoter, index, service);
		rootView.setOnClickListener(listener);

		if (promoter.points > 10000) {
			float points = promoter.points / 1000 / 10f;
			String txt = points + "w";
		} else {
			String txt = "" + (promoter.points > 0 ? promoter.points : 0);
		}

		imageView.setImageBitmap(null);
		imageView.setTag(promoter.img);
		// The loading image is set on the loader before loadImage is called for this item.
		loader
				.setLoadingImage(UMWallRes.drawable_thumb_loading(context));
		loader.loadImage(promoter.img, imageView, category.tabId);
	}
}
