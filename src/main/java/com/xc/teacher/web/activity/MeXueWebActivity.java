/*
 * Full-screen host for a web page. It reads page options from the launching Intent, sets up the
 * title bar and orientation, and loads the URL into a MexueWebView. Page JavaScript reaches native
 * code through a JsBridge registered as js_invoke. Its events pass to a JsEventDispatcher, which
 * runs the matching handler on the main thread. Native code reaches the page by loading
 * javascript: URLs for share, back actions, and sign-up or edit results. When the isStartMain
 * extra was true, finishing can relaunch the main or login screen.
 */
package com.xc.teacher.web.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.activity.MainActivity;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.login.activity.LoginActivity;
import com.xc.teacher.network.UrlParamExtractor;
import com.xc.teacher.utils.StringEmptyUtils;
import com.xc.teacher.utils.ToastUtils;
import com.xc.teacher.utils.UrlPlaceholderUtils;
import com.xc.teacher.web.JsBridge;
import com.xc.teacher.web.JsEventDispatcher;
import com.xc.teacher.web.MexueWebView;
import com.xc.teacher.web.WebEventHandler;
import com.xc.teacher.web.handlers.BackActionHandler;
import com.xc.teacher.web.handlers.ImageShowHandler;
import com.xc.teacher.web.handlers.TitleChangeHandler;

public class MeXueWebActivity extends BaseActivity implements BackActionHandler.BackActionListener {

    /**
     * Controls whether page titles, both from the document and from the title bridge event, may
     * replace the bar text. Read from the Intent, default true.
     */
    private boolean changeTitle = true;

    @BindView(R.id.webView)
    MexueWebView mWebView;
    @BindView(R.id.bottom_btn)
    TextView bottomBtn;

    /**
     * backAction holds the page-supplied back behaviour. It arrives through event 4099, via
     * BackActionHandler and onBackAction, and is cleared whenever a new page starts loading.
     */
    private String title, backAction;
    private WebChromeHandler chromeClient;
    private JsEventDispatcher eventDispatcher = null;

    protected String url;

    public int orientation;

    public int visible;

    private int activityType;

    private boolean startMain;

    /**
     * Zoom state carried between navigations. isScaled is re-read from every non-empty URL.
     * scalePercent changes only when a URL carries a parsable scale, so otherwise it keeps the
     * last value, starting at 50.
     */
    private String isScaled = "";
    private int scalePercent = 50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mexue_web);
        // Extras must be read first because the title, orientation, visibility and handler setup
        // below all depend on them.
        readIntentExtras();

        String tempTitle = "";
        if (StringEmptyUtils.isEmpty(title)) {
            tempTitle = "";
        } else {
            tempTitle = title;
        }
        setTitleText(tempTitle);

        // Values other than 0 and 1 leave the requested orientation untouched.
        switch (orientation) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }

        switch (visible) {
            case 0:
                // 标题栏显示
                hideTitleView(false);
                break;
            case 1:
                // 标题栏隐藏
                hideTitleView(true);
                break;
        }

        // Must run before the JsBridge is built: the bridge keeps the dispatcher reference it is
        // given, and before this call eventDispatcher is still null.
        initEventHandlers(this);

        //添加对象
        JsBridge jsBridge = new JsBridge(mWebView, eventDispatcher);
        // Pages reach the bridge through the global js_invoke object.
        mWebView.addJavascriptInterface(jsBridge, "js_invoke");

        initWebViewClient();
        initWebChromeClient();

        reload(true);
    }

    @Override
    public void onBackAction(String back_action) {
        this.backAction = back_action;
    }

    @Override
    public void loadData() {
        showLoading();
        // Only activityType values other than 1 and 2 load the page, and the builder's default 0
        // takes this path.
        switch (activityType) {
            case 1:

                break;
            case 2:
                break;
            default:
                loadPage(url);
                break;
        }
    }

    public void loadPage(String pageUrl) {
        // Placeholders are substituted first. The view's one-argument loadUrl then adds the
        // Referer header and skips the load if the view is destroyed.
        String url = UrlPlaceholderUtils.replacePlaceholders(pageUrl);
        mWebView.loadUrl(url);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        url = intent.getStringExtra("PARAMETER_URL");
        title = intent.getStringExtra("PARAMETER_TITLE");
        // Defaults when an extra is absent: title changes allowed, portrait, title bar shown,
        // normal page load, and no relaunch of the main screen.
        changeTitle = intent.getBooleanExtra("PARAMETER_IS_CHANGE_TITLE", true);
        orientation = intent.getIntExtra("orientation", 0);
        visible = intent.getIntExtra("visible", 0);
        activityType = intent.getIntExtra("activityType", 0);
        startMain = intent.getBooleanExtra("isStartMain",false);
    }

    private void initEventHandlers(Context context) {
        // The Handler is created on the thread running onCreate, which is the main thread, so
        // every handler below runs where it may touch views.
        eventDispatcher = new JsEventDispatcher(new Handler());
        //标题变化
        eventDispatcher.registerCallback(MexueWebView.TITLE_EVENT_CODE, new TitleChangeHandler(context, changeTitle, null));
        //关闭页面
        eventDispatcher.registerCallback(4098, new WebEventHandler(context) {
            @Override
            public void onEvent(int eventCode, String data) {
                // Both closing bridge calls map to 4098 and honour the isStartMain extra, just
                // like the close back action.
                finishPage(startMain);
            }
        });
        //返回事件
        eventDispatcher.registerCallback(4099, new BackActionHandler(context, this));
        // Event 4100 hides the title bar's close button until the next onPageFinished recomputes
        // its visibility from canGoBack.
        eventDispatcher.registerCallback(4100, new WebEventHandler(context) {
            @Override
            public void onEvent(int eventCode, String data) {
                setViewVisibility(webCloseView, View.GONE);
            }
        });
        // 显示大图事件
        eventDispatcher.registerCallback(4101, new ImageShowHandler(context, null));
    }

    private void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Zoom is re-evaluated for every navigation passed here, before deciding who
                // handles it.
                applyZoomSettings(view, url);
                // Returning true means this activity dealt with the URL and the WebView does not
                // load it.
                if (handleUrlScheme(url)) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 返回事件只对设置它的页面有效
                backAction = null;
            }
            //根据能否后退显示或隐藏左上角关闭按钮
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mWebView.canGoBack()) {
                    webCloseView.setVisibility(View.VISIBLE);
                } else {
                    webCloseView.setVisibility(View.GONE);
                }
                // The share button, which runs the page's share(), appears only for URLs
                // containing isShare=true. An empty URL leaves the button as it was.
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("isShare=true")) {
                        rightImage1.setVisibility(View.VISIBLE);
                        setIconResource(rightImage1, R.drawable.flower_home_right_point);
                    } else {
                        rightImage1.setVisibility(View.GONE);
                    }
                }
                // onProgressChanged reaching 100 may already have hidden the loading indicator;
                // either path ends it.
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (!TextUtils.isEmpty(failingUrl)) {
                    if (failingUrl.contains("tmall://")) {
                        // tmall:// 链接的错误不处理
                        return;
                    }
                }
                view.stopLoading();
                view.removeAllViews();
            }

            // 证书错误时中止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (null != handler) {
                    handler.cancel();
                }
            }
        });

    }

    private void initWebChromeClient() {
        chromeClient = new WebChromeHandler();
        mWebView.setWebChromeClient(chromeClient);
    }

    public class WebChromeHandler extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                hideLoading();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Cancelling and returning true tells the WebView the alert is handled, so no dialog
            // appears and the page script continues.
            result.cancel(); // 屏蔽WebView alert
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles are ignored, and non-empty ones are shown only while changeTitle is
            // true.
            if (!StringEmptyUtils.isEmpty(title) && changeTitle) {
                setTitleText(title);
            }
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            Log.d("webview", message + " -- From line " + lineNumber + " of " + sourceID);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, and only request code 1 is handled.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                int shareType = data.getIntExtra("work_game_share_type", 0);
                // The share type is passed as a quoted string, e.g. 2 becomes
                // InvokeTraditionalCulturecCallBack('2'). It is 0 when the extra is absent.
                mWebView.loadUrl("javascript:InvokeTraditionalCulturecCallBack('" + shareType + "')");
                break;
        }

    }

    /**
     * WebView 缩放设置
     */
    private void applyZoomSettings(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            isScaled = UrlParamExtractor.getQueryParam(url, "isScaled");
            String scale = UrlParamExtractor.getQueryParam(url, "scale");
            if (!TextUtils.isEmpty(scale)) {
                try {
                    // The query value is a fraction turned into a percent and truncated: 0.8 gives
                    // 80 and 0.333 gives 33. A parse failure keeps the previous percent.
                    scalePercent = (int) (Float.parseFloat(scale) * 100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
        }
        // isScaled must be exactly the string true to enable pinch zoom at the stored percent; any
        // other value turns built-in zoom off.
        if ("true".equals(isScaled)) {
            view.getSettings().setBuiltInZoomControls(true);
            //initialScale设置WebView的初始化状态显示的比例
            view.setInitialScale(scalePercent);
            // 消除缩放小图标
            view.getSettings().setDisplayZoomControls(false);
            view.setHorizontalScrollBarEnabled(false);//水平卷动条不显示
            view.setVerticalScrollBarEnabled(false);
        } else {
            view.getSettings().setBuiltInZoomControls(false);
            // An initial scale of 0 hands scaling back to the WebView's default.
            view.setInitialScale(0);
        }
    }

    private boolean handleUrlScheme(String url) {
        if (!TextUtils.isEmpty(url)) {
            // These play links are swallowed: returning true keeps the WebView from loading them,
            // and nothing else is opened.
            if (url.contains("youku://play?") || url.contains("intent://play?")) {
                return true;
            }
        }

        // APK links are handed to an external browsable handler instead of loading in the page.
        if (url.endsWith(".apk")) {
            // 下载apk资源 需要处理。
            Uri mUri = Uri.parse(url);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(mIntent);
            return true;
        } else if (url.startsWith("tel:")) {
            Uri mUri = Uri.parse(url);
            Intent mIntent = new Intent(Intent.ACTION_CALL, mUri);
            // tel: links always return true, so the WebView never loads them. The call starts only
            // if some app resolves ACTION_CALL and the call permission is granted; without the
            // permission a toast is shown.
            if (mIntent.resolveActivity(getPackageManager()) != null) {
                // 拨打电话需要获取权限(Android 6.0及以上)
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager
                        .PERMISSION_GRANTED) {
                    startActivity(mIntent);
                } else {
                    ToastUtils.showToast("未获取打电话权限");
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent delivered to this running activity can report a finished sign-up or edit,
        // and each case calls the page's matching JavaScript function.
        String returnType = intent.getStringExtra("type");
        if ("signup".equals(returnType)) {
            //调用javascript即刻生效
            mWebView.loadUrl("javascript:dramaPhoneSignUpSuccess()");
        } else if ("edit".equals(returnType)) {
            //调用javascript即刻生效
            mWebView.loadUrl("javascript:dramaArtitleEditSuccess()");
        }
    }

    @Override
    @OnClick({R.id.bottom_btn})
    public void onClick(View view) {
        super.onClick(view);
        // Every id falls to default, so clicks on the bottom button get only the base class's
        // handling.
        switch (view.getId()) {

            default:

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaviour follows backAction. Empty or back goes back in history or finishes, and
        // close finishes at once. Any other value is run as script, e.g. goHome() loads
        // javascript:goHome().
        if (TextUtils.isEmpty(backAction)) {
            goBackOrFinish(startMain);
        } else {
            if ("back".equals(backAction)) {
                goBackOrFinish(startMain);
            } else if ("close".equals(backAction)) {
                finishPage(startMain);
            } else {
                mWebView.loadUrl("javascript:" + backAction);
            }
        }
    }

    private void goBackOrFinish(boolean isStartMain) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishPage(isStartMain);
        }
    }

    private void finishPage(boolean isStartMain) {
        // With isStartMain set, finishing first opens the main screen when login info exists,
        // otherwise the login screen, and then this activity finishes.
        if (isStartMain) {
            if (hasLoginInfo()) {
                startActivity(MainActivity.newIntent(this));
            } else {
                startActivity(LoginActivity.newIntent(this));
            }
        }
        finish();
    }


    @Override
    protected void onWebCloseClick() {
        super.onWebCloseClick();
        // The title bar's close button finishes directly with a slide-out animation, without the
        // isStartMain relaunch that finishPage performs.
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onRightBtn1Click() {
        super.onRightBtn1Click();
        // Calls the page's share function; this button is visible only on isShare=true pages.
        mWebView.loadUrl("javascript:share()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here routes it through onBackPressed, so the key and system back
        // follow the same backAction rules.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Clients are detached before destroy so that no page callback reaches this activity
            // during teardown. destroy also marks the view, so later loadUrl calls are ignored.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }


}
