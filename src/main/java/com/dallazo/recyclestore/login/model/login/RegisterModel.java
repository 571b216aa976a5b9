/*
 * Sends the account HTTP requests: verification code, registration, login and password update.
 * Each method builds an OkGo request through OkGoUtil, tags it with its endpoint address and runs
 * it asynchronously. On success the raw response body is passed unchanged to the caller's
 * ICallBack.onSuccess, and parsing is left to the presenters. On failure every method reports the
 * same fixed network-error text through ICallBack.onError.
 */
package com.dallazo.recyclestore.login.model.login;

import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.OkGoUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

public class RegisterModel {

    /**
     * 发送验证码
     *
     * @param checkCodeUrl
     * @param iCallBack
     */
    public void sentCheckCodeData(String checkCodeUrl, final ICallBack iCallBack) {
        // The argument is appended verbatim, with no separator or encoding, so the caller must
        // supply the whole query suffix, including any leading '?' and parameter names.
        String codeUrl = "https://www.recycle-shop.example/app/verifcode/send" + checkCodeUrl;
        // The tag is the endpoint address without the suffix, so all code requests share one tag
        // and can be cancelled together through OkGo's tag-based cancellation.
        OkGoUtil.get(codeUrl)
                .tag("https://www.recycle-shop.example/app/verifcode/send")
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only the body string is forwarded; status and headers are dropped, and the
                // presenter judges success from the code field inside the JSON.
                iCallBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The message is the same for any failure, whatever the actual status or cause.
                iCallBack.onError("错误：500 网络异常，请检查网络");
            }
        });
    }

    /**
     * 用户注册
     *
     * @param map
     * @param iCallBack
     */
    public void sentRegisterData(Map<String, String> map, final ICallBack iCallBack) {
        // Form parameters from the map are sent as the POST body; the model adds no fields of its
        // own.
        OkGoUtil.post("https://www.recycle-shop.example/app/user/add")
                .tag("https://www.recycle-shop.example/app/user/add")
                .params(map)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                iCallBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                iCallBack.onError("错误：500 网络异常，请检查网络");
            }
        });
    }

    /**
     * 发送登陆数据
     *
     * @param map
     * @param iCallBack
     */
    public void sendLoginData(Map<String, String> map, ICallBack iCallBack) {
        // Same flow as registration: the map is posted as form parameters and the raw body or a
        // fixed error reaches the callback.
        OkGoUtil.post("https://www.recycle-shop.example/app/login")
                .tag("https://www.recycle-shop.example/app/login")
                .params(map)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                iCallBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                iCallBack.onError("错误：500 网络异常，请检查网络");
            }
        });
    }

    /**
     * Posts the map to the password-update endpoint, with the same success and error handling as
     * the other POST methods.
     */
    public void sendForgetPasswordData(Map<String, String> map, ICallBack iCallBack) {
        OkGoUtil.post("https://www.recycle-shop.example/app/user/password/update")
                .tag("https://www.recycle-shop.example/app/user/password/update")
                .params(map)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                iCallBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                iCallBack.onError("错误：500 网络异常，请检查网络");
            }
        });
    }
}
