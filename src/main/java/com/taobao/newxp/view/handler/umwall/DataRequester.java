/*
 * Holds the settings of one wall request (app key, slot, psId, preload controller, layout type,
 * action params) and turns them into ExchangeDataService instances. createDataService gives a bare
 * service with only app key, slot and layout type set. createConfiguredService builds one service
 * per category position, pushing the category's resource type, template, keyword and template
 * attributes into the service entity.
 */
package com.taobao.newxp.view.handler.umwall;

import android.text.TextUtils;

import com.taobao.newxp.UFPResType;
import com.taobao.newxp.common.Category;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.controller.WallController;
import com.taobao.newxp.net.MMEntity;

public class DataRequester {

    public String appKey;
    public String slotId;
    public String psId;
    public WallController preloadData;
    public int maxCount;
    public int layoutType;
    public String extraParams;
    public String slotActParams;
    public boolean preloadEnabled = false;

    public ExchangeDataService createDataService() {
        ExchangeDataService dataService = new ExchangeDataService();
        MMEntity entity = dataService.getEntity();
        entity.appkey = appKey;
        entity.slotId = slotId;
        // A layoutType of 0 counts as unset and becomes 7; any other value passes through
        // unchanged.
        entity.layoutType = layoutType == 0 ? 7 : layoutType;
        return dataService;
    }

    public ExchangeDataService createConfiguredService(final int position, final Category category) {
        ExchangeDataService dataService;

        // Copied into final locals so the anonymous prepareEntity overrides below can read them
        // when the service later prepares its entity.
        final UFPResType resType = category.resType;
        final com.taobao.newxp.Template template = category.template;

        // Each service applies the category's resource type and template, falling back to psId when no psid is set
        if (!TextUtils.isEmpty(slotId)) {
            dataService = new ExchangeDataService(slotId) {
                @Override
                protected void prepareEntity() {
                    getEntity().resType = resType;
                    getEntity().template = template;
                    getEntity().psid = TextUtils.isEmpty(getEntity().psid) ? psId : getEntity().psid;
                }
            };
        } else {
            dataService = new ExchangeDataService() {
                @Override
                protected void prepareEntity() {
                    getEntity().resType = resType;
                    getEntity().template = template;
                    getEntity().psid = TextUtils.isEmpty(getEntity().psid) ? psId : getEntity().psid;
                }
            };
            dataService.getEntity().appkey = appKey;
        }


        // Position 0 also receives the preloaded controller plus the keyword as URL params,
        // position 1 gets only the keyword, and every other position gets neither.
        if (position == 0) {
            dataService.setPreloadData(preloadData);
            dataService.getEntity().urlParams = category.keyword;
        } else if (position == 1) {
            dataService.getEntity().urlParams = category.keyword;
        }

        dataService.getEntity().layoutType = layoutType == 0 ? 7 : layoutType;
        dataService.setTemplateAttrs(category.attrToString());
        dataService.getEntity().slot_act_params = slotActParams;

        return dataService;
    }

}
