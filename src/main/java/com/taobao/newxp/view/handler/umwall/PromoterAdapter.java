/*
 * Feeds Promoter items to an Android list or grid, building each row through an item holder.
 * getView chooses the holder class from the category's template and resource type and from the
 * data service entity's layout type, so setCategory and setDataService must both run before the
 * first view is requested. updatePromoters merges new results into the current list. setItemHeight
 * fixes the image height of waterfall items and resizes the image loader to match.
 */
package com.taobao.newxp.view.handler.umwall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.common.Category;
import com.taobao.newxp.common.util.PromoterUtils;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.view.handler.umwall.holder.WaterfallItemHolder;

import java.util.ArrayList;
import java.util.List;

public class PromoterAdapter extends BaseAdapter {

    private final Context context;
    private List<Promoter> promoters;
    private ExchangeDataService dataService;
    private final com.taobao.newxp.imagecache.utils.ImageLoader imageLoader;
    private Category category;
    /**
     * 0 means no fixed height; getView only forces a height when this is positive.
     */
    private int itemHeight = 0;
    private LinearLayout.LayoutParams itemLayoutParams;

    public PromoterAdapter(Context context, List<Promoter> promoters, com.taobao.newxp.imagecache.utils.ImageLoader imageLoader) {
        super();
        this.context = context;
        this.promoters = promoters;
        // Until setItemHeight is called, waterfall images fill their parent in both directions.
        this.itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        this.imageLoader = imageLoader;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        // Repeating the current height does nothing; a new height rebuilds the shared layout
        // params, resizes the image loader and redraws every row.
        if (itemHeight != this.itemHeight) {
            this.itemHeight = itemHeight;
            this.itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.itemHeight);
            imageLoader.setImageSize(itemHeight);
            notifyDataSetChanged();
        }
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setDataService(ExchangeDataService dataService) {
        this.dataService = dataService;
    }

    /**
     * A network response discards the current items first, while any other response appends. Only
     * what PromoterUtils.excludeExisting returns for the current list and the new list is added.
     * For example, with 10 items held and 5 arriving from the network, the list is cleared and
     * then checked against an empty list.
     */
    public void updatePromoters(List<Promoter> promoters, boolean isResponseFromNet) {
        if (isResponseFromNet && this.promoters != null) {
            this.promoters.clear();
        }
        // Covers a null list from the constructor, so appending always has a list to work on.
        if (this.promoters == null) {
            this.promoters = new ArrayList<Promoter>();
        }

        if (promoters != null) {
            this.promoters.addAll(PromoterUtils.excludeExisting(this.promoters, promoters));
        }
    }

    @Override
    public int getCount() {
        return promoters == null ? 0 : promoters.size();
    }

    @Override
    public Object getItem(int position) {
        return promoters == null ? null : promoters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        com.taobao.newxp.view.handler.ItemHolder holder;
        // A fresh view gets its holder from ViewFactory, and waterfall images start with the
        // current layout params.
        if (convertView == null) {
            holder = com.taobao.newxp.view.handler.ItemHolder.newInstance(ViewFactory.getHolderClass(this.category.template, this.category.resType, this.dataService.getEntity().layoutType), context);
            convertView = holder.getView();
            if (holder instanceof WaterfallItemHolder) {
                ((WaterfallItemHolder) holder).imageView.setLayoutParams(this.itemLayoutParams);
            }

        } else {

            // Recycled views hand back their holder through the view tag.
            holder = (com.taobao.newxp.view.handler.ItemHolder) convertView.getTag();

        }
        // A recycled waterfall row may still carry an older height, for example 200 after
        // setItemHeight(240), so its params are replaced before binding.
        if (itemHeight > 0 && holder instanceof WaterfallItemHolder
                && ((WaterfallItemHolder) holder).imageView.getLayoutParams().height != itemHeight) {
            ((WaterfallItemHolder) holder).imageView.setLayoutParams(this.itemLayoutParams);
        }

        // Binding passes the data service and category along with the item, letting the holder act
        // on the same request that loaded it.
        holder.bind(promoters.get(position), imageLoader, position, dataService, category);
        return convertView;
    }

}
