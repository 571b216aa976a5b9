// Stand-in for OkGo 3.x's callback.StringCallback: only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Called on the main thread: onSuccess for an HTTP 2xx answer (its body), onError otherwise. */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
