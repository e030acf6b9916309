/*
 * Builds and fills one list row for a group-buy promotion. createView inflates the row layout into
 * a FrameLayout, caches its child views in fields and tags the row with this holder. bindData then
 * writes one UMTuanPromoter's prices, location, sales count, points and image into those views,
 * and gives the row and the action button one shared click listener. createView must run before
 * bindData, because bindData relies on the cached views and context.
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
import com.taobao.newxp.view.handler.ItemHolder;
import com.taobao.newxp.view.handler.UMTuanPromoter;
import com.taobao.newxp.view.handler.umwall.UMWallRes;

/**
 * 为团购页面具体的item的处理类。
 */
public class TuanItemHolder extends ItemHolder {

    TextView nameView, priceView, promoterPriceView, locationView, ordersView, publisherView;
    ImageView imageView;
    Button actionButton;
    Context context;

    View orderView;

    protected TuanItemHolder() {
        super();
    }

    @Override
    protected View createView(Context context) {
        this.context = context;
        FrameLayout parent = new FrameLayout(this.context);
        // When the root is not null, View.inflate attaches the layout to parent and returns
        // parent, so itemView and the returned view are the same FrameLayout.
        this.itemView = View.inflate(context, UMWallRes.layout_template_item_tuan(this.context), parent);
        nameView = (TextView) itemView.findViewById(UMWallRes.umeng_xp_name(this.context));
        priceView = (TextView) itemView.findViewById(UMWallRes.umeng_xp_price(this.context));
        priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceView.getPaint().setAntiAlias(true);
        promoterPriceView = (TextView) itemView.findViewById(UMWallRes.umeng_xp_promoterPrice(this.context));
        locationView = (TextView) itemView.findViewById(UMWallRes.umeng_xp_addr(this.context));
        ordersView = (TextView) itemView.findViewById(UMWallRes.umeng_xp_orders(this.context));
        publisherView = (TextView) itemView.findViewById(UMWallRes.umeng_xp_publisher(this.context));
        imageView = (ImageView) itemView.findViewById(UMWallRes.umeng_xp_image(this.context));
        orderView = itemView.findViewById(UMWallRes.umeng_xp_order(this.context));
        actionButton = (Button) itemView.findViewById(UMWallRes.umeng_xp_action_btn(this.context));
        itemView.setTag(this);
        return parent;
    }

    @Override
    public <T extends Promoter> void bindData(T promoter, Object... objects) {
        if (promoter instanceof UMTuanPromoter) {
            UMTuanPromoter realPromoter = (UMTuanPromoter) promoter;
            ImageLoader imageLoader = (ImageLoader) objects[0];
            int pos = (Integer) objects[1];
            ExchangeDataService ds = (ExchangeDataService) objects[2];
            Category category = (Category) objects[3];
            // INVISIBLE, not GONE, keeps the order view's space, so rows keep the same layout
            // whether or not an order is needed.
            if (realPromoter.isNeedOrder) {
                orderView.setVisibility(View.INVISIBLE);
            } else {
                orderView.setVisibility(View.VISIBLE);
            }
            priceView.setText(realPromoter.price + "");
            promoterPriceView.setText(realPromoter.promoterPrice + "");
            locationView.setText(realPromoter.location);
            ordersView.setText(realPromoter.sell + "人");
            nameView.setText(realPromoter.ad_words);

            if( TextUtils.isEmpty(realPromoter.publisher)){
                publisherView.setVisibility(View.GONE);
            }else{
                publisherView.setVisibility(View.VISIBLE);
                publisherView.setText(realPromoter.publisher);
            }
            // One listener serves both the row and the action button, so either tap takes the same
            // path with this position and data service.
            TuanItemHolderClickListener listener = new TuanItemHolderClickListener(this, realPromoter, pos, ds);
            itemView.setOnClickListener(listener);
            String pointString = "";
            // Above 10000, points are shown in units of 10000 with one decimal. For an integer
            // count, 12345 / 1000 = 12 and 12 / 10.0 = 1.2, giving "1.2w". Counts at or below
            // 10000 are shown in full, and negative counts as 0.
            if (realPromoter.points > 10000) {
                float point = realPromoter.points / 1000 / 10.0f;
                pointString = point + "w";
            } else {
                pointString = (realPromoter.points > 0 ? realPromoter.points : 0)+ "";
            }
            actionButton.setText("+\n" + pointString);

            actionButton.setOnClickListener(listener);
            // Clears the previous bitmap and tags the view with the new image key before the load
            // starts, so a reused row does not show the last item's picture while it loads.
            imageView.setImageBitmap(null);
            imageView.setTag(realPromoter.img);
            imageLoader.setLoadingImage(UMWallRes.drawable_thumb_loading(this.context));
            imageLoader.loadImage(realPromoter.img, imageView, category.tabId);
        } else {
            Log.e(ExchangeConstants.LOG_TAG, "the promoter is not Tuangou`s promoter.");
        }
    }
}
