/*
 * Hosts a ContainerWebView that fills this RelativeLayout and bridges its page to native code.
 * loadUrl builds the web view and wires a RedirectListener, which sorts each intercepted url by
 * its prefix into a Message code and, for commands, a callback name. It posts that Message to a
 * Handler, which answers by calling the named JavaScript function with device info, view size or
 * installed-app states, or opens other urls in a UMBrowser dialog. callbackName and targetUrl are
 * fields written by the listener and read later by the handler, so each reply uses the most
 * recently parsed values.
 */
package com.taobao.newxp.view.container;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.taobao.munion.base.AppUtils;
import com.taobao.munion.base.Log;
import com.taobao.munion.base.volley.s;
import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.net.RedirectListener;
import com.taobao.newxp.view.ExchangeViewManager;
import com.taobao.newxp.view.common.UMBrowser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MunionContainerView extends RelativeLayout {

  /**
   * Charset passed to URLEncoder.encode in getAppUtilsString.
   */
  public static final String encoding = "utf-8";

  /**
   * Assigned in loadUrl and read by the handler and getAppUtilsString, so those only work after
   * loadUrl has run.
   */
  Context context;
  ContainerWebView webView;
  /**
   * Shared params object; loadUrl sets both sizes to MATCH_PARENT before adding the web view.
   */
  RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
  /**
   * Written by the listener for any non-command url and read by the handler when it opens the
   * browser dialog (code 1).
   */
  protected String targetUrl;
  /**
   * Name of the page's JavaScript function that receives replies, taken from the second segment of
   * a command url.
   */
  protected String callbackName;

  /**
   * Separators that join the key=value pairs in getAppUtilsString, giving e.g.
   * "sdk_type=Android&utdid=...".
   */
  public static final String PROTOCOL_PARAM_AND = "&";
  public static final String PROTOCOL_PARAM_EQUAL = "=";

  public static final String KEY_SDK_TYPE = "sdk_type";
  public static final String SDK_TYPE = "Android";

  public static final String KEY_IDFA = "idfa";

  public static final String KEY_DEVICE_ID = "device_id";

  public static final String KEY_UTDID = "utdid";

  public static final String KEY_IMEI = "imei";

  public static final String KEY_IMSI = "imsi";

  public static final String KEY_DPI = "dpi";

  public static final String KEY_BRIGHTNESS = "brightness";

  public static final String KEY_AVAIL_MEM = "avail_mem";

  public static final String KEY_TOTAL_MEM = "total_mem";

  public static final String KEY_BATTERY = "battery";

  public static final String KEY_PACKAGE_NAME = "package_name";

  public static final String KEY_APP_NAME = "app_name";

  public static final String KEY_APP_WIDTH = "app_width";

  public static final String KEY_APP_HEIGHT = "app_height";

  public MunionContainerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public MunionContainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MunionContainerView(Context context) {
    super(context);
  }

  /**
   * Scales a dp value by the display density, e.g. 100 dp at density 2.0 gives 200.0 px.
   */
  public static float dipToPixels(Context context, float dpValue) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
        context.getResources().getDisplayMetrics());
  }

  public void loadUrl(String url) {

    // Drops any web view from an earlier call, so each loadUrl replaces the page rather than
    // stacking views.
    removeAllViews();

    context = getContext();
    webView = new ContainerWebView(context);
    ContainerUrlFilter filter = new ContainerUrlFilter();
    webView.setFilter(filter);

    // A Handler built without a Looper binds to the calling thread's Looper, so loadUrl must run
    // on a thread that has one; every reply below then runs on that thread.
    final Handler messageHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          // open the redirected url in a browser dialog
          case 1:
          try {
            UMBrowser browser = new UMBrowser(context);
            browser.loadAndShow(targetUrl);
            // When the dialog closes, the page is told by calling its onMmusdkWebviewClose
            // function.
            browser.setOnDismissListener(new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface arg0) {
                Log.i("dialog onDismiss");
                webView.loadUrl("javascript:onMmusdkWebviewClose()");
              }
            });
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
            // pass the device and app info to the page callback, only while the container's own page shows
            case 2:
                Uri page = Uri.parse(String.valueOf(webView.getUrl()));
                Uri own = Uri.parse(url);
                if (!TextUtils.equals(page.getScheme(), own.getScheme()) || !TextUtils.equals(page.getAuthority(), own.getAuthority())) {
                  break;
                }
                // Query-style device and app string, quoted into the callback call.
                String result = getAppUtilsString();
                webView.loadUrl("javascript:" + callbackName + "('" + result + "')");
                break;
            // report which of the requested apps are installed
            case 4:
                if (msg.obj != null) {
                try {
                // msg.obj is the third segment of the checkAppInstalled url: a JSON array of
                // objects, each with an "android" package entry and a "key" echoed back.
                JSONArray ja = new JSONArray(msg.obj.toString());
                    Log.i("ja:" + ja);
                JSONArray results = new JSONArray();
                if (ja.length() > 0) {
                      List<PackageInfo> pinfos =
                          context.getPackageManager().getInstalledPackages(0);
                      List<String> installedPackages = new ArrayList<String>();
                      List<String> installedPnvnPackages = new ArrayList<String>();
                      if (pinfos != null) {
                        for(int i=0;i<pinfos.size();i++){
                          String packageName = pinfos.get(i).packageName;
                          // Also records "packageName versionName" so that a request naming a
                          // version matches only that exact installed version.
                          String pnvnPackageName = pinfos.get(i).packageName+" "+pinfos.get(i).versionName;
                          installedPackages.add(packageName);
                          installedPnvnPackages.add(pnvnPackageName);
                   }

                      }
                      for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.optJSONObject(i);
                        // getString throws JSONException when a field is absent, which skips the
                        // whole reply rather than just this entry.
                        String packageName = jo.getString("android");
                        String key = jo.getString("key");
                        Log.i("packageName:" + packageName);
                        Log.i("key:" + key);
                        JSONObject result_ = new JSONObject();
                        result_.put("key", key);
                        // A space means a version was named: "com.a.b 1.2" is true only for
                        // version 1.2, while "com.a.b" is true for any installed version.
                        if(packageName.contains(" ")){
                          Log.i("pnvnPackageName--->"+packageName);
                          result_.put("state", installedPnvnPackages.contains(packageName));
                        }else{
                          Log.i("pnPackageName--->"+packageName);
                          result_.put("state", installedPackages.contains(packageName));
                        }
                  results.put(result_);
                }
              }
                    Log.i("succCB--->"+results.toString());
                    // Sends one entry per request in order, e.g. [{"key":"k1","state":true}]; an
                    // empty input array yields [].
                    webView.loadUrl("javascript:" + callbackName + "('" + results.toString()
                                                        + "')");
                } catch (JSONException e) {
                  e.printStackTrace();
                }

                }
                break;
            // pass the container size to the page callback
            case 3:
                // getWidth and getHeight are passed through dipToPixels, so a view 360 wide at
                // density 2.0 reports w=720.0.
                webView.loadUrl("javascript:" + callbackName
                        + "('w=" + dipToPixels(context, getWidth())
                        + "&h=" + dipToPixels(context, getHeight()) + "')");
                break;
            // unknown interface requested by the page
            case 9:
                // Fixed reply with code=1 for a page that asked for the "error" command.
                webView.loadUrl("javascript:" + callbackName + "('code=1&msg=接口不存在')");
                break;
            default:
                break;
        }
        super.handleMessage(msg);
      }
    };

    // Receives urls that the web view's filter intercepts and turns each into exactly one Message.
    webView.setContainerRedirctListener(new RedirectListener() {

      @Override
      public void onRedirectResponse(String url) {

        Log.i("onRedirctResponse ：" + url);

          // what starts at 0, so an unknown or malformed command still sends a message, which the
          // handler ignores through its default case.
          Message msg = new Message();
          if (url.startsWith("h5embedf")) {
              // E.g. "h5embedf&cb" splits into two parts, sets callbackName to "cb" and code 2;
              // any other part count leaves code 0 and the old callbackName.
              String[] arr = url.split("&");
              if (arr != null && arr.length == 2) {
                  callbackName = arr[1];
                  msg.what = 2;
              }
          } else if (url.startsWith("webviewinfo")) {
              String[] arr = url.split("&");
              if (arr != null && arr.length == 2) {
                  callbackName = arr[1];
                  msg.what = 3;
              }
          } else if (url.startsWith("checkAppInstalled")) {
              // Uses "&&" so the JSON payload may hold single ampersands:
              // "checkAppInstalled&&cb&&[...]" gives three parts; a payload containing "&&"
              // changes the count and the command is dropped.
              String[] arr = url.split("&&");
              if (arr != null && arr.length == 3) {
                  callbackName = arr[1];
                  msg.obj = arr[2];
                  msg.what = 4;
              }
          } else if (url.startsWith("error")) {
              String[] arr = url.split("&");
              if (arr != null && arr.length == 2) {
                  callbackName = arr[1];
                  msg.what = 9;
              }
          } else {
              if (url != "") {
                  // Any url without a known prefix is treated as a link to open in the in-app
                  // browser dialog.
                  targetUrl = url;
                  msg.what = 1;
              }
          }

          // Posting rather than acting here moves every reply onto the handler's thread.
          messageHandler.sendMessage(msg);

      }

      @Override
      public void onErrorResponse(s error) {
      }

      @Override
      public void onJsonResponse(JSONObject redirctJO) {
      }

    });

    // The container's own url is set as the referer for requests the web view makes.
    webView.setReferer(url);

    layoutParams.width = LayoutParams.MATCH_PARENT;
    layoutParams.height = LayoutParams.MATCH_PARENT;

    addView(webView, layoutParams);

    // Loads last, after the listener is set and the view is attached, so redirects from the first
    // page load are already handled.
    webView.loadUrl(url);
}

  /**
   * Passes the url straight to ExchangeViewManager.reportEntranceImpression.
   */
  public static void reportEntranceImpression(String url) {
    ExchangeViewManager.reportEntranceImpression(url);
  }

  /**
   * Builds one "&"-joined string of fifteen key=value pairs in fixed order with no trailing
   * separator; only utdid, device_id, package_name and app_name are URL-encoded, and numbers are
   * appended as decimal text.
   */
  public String getAppUtilsString() {
    AppUtils appUtils = AlimmContext.getAliContext().getAppUtils();
    String utdid = appUtils.getUtdid();
    String deviceId = appUtils.getDeviceId();
    String deviceIMEI = appUtils.getDeviceId();
    String deviceIMSI = appUtils.getImsi();
    // Always empty here, so the output still carries "idfa=" with no value.
    String idfa = "";
    DisplayMetrics dm = new DisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        .getMetrics(dm);
    // Display density in dots per inch from the default display, e.g. 320 on a density-2.0 screen.
    int dpi = (int) dm.densityDpi;
    int brightness = appUtils.getBrightness();
    int total_mem = appUtils.getTotalMemory();
    int avail_mem = appUtils.getAvailableMemory();
    int battery = appUtils.getBatteryLevel();
    String packageName = appUtils.getPackageName();
    String appName = appUtils.getAppName();
    int appWidth = appUtils.getAppWidth();
    int appHeight = appUtils.getAppHeight();

    // Null text becomes "" so that URLEncoder.encode never gets null and append never writes the
    // word "null".
    packageName = packageName == null ? "" : packageName;
    utdid = utdid == null ? "" : utdid;
    deviceIMEI = deviceIMEI == null ? "" : deviceIMEI;
    deviceId = deviceId == null ? "" : deviceId;
    appName = appName == null ? "" : appName;
    deviceIMSI=deviceIMSI == null ? "" : deviceIMSI;
    StringBuilder sb = new StringBuilder();
    try {
      sb.append(KEY_SDK_TYPE).append(PROTOCOL_PARAM_EQUAL).append(SDK_TYPE).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_UTDID).append(PROTOCOL_PARAM_EQUAL).append(URLEncoder.encode(utdid, encoding)) .append(PROTOCOL_PARAM_AND);
      sb.append(KEY_DEVICE_ID).append(PROTOCOL_PARAM_EQUAL).append(URLEncoder.encode(deviceId, encoding)).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_IMEI).append(PROTOCOL_PARAM_EQUAL).append(deviceIMEI).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_IMSI).append(PROTOCOL_PARAM_EQUAL).append(deviceIMSI).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_IDFA).append(PROTOCOL_PARAM_EQUAL).append(idfa).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_DPI).append(PROTOCOL_PARAM_EQUAL).append(dpi).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_BRIGHTNESS).append(PROTOCOL_PARAM_EQUAL).append(brightness).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_TOTAL_MEM).append(PROTOCOL_PARAM_EQUAL).append(total_mem).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_AVAIL_MEM).append(PROTOCOL_PARAM_EQUAL).append(avail_mem).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_BATTERY).append(PROTOCOL_PARAM_EQUAL).append(battery).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_PACKAGE_NAME).append(PROTOCOL_PARAM_EQUAL).append(URLEncoder.encode(packageName, encoding)).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_APP_NAME).append(PROTOCOL_PARAM_EQUAL).append(URLEncoder.encode(appName, encoding)).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_APP_WIDTH).append(PROTOCOL_PARAM_EQUAL).append(appWidth).append(PROTOCOL_PARAM_AND);
      sb.append(KEY_APP_HEIGHT).append(PROTOCOL_PARAM_EQUAL).append(appHeight);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      // Clears any pairs already appended, so on failure the caller gets "" rather than a partial
      // string.
      sb.setLength(0);
    }
    return sb.toString();
  }

}
