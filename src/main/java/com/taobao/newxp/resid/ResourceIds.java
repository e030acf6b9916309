/*
 * Turns fixed resource names into integer ids at run time. Each static method passes one string to
 * the ResourceProvider obtained for the given context and returns the int that getId gives back.
 * The class holds no state and no cache, so every call repeats both getInstance and getId. Several
 * methods ending in Alt pass the same name as another method and so return the same value. Names
 * are passed exactly as written, so names that differ only in letter case are separate lookups.
 */
package com.taobao.newxp.resid;

import android.content.Context;

import com.taobao.newxp.common.resource.ResourceProvider;

/**
 * Has only static methods and no fields. The Context serves only to reach
 * ResourceProvider.getInstance. Each string given to getId has to match a name in the app's
 * resources exactly, in spelling and letter case.
 */
public class ResourceIds {
    /**
     * Shares the name taobao_xp_des0 with getTaobaoXpDes0AltId further down, so both return the
     * same id. getTaobaoXpDesId looks up taobao_xp_des, which is a separate name.
     */
    public static int getTaobaoXpDes0Id(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_des0");
    }

    public static int getUmengXpListId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_list");
    }

    /**
     * taobao_xp_progressbar and the taobao_xp_pb used by getTaobaoXpPbId are two separate names,
     * so these two methods can return different ids.
     */
    public static int getTaobaoXpProgressbarId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_progressbar");
    }

    /**
     * The name keeps its capital S and V, so a lookup of taobao_xp_scrollview would be a different
     * name.
     */
    public static int getTaobaoXpScrollViewId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_ScrollView");
    }

    public static int getTaobaoXpPbId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_pb");
    }

    public static int getUmengXpNoticeTxtId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_notice_txt");
    }

    /**
     * Returns the same value as getTaobaoXpNameAltId, which passes the same name.
     * getUmengXpName0Id looks up umeng_xp_name0 instead.
     */
    public static int getTaobaoXpNameId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_name");
    }

    public static int getTaobaoXpDesId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_des");
    }

    /**
     * Returns the same value as getTaobaoXpIconAltId, since both pass taobao_xp_icon.
     */
    public static int getTaobaoXpIconId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_icon");
    }

    public static int getUmengXpBackgroundId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_background");
    }

    public static int getTaobaoXpDetail0Id(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_detail0");
    }

    public static int getTaobaoXpWebviewId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_webview");
    }

    public static int getTaobaoXpAdActionBtnId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_ad_action_btn");
    }

    public static int getTaobaoXpBannerMoreTxtId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_banner_more_txt");
    }

    /**
     * The display first, second and switch methods each pass their own name, so three separate
     * lookups are made.
     */
    public static int getUmengXpDisplaySecondId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_display_second");
    }

    public static int getUmengXpDisplayFirstId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_display_first");
    }

    public static int getUmengXpDisplaySwitchId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_display_switch");
    }

    public static int getTaobaoXpLargeGalleryItemProgressbarId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_large_gallery_item_progressbar");
    }

    public static int getTaobaoXpLargeGalleryItemImvId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_large_gallery_item_imv");
    }

    /**
     * umeng_xp_browser_back, the umeng_xp_back of getUmengXpBackId and the action_back of
     * getActionBackId are three names, so each back lookup is separate.
     */
    public static int getUmengXpBrowserBackId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_browser_back");
    }

    public static int getUmengXpCmTitleBarId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_cm_title_bar");
    }

    public static int getTaobaoXpCmTitleBarTextId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_cm_title_bar_text");
    }

    public static int getUmengXpBrowserCancelId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_browser_cancel");
    }

    public static int getUmengXpWebMainId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_web_main");
    }

    /**
     * gridview, actionbar, section and text carry no prefix. They are distinct from prefixed names
     * looked up further down, such as umeng_actionbar and umeng_xp_text.
     */
    public static int getGridviewId(Context context) {
        return ResourceProvider.getInstance(context).getId("gridview");
    }

    public static int getTaobaoXpSwipeviewId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_swipeview");
    }

    public static int getActionbarId(Context context) {
        return ResourceProvider.getInstance(context).getId("actionbar");
    }

    public static int getSectionId(Context context) {
        return ResourceProvider.getInstance(context).getId("section");
    }

    public static int getTextId(Context context) {
        return ResourceProvider.getInstance(context).getId("text");
    }

    public static int getUmengXpEwSearchTextId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_search_text");
    }

    /**
     * The name is passed exactly as spelled here; changing its letters changes which resource is
     * looked up.
     */
    public static int getUmengXpEwSearchTextCancleId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_search_text_cancle");
    }

    public static int getUmengXpEwSearchBackId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_search_back");
    }

    public static int getUmengXpEwSearchSubtitleId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_search_subtitle");
    }

    /**
     * Both this method and getTaobaoXpContentAltId pass taobao_xp_content, so they return the same
     * value. umeng_xp_ew_layout_content and umeng_xp_content0 are different names.
     */
    public static int getTaobaoXpContentId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_content");
    }

    public static int getTaobaoXpContentAltId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_content");
    }

    public static int getUmengXpEwLayoutContentId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_ew_layout_content");
    }

    /**
     * Passes the same name as getTaobaoXpAppnameAltId, so both return one value.
     */
    public static int getTaobaoXpAppnameId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_appname");
    }

    /**
     * Passes the same name as getTaobaoXpDevAltId, so both return one value.
     */
    public static int getTaobaoXpDevId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_dev");
    }

    public static int getTaobaoXpDes0AltId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_des0");
    }

    /**
     * getTaobaoXpAppIcon0AltId also uses taobao_xp_appIcon0 with a capital I.
     * getTaobaoXpAppicon0Id below passes taobao_xp_appicon0 in lower case, and since names are
     * matched as written, that is a separate lookup.
     */
    public static int getTaobaoXpAppIcon0Id(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_appIcon0");
    }

    public static int getTaobaoXpHorizontalstipId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_horizontalstip");
    }

    public static int getTaobaoXpGalleryProgressId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_gallery_progress");
    }

    public static int getTaobaoXpSupposeId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_suppose");
    }

    /**
     * The appicon and apptext pairs run from 0 to 3 under the taobao_xp_ prefix. The fifth pair,
     * index 4, uses the umeng_xp_ prefix in getUmengXpAppicon4Id and getUmengXpApptext4Id.
     */
    public static int getTaobaoXpAppicon0Id(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_appicon0");
    }

    public static int getTaobaoXpApptext0Id(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_apptext0");
    }

    public static int getTaobaoXpAppicon1Id(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_appicon1");
    }

    public static int getTaobaoXpApptext1Id(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_apptext1");
    }

    public static int getTaobaoXpAppicon2Id(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_appicon2");
    }

    public static int getTaobaoXpApptext2Id(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_apptext2");
    }

    public static int getTaobaoXpAppicon3Id(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_appicon3");
    }

    public static int getTaobaoXpApptext3Id(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_apptext3");
    }

    public static int getUmengXpAppicon4Id(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_appicon4");
    }

    public static int getUmengXpApptext4Id(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_apptext4");
    }

    public static int getTaobaoXpGalleryParentId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_gallery_parent");
    }

    /**
     * taobao_xp_more, taobao_xp_ok and taobao_xp_cancel are each passed again by an Alt method
     * further down. Each of these three therefore has a twin that returns the same id.
     */
    public static int getTaobaoXpMoreId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_more");
    }

    public static int getTaobaoXpOkId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_ok");
    }

    public static int getTaobaoXpCancelId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_cancel");
    }

    public static int getUmengXpTextId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_text");
    }

    /**
     * umeng_actionbar has a different prefix from both plain actionbar and the umeng_xp_ names, so
     * it is a separate lookup from getActionbarId.
     */
    public static int getUmengActionbarId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_actionbar");
    }

    public static int getUmengCityviewId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_cityview");
    }

    public static int getListViewId(Context context) {
        return ResourceProvider.getInstance(context).getId("listView");
    }

    public static int getSlideBarId(Context context) {
        return ResourceProvider.getInstance(context).getId("slideBar");
    }

    /**
     * The four action methods each pass their own name, so back, forward, reflush and close are
     * looked up separately.
     */
    public static int getActionBackId(Context context) {
        return ResourceProvider.getInstance(context).getId("action_back");
    }

    public static int getActionForwardId(Context context) {
        return ResourceProvider.getInstance(context).getId("action_forward");
    }

    public static int getActionReflushId(Context context) {
        return ResourceProvider.getInstance(context).getId("action_reflush");
    }

    public static int getActionCloseId(Context context) {
        return ResourceProvider.getInstance(context).getId("action_close");
    }

    public static int getUmengXpFlipperId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_flipper");
    }

    /**
     * Twin of getTaobaoXpIconId: it passes the same name and gets the same result.
     */
    public static int getTaobaoXpIconAltId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_icon");
    }

    public static int getTaobaoXpNameAltId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_name");
    }

    public static int getUmengXpIconContainerId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_icon_container");
    }

    public static int getUmengXpBackId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_back");
    }

    /**
     * Twin of getTaobaoXpMoreId. The cancel and ok Alt methods below mirror getTaobaoXpCancelId
     * and getTaobaoXpOkId in the same way.
     */
    public static int getTaobaoXpMoreAltId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_more");
    }

    public static int getUmengXpOpenTypeId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_open_type");
    }

    public static int getUmengXpDownloadId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_download");
    }

    public static int getUmengXpBannerBgId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_banner_bg");
    }

    public static int getTaobaoXpCancelAltId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_cancel");
    }

    public static int getTaobaoXpOkAltId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_ok");
    }

    /**
     * umeng_xp_name0 differs from taobao_xp_name in both prefix and trailing digit, so it is not a
     * twin of the name methods above.
     */
    public static int getUmengXpName0Id(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_name0");
    }

    public static int getTaobaoXpPhotoId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_photo");
    }

    public static int getTaobaoXpNewTipId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_new_tip");
    }

    public static int getTaobaoXpPriceId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_price");
    }

    public static int getTaobaoXpSizeId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_size");
    }

    /**
     * umeng_xp_content0 is a different name from taobao_xp_content, so it does not share the
     * content methods' id.
     */
    public static int getUmengXpContent0Id(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_content0");
    }

    /**
     * Passes the capitalised taobao_xp_appIcon0, so it matches getTaobaoXpAppIcon0Id rather than
     * getTaobaoXpAppicon0Id.
     */
    public static int getTaobaoXpAppIcon0AltId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_appIcon0");
    }

    /**
     * Twin of getTaobaoXpDevId, passing the same taobao_xp_dev name.
     */
    public static int getTaobaoXpDevAltId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_dev");
    }

    /**
     * Twin of getTaobaoXpAppnameId, passing the same taobao_xp_appname name.
     */
    public static int getTaobaoXpAppnameAltId(Context context) {
        return ResourceProvider.getInstance(context).getId("taobao_xp_appname");
    }

    /**
     * Like every method here, this one calls getInstance and getId on each use. The lookup is
     * repeated every time, because nothing in this class stores the returned int.
     */
    public static int getUmengXpDownloadPopupTitleId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_xp_download_popup_title");
    }
}
