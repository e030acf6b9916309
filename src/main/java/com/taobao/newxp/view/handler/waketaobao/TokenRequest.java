/*
 * Builds a token request from a URL that carries a "code" query parameter. create reads the code
 * and adds the MTOP app key and secret plus fixed authorization_code grant fields. It joins them
 * into a form-style body and sends it to that same URL.
 */
package com.taobao.newxp.view.handler.waketaobao;

import android.text.TextUtils;

import com.taobao.munion.base.RequestListener;
import com.taobao.newxp.common.ExchangeConstants;
import com.taobao.newxp.net.BodyRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TokenRequest extends BodyRequest {


    private TokenRequest(String url, String body, RequestListener listener) {
        super(1, url, body, listener);
    }

    public static TokenRequest create(String url, RequestListener listener) {
        try {
            QueryParser parser = new QueryParser(url);
            String code = parser.getParam("code");
            // Returns null when the code or either MTOP constant is empty; any exception also
            // returns null.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(ExchangeConstants.MTOP_APPKEY) || TextUtils.isEmpty(ExchangeConstants.MTOP_APP_SECRET)) {
                return null;
            }

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("code", code);
            params.put("client_id", ExchangeConstants.MTOP_APPKEY);
            params.put("client_secret", ExchangeConstants.MTOP_APP_SECRET);
            params.put("grant_type", "authorization_code");
            params.put("redirect_uri", "urn:ietf:wg:oauth:2.0:oob");

            // HashMap iteration order is not specified, so the order of the parameters in the body
            // can vary.
            String queryString = buildQueryString(params);

            return new TokenRequest(url, queryString, listener);
        } catch (Exception e) {
        }
        return null;
    }

    private static String buildQueryString(Map<String, Object> params) {
        StringBuilder queryString = new StringBuilder();
        Iterator<String> iterator = params.keySet().iterator();
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            // For example, {code=c, grant_type=g} gives "code=c&grant_type=g"; "&" goes only
            // between pairs.
            queryString.append(String.format("%s=%s", key, params.get(key)));
            if (iterator.hasNext())
                queryString.append("&");
        }

        return queryString.toString().trim();
    }
}
