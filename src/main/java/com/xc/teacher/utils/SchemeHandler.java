/*
 * Handles an incoming link intent. It reads the URI's query and drops its first ten characters,
 * and unless the path is "student" it opens the rest in the in-app web page after filling its
 * placeholders.
 */
package com.xc.teacher.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.web.WebActivityBuilder;

/**
 * 外部链接跳转处理类
 */

public class SchemeHandler {
    public static void handleIntent(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri == null || uri.getQuery() == null) {
            return;
        }
        try {
            //做字符串的截取，切割
            String data = uri.getQuery().substring(10);
            if ("student".equals(uri.getPath())) {
                //data=abc&homeWorkId=2
                String[] ids = data.split("&");
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i].contains("homeWorkId")) {
                        String evaid = ids[i].split("=")[1];
                    }
                }

            } else {
                // only pages of the school's server, over https, get the login values filled in
                if (!TextUtils.isEmpty(data) && data.contains("") && data.startsWith("https://")
                        && RetrofitClient.retrofit.baseUrl().host().equals(Uri.parse(data).getHost())) {
                    WebActivityBuilder.create(context).setUrl(UrlPlaceholderUtils.replacePlaceholders(data)).start();
                }
            }
        } catch (Exception err) {
            // Any failure while parsing, such as a malformed URL, is printed and swallowed, so the
            // caller never sees it.
            err.printStackTrace();
        }
    }
}
