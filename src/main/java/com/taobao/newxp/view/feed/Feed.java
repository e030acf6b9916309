/*
 * Holds the two candidate data sources for one feed slot, a cached one and an online one, plus the
 * slot id and some display settings set by the caller. The getters for promoters, style and data
 * service each call chooseFeed first. On first use, chooseFeed fixes currentFeed to the online
 * source if one is set, otherwise to the cached one. The setters therefore have to run before the
 * first getter call for the online source to be preferred. The data service is taken once from the
 * chosen source's holder and then reused.
 */
package com.taobao.newxp.view.feed;

import android.content.Context;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.common.Log;
import com.taobao.newxp.controller.ExchangeDataService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 封装Feed推广位绘制所需要的一些信息。
 */
public class Feed {

    private static final String TAG = Feed.class.getName();
    /**
     * Integer markers for display reporting, held by subclasses and package code; being a set, a
     * marker added twice is stored once, and cleanReportFlag empties it so the same markers can be
     * recorded again.
     */
    protected Set<Integer> reportFlags = new HashSet<Integer>();
    private Object tag;
    private FeedSource cacheFeed;
    private FeedSource onlineFeed;
    /**
     * Stays null until chooseFeed picks a source; once it is non-null it is never replaced, so
     * later calls to setOnlineFeed or setCacheFeed do not change what this feed shows.
     */
    private FeedSource currentFeed;
    private String slotId;
    private ExchangeDataService dataService;
    private boolean scrollAble = true;

    /**
     * @param slotId
     */
    public Feed(String slotId) {
        this.slotId = slotId;
    }

    /**
     * 选择用于展现的FeedSource。
     */
    private void chooseFeed() {
        // If both sources are still null, currentFeed stays null and the choice is tried again on
        // the next getter call.
        if (currentFeed == null) {
            // 优先使用Online Feed
            if (onlineFeed != null) {
                currentFeed = onlineFeed;
                Log.d(TAG, "正在使用Online Feed.");
            }
            // 使用Cache Feed
            else {
                currentFeed = cacheFeed;
                Log.d(TAG, "正在使用Cache Feed.");
            }
        }
    }

    /**
     * 设置缓存的Feed。
     * 
     * @param mCacheFeed
     */
    protected void setCacheFeed(FeedSource mCacheFeed) {
        cacheFeed = mCacheFeed;
    }

    /**
     * 设置实时拉取的Feed。
     * 
     * @param mOnlineFeed
     */
    protected void setOnlineFeed(FeedSource mOnlineFeed) {
        onlineFeed = mOnlineFeed;
    }

    /**
     * 清除展示统计标记
     */
    public void cleanReportFlag() {
        reportFlags.clear();
    }

    /**
     * 检测是否存在缓存的Feed。
     * 
     * @return 存在缓存的Feed返回True；反之返回False。
     */
    public boolean existCacheFeed() {
        return cacheFeed != null;
    }

    /**
     * 检测是否存在实时拉取的Feed。
     * 
     * @return 存在实时拉取的Feed返回True；反之返回False。
     */
    public boolean existOnlineFeed() {
        return onlineFeed != null;
    }

    /**
     * @param context
     * @return the dataService
     */
    public ExchangeDataService getDataService(Context context) {
        // At least one source must already be set, because the chosen source's dataHolder is read
        // directly; after the first call the cached service is returned even if the sources
        // change.
        chooseFeed();
        if (dataService == null) {
            dataService = currentFeed.dataHolder.getDataService(context);
        }
        return dataService;
    }

    /**
     * 返回推广列表
     */
    public List<Promoter> getPromoters() {
        chooseFeed();
        // Returns null when neither a cached nor an online source has been set.
        return currentFeed == null ? null : currentFeed.promoters;
    }

    /**
     * 返回推广位Id。
     * 
     * @return 推广位Id
     */
    public String getSlotId() {
        return slotId;
    }

    /**
     * 获取当前Feed的风格
     */
    public STYLE getStyle() {
        chooseFeed();
        return currentFeed == null ? null : currentFeed.style;
    }

    /**
     * @return the tag
     */
    public Object getTag() {
        return tag;
    }

    /**
     * @return the scrollAble
     */
    public boolean isScrollAble() {
        return scrollAble;
    }

    /**
     * @param scrollAble the scrollAble to set
     */
    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    /**
     * @param tag the tag to set
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

}
