/*
 * Builds and fills one waterfall tile for a TBItemPromoter. createView inflates the tile into a
 * FrameLayout and caches the image, price and sales views. bindData writes a shortened price and
 * the monthly sales text, sets a click listener on the tile and starts loading the image.
 * createView must run before bindData.
 */
package com.taobao.newxp.view.handler.umwall.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.TBItemPromoter;
import com.taobao.newxp.common.Category;
import com.taobao.newxp.common.ExchangeConstants;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.imagecache.utils.ImageLoader;
import com.taobao.newxp.view.handler.ItemHolder;
import com.taobao.newxp.view.handler.umwall.UMWallRes;
import com.taobao.newxp.view.widget.CYCImageView;

public class WaterfallItemHolder extends ItemHolder {
    public CYCImageView imageView;

    TextView priceView,salesView;

    Context context;

    protected WaterfallItemHolder() {
        super();
    }

    @Override
    protected View createView(Context context) {
        this.context = context;
        // create views
        this.itemView = new FrameLayout(this.context);

        // add the item view here
        View view = View.inflate(context, UMWallRes.layout_template_waterfall(context),(FrameLayout) this.itemView);

        imageView = (CYCImageView) view.findViewById(UMWallRes.umeng_xp_ew_item_imv(context));
        imageView.setAutoFitHeight(true);
        
        priceView = (TextView) view.findViewById(UMWallRes.umeng_xp_ew_item_price(context));
        salesView = (TextView) view.findViewById(UMWallRes.umeng_xp_ew_item_sells(context));

        itemView.setTag(this);

        return itemView;
    }

    @Override
    public <T extends Promoter> void bindData(T promoter, Object... objects) {

        if (promoter instanceof TBItemPromoter) {
            TBItemPromoter realPromoter = (TBItemPromoter) promoter;
            ImageLoader imageLoader = (ImageLoader) objects[0];
            int pos = (Integer) objects[1];
            ExchangeDataService ds = (ExchangeDataService) objects[2];
            Category category = (Category)objects[3];
            imageView.setTag(realPromoter.img);
            
            // The promoter price is used when it is positive; otherwise the regular price is used,
            // and a result that is not positive is shown as 0.0.
            double price = realPromoter.promoterPrice > 0 ? realPromoter.promoterPrice : realPromoter.price;
            if(price > 100000){
				// Prices above 100000 are shown in units of 10000, cut (not rounded) to one
				// decimal: 123456.0 / 1000 = 123.456, cast to 123, then / 10 = 12.3, shown as
				// "12.3万".
				float shortPrice = (float)((int) (price / 1000)) / 10 ;
				priceView.setText(shortPrice + "万");
            }else{
            	priceView.setText((price > 0 ? price : 0.0) + "");
            }
            
            if(realPromoter.sell > 10000){
            	// For an integer count the division truncates: 23456 / 1000 = 23, then 2.3, shown
            	// as "月销2.3万笔".
            	float sell = (float)(realPromoter.sell / 1000) / 10;
            	salesView.setText("月销" + sell + "万笔");
            }else{
            	salesView.setText("月销" + realPromoter.sell + "笔");
            }
           
           
            // Clears any earlier bitmap, so a reused tile shows no old picture while the new image
            // loads.
            imageView.setImageBitmap(null);

            WaterfallItemClickListener listener = new WaterfallItemClickListener(this, realPromoter, pos, ds);

            itemView.setOnClickListener(listener);
            imageView.setTag(realPromoter.img);
            imageLoader.loadImage(realPromoter.img, imageView, category.tabId);
        } else {
            Log.e(ExchangeConstants.LOG_TAG, "the promoter is not waterflow`s promoter.");
        }
    }

}
