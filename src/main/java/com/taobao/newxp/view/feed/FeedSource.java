/*
 * Bundles what one feed needs to draw: its style, taken from the service entity's style and layout
 * types, its promoter list, and a holder for the service.
 */
package com.taobao.newxp.view.feed;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.controller.ExchangeDataService;

import java.util.List;

/**
 * 封装Feed绘制所需要的信息
 */
class FeedSource {
    final STYLE style;// Feed的风格
    final List<Promoter> promoters;
    final FeedDataHolder dataHolder;

    /**
     * The promoter list is stored as given; the style is fixed here and never changes.
     */
    FeedSource(List<Promoter> listCache, ExchangeDataService service) {
        // 初始化Style信息
        style = FeedViewFactory.adapterStyle(service.getEntity().styleType, service.getEntity().layoutType);
        // 初始化Promoters信息
        promoters = listCache;
        // 初始化DataService信息
        dataHolder = new FeedDataHolder(service);
    }
}
