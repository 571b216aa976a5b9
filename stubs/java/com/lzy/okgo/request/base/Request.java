// Stand-in for OkGo 3.x's request.base.Request: only the members this app calls.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

/**
 * A request being built: tag, headers and params, then execute(callback). Every URL passes through
 * OkGo.redirect. Null header or param values are skipped.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    /** The OkHttp request for the (already redirected) url, with method and body set. */
    protected abstract okhttp3.Request.Builder generateRequest(HttpUrl httpUrl);

    /** Runs the call on OkHttp's dispatcher and posts the answer to the main thread. */
    public void execute(final StringCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        HttpUrl httpUrl = HttpUrl.parse(OkGo.redirect(url));
        if (httpUrl == null) {
            final Response<String> error = Response.error(-1, new IllegalArgumentException("bad url: " + url));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
            return;
        }
        okhttp3.Request.Builder builder = generateRequest(httpUrl).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(Response.<String>error(-1, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<String> result;
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    // Every code outside 2xx goes to onError in this stub. OkGo 3.x sends only 404
                    // and 5xx answers to onError, and gives the bodies of other codes to
                    // onSuccess.
                    result = response.isSuccessful()
                            ? Response.success(body, response.code())
                            : Response.<String>error(response.code(), new IOException("HTTP " + response.code()));
                } catch (IOException e) {
                    result = Response.error(response.code(), e);
                } finally {
                    response.close();
                }
                deliver(result);
            }

            private void deliver(final Response<String> result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getException() == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result);
                        }
                    }
                });
            }
        });
    }
}
