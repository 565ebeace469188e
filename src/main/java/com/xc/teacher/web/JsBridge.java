/*
 * Exposes methods that page JavaScript calls by name once this object is registered on a WebView.
 * Every method except reload forwards a fixed event code and an optional string payload to the
 * WebCallback. In the web activity that callback is a dispatcher that moves the work to the UI
 * thread.
 */
package com.xc.teacher.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JsBridge {

    private WebView webView;
    private WebCallback listener;

    public JsBridge(WebView webView, WebCallback listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @JavascriptInterface
    public void reload() {
        // bridge methods run on the bridge's thread; the WebView is used on the UI thread only
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }

    @JavascriptInterface
    public void getWebTitle(String title) {
        if (listener != null) {
            // TITLE_EVENT_CODE is 0x1001, i.e. 4097, and the codes used below continue that series
            // from 4098 to 4101.
            listener.onEvent(MexueWebView.TITLE_EVENT_CODE, title);
        }
    }

    @JavascriptInterface
    public void backToGrowthPage() {
        // Uses the same code as closeCurrentWindow, so both calls close the page.
        listener.onEvent(4098, null);
    }

    /**
     * 关闭当前WebVIew
     */
    @JavascriptInterface
    public void closeCurrentWindow() {
        listener.onEvent(4098, null);
    }

    /**
     * 获取WEB 返回事件
     */
    @JavascriptInterface
    public void getBackAction(String backAction) {
        listener.onEvent(4099, backAction);
    }

    @JavascriptInterface
    public void hideTopClose() {
        listener.onEvent(4100, null);
    }

    /**
     * 显示图片
     */
    @JavascriptInterface
    public void showImage(String data) {
        listener.onEvent(4101, data);
    }
}
