/*
 * Returns the value of the first query pair whose key is exactly name, or an empty string; for
 * "a?x=1&id=5" and "id" it gives "5", and the value is not URL-decoded.
 */
package com.xc.teacher.network;

public interface UrlParamExtractor {
    static String getQueryParam(String url, String name) {
        String param = "";
        String params = url.substring(url.indexOf("?") + 1);
        for (String item : params.split("&")) {
            if (item.startsWith(name + "=")) {
                param = item.replace(name + "=", "");
                break;
            }
        }
        return param;
    }
}
