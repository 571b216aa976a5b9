/*
 * Posts the login fields in the given map to the login endpoint through OkGo and reports back
 * through an ICallBack. On success the caller gets the raw response body, and on any request error
 * it gets one fixed message.
 */
package com.dallazo.recyclestore.login.model.login;

import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.OkGoUtil;
import com.dallazo.recyclestore.Constant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

public class LoginModel {

    /**
     * 发送登陆数据
     *
     * @param map       username, password, mold
     * @param iCallBack
     */
    public void sendLoginData(Map<String, String> map, final ICallBack iCallBack) {
        // The request is tagged with its own URL constant, so a caller can cancel pending login
        // requests by that tag.
        OkGoUtil.post(Constant.APP_LOGIN)
                .tag(Constant.APP_LOGIN)
                .params(map)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                iCallBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The failure details in the response are dropped, so the callback receives the
                // same text whatever went wrong.
                iCallBack.onError("错误：500 网络异常，请检查网络");
            }
        });
    }
}
