/*
 * Decides what to do with a URL a web view is about to load. It parses the URL, then by protocol
 * and domain either sends a target URL through a RedirectRequest, reports a result string to the
 * RedirectListener, or loads the URL back into the view. The referer set through setReferer is
 * passed with every redirect request. handleUrl returns true for every URL, while interceptsAll
 * reports false.
 */
package com.taobao.newxp.view.container;

import android.webkit.WebView;

import com.taobao.munion.base.Log;
import com.taobao.munion.view.webview.WebViewFilter;
import com.taobao.newxp.net.RedirectListener;
import com.taobao.newxp.net.RedirectRequest;

class ContainerUrlFilter implements WebViewFilter {

  /**
   * Null until setReferer is called, and then sent as is with each RedirectRequest.
   */
  private String referer;


  public void setReferer(String referer) {
    this.referer = referer;
  }

  @Override
  public boolean interceptsAll() {
    return false;
  }

  public boolean handleUrl(WebView view, String url, RedirectListener l) {

    UrlParser ge = new UrlParser(url);

    String protocol = ge.getProtocol();
    String domain = ge.getDomain();
    Log.i("protocol : " + protocol);
    Log.i("domain : " + domain);

    // An http URL whose domain is open carries its real target in the url parameter.
    if (protocol.equals("http") && domain.equals("open")) {


      String detailUrl = ge.getParameter("url");

      Log.i("detailUrl : " + detailUrl);

      if (detailUrl != "") {

        // Targets on the first listed host are resolved through a RedirectRequest. Login-host
        // targets have the encoded marker stripped before being reported, and any other target
        // goes straight to the listener.
        if (detailUrl.contains("simba.taobao.com")) {
          RedirectRequest u = new RedirectRequest();
          u.send(detailUrl, referer, l);
        } else if (detailUrl.contains("login.m.taobao.com")) {
          Log.i("login");
          l.onRedirectResponse(detailUrl.replace("%26mmusdk%3D1",""));
        } else {
          l.onRedirectResponse(detailUrl);
        }
      }

    } else if (!domain.equals("mmuquery")) {

      if (protocol.equals("mmusdk")) {

        if (domain.equals("open")) {

          String detailUrl = ge.getParameter("url");

          Log.i("detailUrl : " + detailUrl);
          if (detailUrl != "") {
            RedirectRequest u = new RedirectRequest();
            u.send(detailUrl, referer, l);
          }

        } else {

          // Every other mmusdk domain reports only when a success value is present. For example,
          // success ok under domain webviewinfo is reported as webviewinfo&ok.
          String success = ge.getParameter("success");

          Log.i("success value : " + success);

          if (success != "") {

            if (domain.equals("h5embedf")) {
              l.onRedirectResponse("h5embedf&" + success);
            } else if (domain.equals("webviewinfo")) {
              l.onRedirectResponse("webviewinfo&" + success);
            } else if (domain.equals("checkAppInstalled")) {
              l.onRedirectResponse("checkAppInstalled&&" + success + "&&" + ge.getParameter("appStrs"));
            } else {

              // Unknown domains report the error parameter instead, and still only when success
              // was present.
              String error = ge.getParameter("error");
              if (error != "") {
                l.onRedirectResponse("error&" + error);
              }
            }
          }
        }
      } else {
        // URLs with any other protocol are loaded back into the same view.
        view.loadUrl(url);
      }
    }

    return true;
  }

}
