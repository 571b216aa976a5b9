package com.dallazo.basemodel.http;

/**
 * content: 网络请求回调
 */
public interface ICallBack {

    /**
     * 请求成功，返回数据
     */
    void onSuccess(String result);

    /**
     * 请求失败，返回错误信息
     */
    void onError(String error);
}
