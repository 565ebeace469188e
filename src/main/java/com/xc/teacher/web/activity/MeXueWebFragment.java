/*
 * Shows a web page in a MexueWebView and reports its state to the host screen. initView wires
 * everything in a fixed order: it picks up the listener, fills the event dispatcher, exposes it to
 * page scripts through a JsBridge, then installs the page and chrome clients. The WebViewClient
 * applies zoom settings from each URL, keeps some URLs from loading, and updates the back and
 * share buttons when a page finishes. The chrome client forwards titles and hides the loading
 * state. onActivityResult passes a share type back into the page, and onDestroy detaches both
 * clients before the view is destroyed.
 */
package com.xc.teacher.web.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseLoadFragment;
import com.xc.teacher.network.UrlParamExtractor;
import com.xc.teacher.utils.StringEmptyUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.web.JsBridge;
import com.xc.teacher.web.JsEventDispatcher;
import com.xc.teacher.web.MexueWebView;
import com.xc.teacher.web.WebEventHandler;
import com.xc.teacher.web.handlers.BackActionHandler;
import com.xc.teacher.web.handlers.ImageShowHandler;
import com.xc.teacher.web.handlers.TitleChangeHandler;

/**
 * Hosts a MexueWebView. Page state (title, back and share buttons, share URL) leaves only through
 * listener, the host when it implements WebPageListener; every update is skipped while listener is null.
 */
public class MeXueWebFragment extends BaseLoadFragment implements BackActionHandler.BackActionListener {

    /**
     * Filled by MeXueWebFragment_ViewBinding from R.id.webView and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.webView)
    MexueWebView mWebView;

    private MeXueChromeClient chromeClient;
    private WebPageListener listener;
    /**
     * Stays null until registerJsHandlers runs; initView calls that first so the JsBridge is given
     * a populated dispatcher instead of null.
     */
    private JsEventDispatcher callbackDispatcher = null;

    /**
     * Overwritten by each non-empty URL passed to shouldOverrideUrlLoading, so the zoom mode
     * always follows the most recent navigation.
     */
    private String isScaled = "";
    /**
     * A percentage for setInitialScale. It keeps the last parsed value when a later URL has no
     * "scale" parameter, and starts at 50.
     */
    private int initialScale = 50;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mexue_web;
    }

    @Override
    public void initView(View contentView) {
        if (context instanceof WebPageListener) {
            listener = (WebPageListener) context;
        }
        // Must come before the bridge is built on the next line, because the bridge receives the
        // dispatcher field as it is at that moment.
        registerJsHandlers(context);
        JsBridge bridge = new JsBridge(mWebView, this.callbackDispatcher);
        // Page scripts reach the bridge through the global JavaScript object "js_invoke".
        mWebView.addJavascriptInterface(bridge, "js_invoke");
        this.setupWebViewClient();
        this.setupChromeClient();
    }

    /**
     * 注册解析事件
     */
    private void registerJsHandlers(Context context) {
        // The Handler uses the looper of the thread running initView, so the dispatcher can hand
        // events to that thread.
        callbackDispatcher = new JsEventDispatcher(new Handler());
        callbackDispatcher.registerCallback(MexueWebView.TITLE_EVENT_CODE, new TitleChangeHandler(context,
                true, null));
        // Code 4099 goes to BackActionHandler, which calls back into this fragment through
        // onBackAction.
        callbackDispatcher.registerCallback(4099, new BackActionHandler(context, this));
        // Code 4100 only hides the host's back button; the event type and data are ignored.
        callbackDispatcher.registerCallback(4100, new WebEventHandler
                (context) {
            @Override
            public void onEvent(int type, String data) {
                if (listener != null) {
                    listener.setBackVisible(View.GONE);
                }
            }
        });
        callbackDispatcher.registerCallback(4101, new ImageShowHandler
                (context, null));
    }

    /**
     * 添加WebView client
     */
    private void setupWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Runs before the special-URL check, so an intercepted URL still updates the zoom
                // fields.
                applyZoomSettings(view, url);
                if (handleSpecialUrl(url)) {
                    return true;
                }
                // Falls through to the default result for URLs that handleSpecialUrl did not
                // consume.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    // The back button follows the WebView's own history each time a page finishes
                    // loading.
                    if (mWebView.canGoBack()) {
                        listener.setBackVisible(View.VISIBLE);
                    } else {
                        listener.setBackVisible(View.GONE);
                    }
                }
                //分享使用,判断url是不是含有isShare字段
                if (!TextUtils.isEmpty(url)) {
                    if (listener != null) {
                        // The share button appears only when the URL contains the literal text
                        // "isShare=true". An empty URL leaves the share button as it was.
                        if (url.contains("isShare=true")) {
                            listener.setShareVisible(View.VISIBLE);
                        } else {
                            listener.setShareVisible(View.GONE);
                        }
                    }
                }
                // hideLoading can also run from onProgressChanged at 100, so it may be called
                // twice for a single load.
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (!TextUtils.isEmpty(failingUrl) && failingUrl.contains("tmall://")) {
                    return;
                }
                view.stopLoading();
                view.removeAllViews();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the certificate error, so the page with the SSL error does
                // not load.
                if (handler != null) {
                    handler.cancel();
                }
            }
        });
    }

    /**
     * 添加chrome client
     */
    private void setupChromeClient() {
        chromeClient = new MeXueChromeClient();
        mWebView.setWebChromeClient(chromeClient);
    }

    public class MeXueChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only an exact value of 100 hides the loading state; progress values below it do
            // nothing.
            if (newProgress == 100) {
                hideLoading();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles are ignored, so the host keeps the previous title.
            if (!StringEmptyUtils.isEmpty(title)) {
                if (listener != null) {
                    listener.setTitle(title);
                }
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // 原始弹出框取消
            result.cancel();
            // Returning true tells the WebView that the alert has been handled, so no dialog
            // appears and the page's alert call returns at once.
            return true;
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            Log.d("webview", message + " -- From line " + lineNumber + " of " + sourceID);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. For request code 1, data must be non-null because
        // getIntExtra is called on it directly.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    int workGameShareType = data.getIntExtra("work_game_share_type", 0);
                    // The share type defaults to 0 and is passed as a quoted string. For example,
                    // type 2 runs javascript:InvokeTraditionalCulturecCallBack('2').
                    mWebView.loadUrl("javascript:InvokeTraditionalCulturecCallBack('" + workGameShareType + "')");
            }
        }
    }

    /**
     * 进行缩放设置
     */
    private void applyZoomSettings(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Example: for "...?isScaled=true&scale=0.8", isScaled becomes "true" and initialScale
            // becomes 80. The cast truncates, so a scale of 0.755 gives 75.
            this.isScaled = UrlParamExtractor.getQueryParam(url, "isScaled");
            String scale = UrlParamExtractor.getQueryParam(url, "scale");
            if (!TextUtils.isEmpty(scale)) {
                try {
                    initialScale = (int) (Float.parseFloat(scale) * 100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // extract initial scale failed!
                }
            }
        }

        // Only the exact string "true" turns zoom on. Any other value, including null from a
        // missing parameter, takes the else branch.
        if ("true".equals(this.isScaled)) {
            WebSettings settings = view.getSettings();
            settings.setBuiltInZoomControls(true);
            view.setInitialScale(initialScale);
            settings.setDisplayZoomControls(false);
            view.setHorizontalScrollBarEnabled(false);
            view.setVerticalScrollBarEnabled(false);
        } else {
            WebSettings settings = view.getSettings();
            settings.setBuiltInZoomControls(false);
            // An initial scale of 0 gives the WebView's default scaling back when zoom is off.
            view.setInitialScale(0);
        }
    }

    @Override
    public void onBackAction(String action) {
        if (listener != null) {
            listener.setShareUrl(action);
        }
    }

    /**
     * Returns true when the URL is consumed here, which stops the WebView from loading it itself.
     */
    private boolean handleSpecialUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Youku and intent play links are swallowed and nothing is opened.
            if (url.contains("youku://play?") || url.contains("intent://play?")) {
                return true;
            }
        }
        //拦截apk链接，交给系统处理
        if (url.endsWith(".apk")) {
            // .apk links go to the system as a browsable ACTION_VIEW intent.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            return true;
        }
        // 拨号处理
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager
                        .PERMISSION_GRANTED) {
                    startActivity(intent);
                    return true;
                } else {
                    ToastUtils.showToast("未获取打电话权限");
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Clearing both clients before destroy() keeps the WebView from calling back into this
        // fragment while it is being torn down.
        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Contract for the host screen. The int arguments receive View.VISIBLE or View.GONE.
     */
    public interface WebPageListener {
        /**
         * 设置title
         */
        void setTitle(String title);

        /**
         * 隐藏、显示Actionbar后退按钮
         */
        void setBackVisible(int visible);

        /**
         * 隐藏、显示Actionbar分享按钮
         */
        void setShareVisible(int visible);

        /**
         * 传递分享的url
         */
        void setShareUrl(String action);
    }
}
