/*
 * Submits a teacher's signature image and password as one JSON body to createSignature and reports
 * the result to a ParentCodeView. submitSignature builds the body from its two arguments, a fixed
 * type of "teacher" and the user id read from PrefsUtils. It then subscribes through
 * ResponseTransformer.handleResult and apiClient.transformer, and handleResponse and handleError
 * turn the outcome into view calls.
 */
package com.xc.teacher.personal.presenter;

import com.xc.teacher.base.RequestHolder;
import com.xc.teacher.network.RetrofitClient;
import com.xc.teacher.network.response.Response;
import com.xc.teacher.network.response.ResponseTransformer;
import com.xc.teacher.personal.api.PersonalApi;
import com.xc.teacher.personal.view.ParentCodeView;
import com.xc.teacher.utils.PrefsUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends RequestHolder {

    private ParentCodeView view;

    public LoginPresenter(ParentCodeView view) {
        this.view = view;
    }

    /**
     * 提交签名图片和密码
     */
    public void submitSignature(String code, String sign) {

        String userId = PrefsUtils.getStringOrDefault(PrefsUtils.userIdKey, "");

        JSONObject jsonObject = null;
        // new JSONObject() cannot throw, so if a put fails, the partly filled object is still
        // serialized and sent.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("password", code);
            jsonObject.put("signImage", sign);
            jsonObject.put("type", "teacher");
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body goes out as raw JSON with a UTF-8 content type, not as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),jsonObject.toString());

        Disposable disposable = RetrofitClient.getInstance()
                .create(PersonalApi.class)
                .createSignature(requestBody)
                .compose(ResponseTransformer.handleResult())
                .compose(apiClient.transformer())
                .subscribe(response -> {
                    handleResponse(response);
                }, throwable -> {
                    handleError(throwable);
                });
        disposables.add(disposable);
    }

    private void handleResponse(Response response) throws Exception {
        // Only code "0" reaches onSignatureSubmitted. Other codes go to handleError.
        if ("0".equals(response.getCode())) {
            view.onSignatureSubmitted(response);
        }else {
            view.handleError(response.getCode(), response.getMsg());
        }
    }

    private void handleError(Throwable response) throws Exception {
        // Any thrown error becomes getNetFail, and the throwable itself is not passed on.
        view.getNetFail();
    }
}
