/*
 * Performs the network calls for the address and ID-card screens. Each method builds one GET or
 * POST request, puts the caller's token in the Authorization header, copies the needed map values
 * into form parameters, and adapts the library's StringCallback to the project's ICallBack. On
 * success the raw response body is passed on unparsed, so JSON decoding is left to the caller.
 * Every failure reports one fixed message string rather than details from the response. The
 * methods hold no state and can be called in any order.
 */
package com.dallazo.recyclestore.center;

import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.OkGoUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

/**
 * 我的模块
 */
public class CenterModel {

    /**
     * The full URL, including any query string, comes from the caller, while the tag is a fixed
     * key whatever URL is used, so requests can be grouped or cancelled by that key.
     */
    public void addressListData(String token, String url, final ICallBack iCallBack) {
        OkGoUtil.get(url)
                .tag("https://www.recyclestore.example/app/user/address/list")
                .headers("Authorization", token)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                iCallBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // Calling super keeps the library's default error handling before the fixed
                // message replaces the real cause for the caller.
                super.onError(response);
                // Every error path yields this same text, so the caller cannot tell a timeout from
                // a server error.
                iCallBack.onError("错误：500 网络异常，请检查网络");
            }
        });
    }

    /**
     * Reads Authorization, isSelected, appUserId, areaInfo and address from the map; for a key the
     * caller leaves out, map.get yields null and that null is what gets passed on.
     */
    public void addressAddData(Map<String, String> map, final ICallBack iCallBack) {
        OkGoUtil.post("https://www.recyclestore.example/app/user/address/add")
                .tag("https://www.recyclestore.example/app/user/address/add")
                .headers("Authorization", map.get("Authorization"))
                .params("isSelected", map.get("isSelected"))
                .params("appUserId", map.get("appUserId"))
                .params("areaInfo", map.get("areaInfo"))
                .params("address", map.get("address"))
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
     * Needs only Authorization and the id of the address to remove.
     */
    public void addressDelData(Map<String, String> map, final ICallBack iCallBack) {
        OkGoUtil.post("https://www.recyclestore.example/app/user/address/delete")
                .tag("https://www.recyclestore.example/app/user/address/delete")
                .headers("Authorization", map.get("Authorization"))
                .params("id", map.get("id"))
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
     * Uses the same fields as the add call, except that id replaces appUserId to identify the
     * existing address.
     */
    public void addressUpdateData(Map<String, String> map, final ICallBack iCallBack) {
        OkGoUtil.post("https://www.recyclestore.example/app/user/address/update")
                .tag("https://www.recyclestore.example/app/user/address/update")
                .headers("Authorization", map.get("Authorization"))
                .params("id", map.get("id"))
                .params("isSelected", map.get("isSelected"))
                .params("areaInfo", map.get("areaInfo"))
                .params("address", map.get("address"))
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
     * Mirrors addressListData for the ID-card list: a caller-supplied URL, the token header and a
     * fixed tag.
     */
    public void cardListData(String token, String url, final ICallBack iCallBack) {
        OkGoUtil.get(url)
                .tag("https://www.recyclestore.example/app/user/idcard/list")
                .headers("Authorization", token)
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
     * Sends the name and idcard entries that CardNewActivity.addData puts in the map, with its
     * Authorization value as the header.
     */
    public void cardAddData(Map<String, String> map, final ICallBack iCallBack) {
        OkGoUtil.post("https://www.recyclestore.example/app/user/idcard/add")
                .tag("https://www.recyclestore.example/app/user/idcard/add")
                .headers("Authorization", map.get("Authorization"))
                .params("name", map.get("name"))
                .params("idcard", map.get("idcard"))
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
     * Like addressDelData, this needs only Authorization and id.
     */
    public void cardDelData(Map<String, String> map, final ICallBack iCallBack) {
        OkGoUtil.post("https://www.recyclestore.example/app/user/idcard/delete")
                .tag("https://www.recyclestore.example/app/user/idcard/delete")
                .headers("Authorization", map.get("Authorization"))
                .params("id", map.get("id"))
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
