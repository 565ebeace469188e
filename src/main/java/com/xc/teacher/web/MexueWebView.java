/*
 * WebView subclass that applies one fixed set of WebSettings from either constructor.
 * Single-argument loads get a Referer header. Once destroy has been called, every load request is
 * ignored through the destroyed flag.
 */
package com.xc.teacher.web;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.xc.teacher.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class MexueWebView extends WebView {

    /**
     * Shared by JsBridge and TitleChangeHandler so that the sender and the receiver agree on the
     * title event's code.
     */
    public static int TITLE_EVENT_CODE = 0x1001;

    private boolean destroyed;
    private Context context;

    public MexueWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    public MexueWebView(Context context) {
        super(context);
        this.context = context;
        initSettings();
    }

    private void initSettings() {
        System.out.println(System.currentTimeMillis());
        WebSettings settings = getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //加载网络图片
        settings.setBlockNetworkImage(false);
        //设置自适应
        settings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Local file access stays on, but the two lines below stop scripts in file URLs from
        // reaching other file URLs or other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // setMixedContentMode exists only from API 21, so older versions keep their platform
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Configure priority
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //使用缓存 加载
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * 设置缓存模式
     */
    private void setWebviewCacheMode(WebSettings webSetting) {
        // Picks a cache mode from the connection. No network, or Wi-Fi that is not fast, reads the
        // cache first; fast Wi-Fi or mobile data use the default policy. A connection that is
        // neither Wi-Fi nor mobile leaves the mode unchanged.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (NetworkUtils.isWifiConnected(context)) {
                if (NetworkUtils.isNetworkFast(context)) {
                    webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
                } else {
                    webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
            } else {
                if (NetworkUtils.isMobileConnected(context)) {
                    webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
                }
            }
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    @Override
    public void loadUrl(String url) {
        // 以当前地址作为 Referer
        Map<String, String> headers = new HashMap<>();
        // The Referer is the requested URL itself. The map then goes through the overload below,
        // so the destroyed check applies here too.
        headers.put("Referer", url);
        loadUrl(url, headers);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (destroyed) {
            return;
        }
        super.loadUrl(url, additionalHttpHeaders);
        Log.i("weburl", url);
    }

    @Override
    public void destroy() {
        // Set before super.destroy so that any loadUrl from then on returns early.
        destroyed = true;
        super.destroy();
    }

}
