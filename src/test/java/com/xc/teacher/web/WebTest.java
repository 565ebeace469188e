/*
 * Exercises the in-app web page and several parts around it against a stub server: its JS bridge,
 * deep-link handling, URL placeholders and the runtime-permission flow. Most tests start
 * MeXueWebActivity from a bare host activity and read the started intent back. No real page loads,
 * so a test calls the shadow WebView's clients and the "js_invoke" bridge object directly, then
 * checks what was loaded through ShadowWebView, settling the looper after bridge calls. The
 * permission tests play the system prompt by feeding results to PermissionActivity between pause
 * and resume. PageHost records what the web fragment reports to its host.
 */
package com.xc.teacher.web;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.TestSupport;
import com.xc.teacher.activity.MainActivity;
import com.xc.teacher.activity.MultiImageSelectorActivity;
import com.xc.teacher.activity.PicShowActivity;
import com.xc.teacher.application.XCAppliaction;
import com.xc.teacher.bean.MultiImageSelectorBean;
import com.xc.teacher.login.bean.UserInfoBean;
import com.xc.teacher.permission.PermissionActivity;
import com.xc.teacher.permission.PermissionHelper;
import com.xc.teacher.stub.SchoolServer;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.SchemeHandler;
import com.xc.teacher.utils.UrlPlaceholderUtils;
import com.xc.teacher.web.activity.MeXueWebActivity;
import com.xc.teacher.web.activity.MeXueWebFragment;
import com.xc.teacher.widget.MexueUrlTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static com.xc.teacher.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page and its JS bridge, deep links and runtime permissions. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private SchoolServer server;
    /**
     * A plain activity that launches the screens under test, so the intents it starts can be
     * inspected.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        TestSupport.loginAs("13800000003");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private MeXueWebActivity openWeb(String url) {
        // The title is always the same, so a test can tell it apart from a title that the page
        // sets later.
        WebActivityBuilder.create(host).setUrl(url).setTitle("报告").start();
        // Returns the MeXueWebActivity built from the next intent that the host started.
        return TestSupport.next(host, MeXueWebActivity.class);
    }

    private static ShadowWebView web(Activity activity) {
        // The cast is needed because shadowOf picks the shadow by the static type of the view.
        return shadowOf((MexueWebView) activity.findViewById(R.id.webView));
    }

    private static String title(Activity activity) {
        return text(activity, R.id.title_view);
    }

    @Test
    public void bridgeSetsTheTitleAndShowsImagesAndBackActionCloseFinishes() {
        // The URL carries a TOKEN placeholder, and isShare=true asks for the share button.
        String url = server.baseUrl() + "files/report.html?token=TOKEN&isShare=true";
        MeXueWebActivity page = openWeb(url);
        // The URL is loaded with TOKEN replaced by the stored login token, and the same URL is
        // sent as the Referer header.
        String loaded = url.replace("TOKEN", PrefsUtils.getString(PrefsUtils.tokenKey));
        ShadowWebView web = web(page);
        assertEquals(loaded, web.getLastLoadedUrl());
        assertEquals(loaded, web.getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals("报告", title(page));

        // The page finishing is called by hand. This is when isShare=true makes the share button
        // visible.
        web.getWebViewClient().onPageFinished((MexueWebView) page.findViewById(R.id.webView), loaded);
        View share = page.findViewById(R.id.right_btn1);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        TestSupport.settle();
        // The share button runs the page's share() through a javascript: URL.
        assertEquals("javascript:share()", web.getLastLoadedUrl());

        JsBridge bridge = (JsBridge) web.getJavascriptInterface("js_invoke");
        // The title arrives as JSON, and its empty back field leaves the back action alone.
        bridge.getWebTitle("{\"name\":\"评价报告\",\"back\":\"\"}");
        // Images come as a URL list with the index to start at, and they open PicShowActivity.
        bridge.showImage("{\"images\":[\"" + server.baseUrl() + "files/exam-room.png\"],\"index\":0}");
        // The "close" back action makes back finish the screen even though history could go back,
        // so goBack is never called.
        bridge.getBackAction("close");
        TestSupport.settle();
        assertEquals("评价报告", title(page));
        assertEquals(PicShowActivity.class.getName(), TestSupport.nextName(page));
        web.setCanGoBack(true);
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(0, web.getGoBackInvocations());
    }

    @Test
    public void backGoesBackThenRunsThePagesActionWhichANewPageClears() {
        MeXueWebActivity page = openWeb(server.baseUrl() + "files/view.html");
        MexueWebView view = page.findViewById(R.id.webView);
        ShadowWebView web = web(page);
        JsBridge bridge = (JsBridge) web.getJavascriptInterface("js_invoke");
        // canGoBack is set before the page finishes, and with it the close button is shown.
        web.setCanGoBack(true);
        web.getWebViewClient().onPageFinished(view, server.baseUrl() + "files/view.html");
        assertEquals(View.VISIBLE, page.findViewById(R.id.web_close_view).getVisibility());
        // The page can hide the top close button again.
        bridge.hideTopClose();
        TestSupport.settle();
        assertEquals(View.GONE, page.findViewById(R.id.web_close_view).getVisibility());

        // With no page action, back steps back through the web history.
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        // Once the page has set an action, back runs that action through a javascript: URL instead
        // of going back.
        bridge.getBackAction("saveDraft()");
        TestSupport.settle();
        page.onBackPressed();
        assertEquals("javascript:saveDraft()", web.getLastLoadedUrl());
        assertEquals(1, web.getGoBackInvocations());
        // Starting a new page drops the stored action, so back goes back through history again.
        web.getWebViewClient().onPageStarted(view, server.baseUrl() + "files/report.html", null);
        page.onBackPressed();
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With "back" as the action and no history left, back finishes the screen.
        bridge.getBackAction("back");
        TestSupport.settle();
        web.setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePageClosesItsWindow() {
        MeXueWebActivity page = openWeb(server.baseUrl() + "files/view.html");
        ((JsBridge) web(page).getJavascriptInterface("js_invoke")).closeCurrentWindow();
        TestSupport.settle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTelLinkCallsOnlyWithThePermissionAndOtherwiseSaysSo() {
        MeXueWebActivity page = openWeb(server.baseUrl() + "files/view.html");
        MexueWebView view = page.findViewById(R.id.webView);
        WebViewClient client = web(page).getWebViewClient();
        // A dialer that resolves ACTION_CALL for this number is registered, so only the permission
        // decides whether the call starts.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "com.example.dialer.Call";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_CALL, Uri.parse("tel:10086")), dialer);
        // A tel link is handled either way: without the permission nothing starts and a toast says
        // so.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:10086"));
        assertNull(TestSupport.nextName(page));
        assertEquals("未获取打电话权限", ShadowToast.getTextOfLatestToast());
        // Once CALL_PHONE is granted, the same link starts an activity whose data is the tel URI.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:10086"));
        assertEquals("tel:10086", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLinkDeliveredToMainOpensTheWebPageWithItsPlaceholdersReplaced() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity saves the teacher, then a second later loads the term's evaluation
        TestSupport.waitFor(() -> !PrefsUtils.getString("userInfo").isEmpty());
        TestSupport.advance(1000);
        TestSupport.waitFor(() -> !PrefsUtils.getString("evaid").isEmpty());
        // the page is the school server's, asked for over https
        String secure = server.baseUrl().replace("http://", "https://");
        // newIntent hands the link to the running MainActivity, as a link opened while the app is
        // up would be.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("xcteacher://open?targetUrl="
                + secure + "files/view.html?userId=USER_ID&evaId=EVA_ID")));
        MeXueWebActivity page = TestSupport.next(main.get(), MeXueWebActivity.class);
        // USER_ID becomes the teacher's id, and EVA_ID the stored evaluation id.
        assertEquals(secure + "files/view.html?userId=t3&evaId=ev2024a", web(page).getLastLoadedUrl());
    }

    @Test
    public void schemeHandlerIgnoresLinksWithoutActionOrAnHttpsUrlOfTheServerAfterTheTenCharacterName() {
        // Each link fails in its own way: an https URL of another server, a parameter other than
        // targetUrl, no parameter, plain http, and the server's own URL over http.
        for (String link : new String[]{"xcteacher://open?targetUrl=https://a.example/p",
                "xcteacher://open?url=http://a.example/p", "xcteacher://open",
                "xcteacher://open?targetUrl=http://a.example/p",
                "xcteacher://open?targetUrl=" + server.baseUrl() + "files/view.html"}) {
            SchemeHandler.handleIntent(host, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
        // This link has a valid target but no action, so it is ignored as well.
        Intent noAction = new Intent();
        noAction.setData(Uri.parse("xcteacher://open?targetUrl=" + server.baseUrl() + "files/view.html"));
        SchemeHandler.handleIntent(host, noAction);
        // None of these links started anything from the host.
        assertNull(TestSupport.nextName(host));
    }

    @Test
    public void placeholdersAreReplacedByTheTeachersValues() {
        PrefsUtils.saveString("userInfo", "{\"teacher\":{\"id\":\"t3\",\"schoolId\":\"1\"}}");
        PrefsUtils.saveString("evaid", "ev2024a");
        // UserInfoBean is cleared after the preferences are written, so the teacher just saved is
        // the one used.
        UserInfoBean.clear();
        // TOKEN maps to the stored token, USER_ID and SCHOOL_ID to the teacher's fields, and
        // MACHINE_ID to the device id. EVA_ID and TERM_ID both map to the evaluation id, the two
        // version placeholders to one version, and both type placeholders to "teacher".
        assertEquals("http://a.example/p?t=" + PrefsUtils.getString(PrefsUtils.tokenKey) + "&u=t3&s=1&m="
                        + XCAppliaction.deviceId + "&e=ev2024a&y=ev2024a&a=1.0.1&v=1.0.1&r=teacher&k=teacher",
                UrlPlaceholderUtils.replacePlaceholders("http://a.example/p?t=TOKEN&u=USER_ID&s=SCHOOL_ID"
                        + "&m=MACHINE_ID&e=EVA_ID&y=TERM_ID&a=APP_VERSION&v=VERSION&r=USER_TYPE&k=APP_TYPE"));
        // A null URL gives an empty string rather than null.
        assertEquals("", UrlPlaceholderUtils.replacePlaceholders(null));
    }

    /** Starts the image picker, which asks for the camera through PermissionActivity; returns that asker. */
    private ActivityController<PermissionActivity> askForTheCamera(MultiImageSelectorActivity[] selector) {
        // The one-element array hands the selector back to the caller alongside the asker.
        selector[0] = Robolectric.buildActivity(MultiImageSelectorActivity.class,
                MultiImageSelectorActivity.createIntent(host, new MultiImageSelectorBean())).setup().get();
        // The asker is built from the intent the selector started, so it asks for what the
        // selector needs.
        return Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(selector[0]).getNextStartedActivity()).setup();
    }

    /** The system's prompt: it pauses the asker, answers with one result for every permission, and returns. */
    private static void answerPrompt(ActivityController<PermissionActivity> asker, int result) {
        Intent prompt = shadowOf(asker.get()).getNextStartedActivity();
        // The prompt must be the platform's request-permissions intent, asking for exactly
        // CAMERA_STORAGE.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(PermissionHelper.CAMERA_STORAGE, names);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // The asker is paused before the result arrives and resumed after it, as it is when the
        // system prompt covers it.
        asker.pause();
        shadowOf(asker.get()).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        asker.resume();
    }

    @Test
    public void aDeniedPermissionShowsTheTipAndCancellingClosesTheAsker() {
        MultiImageSelectorActivity[] selector = new MultiImageSelectorActivity[1];
        ActivityController<PermissionActivity> asker = askForTheCamera(selector);
        // it has no page of its own: the app stays in sight behind the prompt and the tip
        assertTrue(asker.get().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        // Denying every permission shows the tip with the camera-and-storage text.
        answerPrompt(asker, PackageManager.PERMISSION_DENIED);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(asker.get().getString(R.string.camera_storage),
                ((TextView) tip.findViewById(R.id.content)).getText().toString());
        // Cancelling the tip finishes both the asker and the selector that needed the permission.
        tip.findViewById(R.id.cancel_btn).performClick();
        assertTrue(asker.get().isFinishing());
        assertTrue(selector[0].isFinishing());
    }

    @Test
    public void anInterruptedRequestIsNoGrantAndSettingsLeadBackToTheGrant() {
        MultiImageSelectorActivity[] selector = new MultiImageSelectorActivity[1];
        ActivityController<PermissionActivity> asker = askForTheCamera(selector);
        // the prompt was interrupted: the system answers with empty arrays
        asker.pause();
        // An interrupted prompt answers with empty arrays. It is treated as no grant: the asker
        // stays open and shows the tip.
        asker.get().onRequestPermissionsResult(0x40, new String[0], new int[0]);
        asker.resume();
        assertFalse(asker.get().isFinishing());
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip's confirm button opens this app's details page in system settings.
        tip.findViewById(R.id.sure_btn).performClick();
        Intent settings = shadowOf(asker.get()).peekNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.xc.teacher", settings.getDataString());

        // The grant is given while the user is in settings, and the pause and resume stand for
        // returning from there.
        shadowOf(host.getApplication()).grantPermissions(PermissionHelper.CAMERA_STORAGE);
        asker.pause().resume();
        // On resume with the grant in place, the asker finishes and the selector goes on to show
        // its image grid.
        assertTrue(asker.get().isFinishing());
        TestSupport.settle();
        assertFalse(selector[0].isFinishing());
        assertTrue(selector[0].getSupportFragmentManager().findFragmentById(R.id.image_grid) != null);
    }

    /** A screen that hosts the web fragment and keeps what the page tells it. */
    public static class PageHost extends FragmentActivity implements MeXueWebFragment.WebPageListener {
        String title;
        /**
         * Both start at -1, which is no visibility value, so a missing report is told apart from
         * View.GONE.
         */
        int back = -1, share = -1;
        public void setTitle(String title) { this.title = title; }
        public void setBackVisible(int visible) { back = visible; }
        public void setShareVisible(int visible) { share = visible; }
        /**
         * The share action is not recorded, because the test does not check it.
         */
        public void setShareUrl(String action) { }
    }

    @Test
    public void theWebFragmentTellsItsHostThePagesTitleBackAndShare() {
        PageHost page = Robolectric.buildActivity(PageHost.class).setup().get();
        MeXueWebFragment fragment = new MeXueWebFragment();
        // commitNow creates the fragment's view at once, so its WebView can be read on the next
        // line.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MexueWebView view = fragment.getView().findViewById(R.id.webView);
        // canGoBack is set before the page finishes, and the host is then told that back is
        // visible.
        shadowOf(view).setCanGoBack(true);
        // isShare=true in the finished URL makes the fragment report share as visible.
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://a.example/p?isShare=true");
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "评价报告");
        assertEquals(View.VISIBLE, page.back);
        assertEquals(View.VISIBLE, page.share);
        assertEquals("评价报告", page.title);
    }

    @Test
    public void aUrlTextViewWithSpannableTextFromItsLayoutColoursItsLinks() {
        // With the spannable buffer type, the phone number in the layout's text becomes a tel
        // URLSpan.
        MexueUrlTextView view = new MexueUrlTextView(host, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "电话 13800000001")
                .addAttribute(android.R.attr.bufferType, "spannable").build());
        URLSpan[] links = ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class);
        assertEquals("tel:13800000001", links[0].getURL());
        TextPaint paint = new TextPaint();
        // The link's draw state paints it in the app's rgb545dff colour.
        links[0].updateDrawState(paint);
        assertEquals(host.getResources().getColor(R.color.rgb545dff), paint.getColor());
    }
}
