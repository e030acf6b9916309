/*
 * Finds a ListView and a MunionContainerView among a parent's direct children and asks an
 * ExchangeDataService for data asynchronously. When the data arrives, it shows one of the two
 * views and hides the other, depending on the returned entity's module. loadData must run first,
 * since it stores the service and the views that dataReceived reads. Subclasses supply
 * showNativeList and showWebContainer, which do nothing here.
 */
package com.taobao.newxp.view.container;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.taobao.newxp.ModuleType;
import com.taobao.newxp.Promoter;
import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.common.ExchangeConstants;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.controller.XpListenersCenter;
import com.taobao.newxp.net.MMEntity;
import com.taobao.newxp.view.common.ProgressWheel;

import java.util.List;

public class ExchangeContainerLoader implements XpListenersCenter.ExchangeDataRequestListener {

  /**
   * Set by findChildViews and kept across calls, so a view found for an earlier parent stays in
   * use.
   */
  ListView listView;
  MunionContainerView containerView;
  ProgressWheel progressWheel;
  private ExchangeDataService dataService;

  /**
   * Scans only direct children, and when several match, the last one wins. It returns true once
   * both views are set, even if one of them came from an earlier call.
   */
  private boolean findChildViews(ViewGroup parent) {
    if (parent == null) {
      return false;
    }
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (child instanceof ListView) {
        listView = (ListView) child;
      } else if (child instanceof MunionContainerView) {
        containerView = (MunionContainerView) child;
      }
    }
    return listView != null && containerView != null;
  }

  protected void showNativeList(ListView listView, List<Promoter> dataList) {
  };

  protected void showWebContainer(MunionContainerView containerView, String url) {
  };

  public boolean loadData(ViewGroup parent, ExchangeDataService dataService) {

    this.dataService = dataService;
    boolean matchChildren = findChildViews(parent);
    if (!matchChildren) {
      Log.e(ExchangeConstants.LOG_TAG, "无法在parent(ViewGroup)找到ListView 和 MunionContainerView");
      return false;
    }
    Context context = AlimmContext.getAliContext().getAppContext();
    // The wheel is created only when the service asks for it, and dataReceived dismisses it before
    // handling the result.
    if (dataService.show_progress_wheel) {
      progressWheel = new ProgressWheel(context, parent);
      progressWheel.show();
    }

    // Passing this loader as the listener makes dataReceived the callback for this request.
    this.dataService.requestDataAsyn(context, this, true);

    return true;
  }

  @Override
  public void dataReceived(int responseState, List<Promoter> dataList) {

    if (progressWheel != null) {
      progressWheel.dismiss();
    }
    // Only responseState 1 leads to a view being shown; any other value is just logged.
    if (1 == responseState) {
      MMEntity entity = dataService.getEntity();
      // The native list needs ModuleType.UMENG and at least one item, while the web container
      // needs WAP and a non-empty landing URL. For example, UMENG with an empty list matches
      // neither and falls through to the log.
      if (ModuleType.UMENG == entity.module && dataList != null && dataList.size() > 0) {
        containerView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        showNativeList(listView, dataList);
      } else if (ModuleType.WAP == entity.module && !TextUtils.isEmpty(entity.landingUrl)) {
        containerView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        showWebContainer(containerView, entity.landingUrl);
      } else {
        // The logged data count treats a null list as 0.
        com.taobao.munion.base.Log.e(String.format(
            "No match container style: " + "Native[module=%s,data=%s],Web[module=%s,url=%s]",
            entity.module.toString(), "" + (dataList == null ? 0 : dataList.size()),
            entity.module.toString(), entity.landingUrl));
      }
    } else {
      com.taobao.munion.base.Log.e("response status is " + responseState);
    }
  }
}
