/*
 * Runs RetrofitClient's stack (interceptors, converter, ResponseTransformer) against a loopback
 * HttpServer whose one answer comes from the status and body fields, which each case sets just
 * before it calls. setUp starts the server on a free port, puts its address in the xc.baseUrl
 * property and re-initialises the client. Every case makes the same login call through
 * handleResult, then checks what is emitted or thrown, the token in prefs, and whether a login
 * restart was queued on the application.
 */
package com.xc.teacher.network;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.xc.teacher.TestSupport;
import com.xc.teacher.login.LoginApi;
import com.xc.teacher.login.activity.LoginActivity;
import com.xc.teacher.login.bean.LoginBean;
import com.xc.teacher.network.exception.ApiException;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer as RetrofitClient joins it (interceptors, the Gson converter, ResponseTransformer),
 * against a server whose one answer each case sets.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private HttpServer http;
    /**
     * Read by the server's handler thread when a request arrives, so call() has to set them before
     * the Observable is subscribed.
     */
    private int status;
    private String body;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        // Port 0 lets the system choose a free port, which is then read back for the base URL.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            // A length of -1 tells HttpServer there is no body, while 0 would mean a chunked body,
            // so an empty body is sent as -1.
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        System.setProperty("xc.baseUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        // Re-initialised after the property is set, so the client uses this server's port.
        RetrofitClient.getInstance().init();
    }

    @After
    public void tearDown() {
        // stop(0) closes at once. The failure test relies on a stopped server refusing
        // connections.
        http.stop(0);
    }

    /** A login call as LoginPresenter makes it, answered with this status and body. */
    private Observable<Response<LoginBean>> call(int status, String body) {
        // Setting the fields here is enough, because the HTTP request is made only when the
        // returned Observable is subscribed.
        this.status = status;
        this.body = body;
        return RetrofitClient.create(LoginApi.class).login("13800000002", "123456")
                .compose(ResponseTransformer.<LoginBean>handleResult());
    }

    /**
     * Pops the next activity started from the application context, or null if there is none.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void expiredSessionCodesLogOutAndOpenLoginOtherAnswersPassUntouched() {
        // Each body is one answer the client treats as an expired session. The token is re-seeded
        // every round because each expired answer clears it.
        for (String expired : new String[]{"{\"code\":\"90004\"}", "{\"code\":\"90007\"}",
                "{\"code\":\"1\",\"error\":\"notlogin\"}"}) {
            PrefsUtils.saveString(PrefsUtils.tokenKey, "abc");
            // An expired answer is still emitted as one value rather than an error; the logout is
            // a side effect that starts login with past_due.
            call(200, expired).test().assertValueCount(1);
            Intent login = started();
            assertEquals(expired, LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("past_due", false));
            assertEquals("", PrefsUtils.getString(PrefsUtils.tokenKey));
        }
        // A success body and a different error code both pass through unchanged. No restart is
        // queued and the token is kept.
        PrefsUtils.saveString(PrefsUtils.tokenKey, "abc");
        Response<LoginBean> ok = call(200, "{\"code\":\"0\",\"data\":{\"userId\":\"t2\"}}").blockingFirst();
        assertEquals("t2", ok.getData().getUserId());
        assertEquals("90005", call(200, "{\"code\":\"90005\",\"error\":\"other\"}").blockingFirst().getCode());
        assertNull(started());
        assertEquals("abc", PrefsUtils.getString(PrefsUtils.tokenKey));
    }

    @Test
    public void failuresBecomeApiExceptionsByKindAndLenientJsonIsRead() {
        // Unquoted keys and single-quoted strings parse, so the converter reads JSON leniently.
        assertEquals("t2", call(200, "{code:'0', data:{userId:'t2'}}").blockingFirst().getData().getUserId());
        // A non-JSON body fails in parsing. The parse message, which names the expected
        // BEGIN_OBJECT, arrives wrapped in ApiException.
        call(200, "<html>502 Bad Gateway</html>").test().assertError(e -> e instanceof ApiException && e.getMessage().contains("BEGIN_OBJECT"));
        // An HTTP error status becomes an ApiException whose message is the status line.
        call(500, "").test().assertError(e -> e instanceof ApiException && "HTTP 500 Internal Server Error".equals(e.getMessage()));
        // With the server stopped, the connect failure is wrapped in an ApiException too.
        http.stop(0);
        call(200, "").test().assertError(e -> e instanceof ApiException && e.getMessage().startsWith("Failed to connect"));
    }

    @Test
    public void noCallIsWrittenToTheLogOfThisBuildAndTheSchoolIsReachedOverHttps() {
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }
            @Override public void flush() {
            }
            @Override public void close() {
            }
        };
        // OkHttp's platform logger, which the logging interceptor writes to
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        // The handler is removed in finally so that it does not keep collecting in later tests.
        okhttp.addHandler(handler);
        try {
            assertEquals("t2", call(200, "{\"code\":\"0\",\"data\":{\"userId\":\"t2\"}}").blockingFirst().getData().getUserId());
        } finally {
            okhttp.removeHandler(handler);
        }
        // the manifest is not debuggable, as in a release build
        assertEquals(Collections.<String>emptyList(), logged);

        // Without the property, init falls back to the built-in base URL, which has to use https.
        System.clearProperty("xc.baseUrl");
        RetrofitClient.getInstance().init();
        assertTrue(RetrofitClient.retrofit.baseUrl().isHttps());
    }
}
