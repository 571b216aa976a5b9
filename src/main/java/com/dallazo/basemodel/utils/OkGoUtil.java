/*
 * Starts OkGo GET and POST requests typed to String; callers add parameters to the returned
 * request and execute it.
 */
package com.dallazo.basemodel.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/**
 * content: OkGo 请求入口
 */
public class OkGoUtil {

    public static GetRequest<String> get(String url) {
        return OkGo.<String>get(url);
    }

    public static PostRequest<String> post(String url) {
        return OkGo.<String>post(url);
    }
}
