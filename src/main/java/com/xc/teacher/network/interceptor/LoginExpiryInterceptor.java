/*
 * Reads the JSON body of every reply and, when it carries an expired-login code or the
 * not-logged-in error, logs the user out and opens the login screen. The reply itself is still
 * returned to the caller unchanged, so the calling code also receives the error response.
 */
package com.xc.teacher.network.interceptor;

import static com.xc.teacher.network.response.Response.NETFAIL;
import static com.xc.teacher.network.response.Response.NOTLOGIN;
import static com.xc.teacher.network.response.Response.TOKENOVERDUE;
import static com.xc.teacher.network.response.Response.TOKENOVERDUETWO;

import com.google.gson.Gson;
import com.xc.teacher.application.XCAppliaction;
import com.xc.teacher.utils.LoginRedirectUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * description Token过期 重新登录操作
 */

public class LoginExpiryInterceptor implements Interceptor {

    private final Charset charset = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // token过期
        if (checkLoginState(response) == NETFAIL) {
            LoginRedirectUtils.logout(XCAppliaction.instance);
            LoginRedirectUtils.startLoginActivity(XCAppliaction.instance, true);
        }
        return response;
    }

    private int checkLoginState(Response response) {
        String body = readBody(response);
        com.xc.teacher.network.response.Response res;
        Gson gson = new Gson();
        // 判断token是否过期
        try {
            // Every reply is parsed against the generic Response, so a non-JSON or mismatched body
            // throws and counts as still logged in; an empty body gives null and the same result.
            res = gson.fromJson(body, com.xc.teacher.network.response.Response.class);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        if (res == null) {
            return 0;
        }
        if (TOKENOVERDUE.equals(res.getCode())
                || NOTLOGIN.equals(res.getError())
                || TOKENOVERDUETWO.equals(res.getCode())) {
            return 1;
        }
        return 0;
    }

    private String readBody(Response response) {
        String bodyString = "";
        ResponseBody body = response.body();
        if (body != null) {
            BufferedSource source;
            source = body.source();
            try {
                // Asks for the whole body so the buffer holds all of it; if reading fails,
                // whatever was buffered so far is checked instead.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            Charset c = charset;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                try {
                    // Uses the charset named in Content-Type, falling back to UTF-8 when none is
                    // given or the named one is unsupported.
                    c = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            // Reading from a clone leaves the source's buffer intact, which is what lets the
            // caller read the full body again downstream.
            bodyString = buffer.clone().readString(c);
        }

        return bodyString;
    }
}
