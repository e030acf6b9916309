/*
 * Splits a URL at its first "?" into baseUrl and a map of raw key=value pairs. Values are
 * URL-decoded as UTF-8 only when they are read.
 */
package com.taobao.newxp.view.handler.waketaobao;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class QueryParser {

    String baseUrl = null;
    Map<String, String> params = new HashMap<String, String>();

    public QueryParser(String url) {
        int index = url.indexOf("?");
        if (index > 0) {
            this.baseUrl = url.substring(0, index);
            String query = url.substring(index + 1);
            String[] split = query.split("&");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    String[] param = split[i].split("=");
                    // Only exact pairs are kept: "a=b=c", "flag" and "a=" are dropped. A repeated
                    // key keeps its last value.
                    if (param != null && param.length == 2) {
                        params.put(param[0], param[1]);
                    }
                }
            }
        }
    }

    public String getParam(String key) {
        String val = params.get(key);
        String encoded = "";
        try {
            // For a missing key, decode throws on null; the exception is printed and "" is
            // returned.
            encoded = URLDecoder.decode(val, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }
}
