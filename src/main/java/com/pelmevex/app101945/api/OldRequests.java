package com.pelmevex.app101945.api;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a call of the current API interfaces (http.HttpClient) for the older request classes and
 * hands the whole answer, parsed into the callback's type, to their HttpCallback; a call that was
 * cancelled (its screen closed) calls back nothing.
 */
final class OldRequests {

    private OldRequests() {
    }

    static <T> void enqueue(Call call, final HttpCallback<T> callback) {
        enqueue(call, callback, callback.getResponseType());
    }

    /** As above, the answer parsed into responseType (for callers that pass a raw HttpCallback). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> void enqueue(Call call, final HttpCallback<T> callback, final Type responseType) {
        final Request request = new Request.Builder().url(call.request().url().toString()).build();
        callback.onBefore(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                if (c.isCanceled()) {
                    return;
                }
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.onError(request, new Exception("HTTP " + response.code()), response.code());
                    } else {
                        callback.onSuccess((T) JSON.parseObject(JSON.toJSONString(response.body()), responseType));
                    }
                } finally {
                    callback.onAfter();
                }
            }

            @Override
            public void onFailure(Call c, Throwable t) {
                if (c.isCanceled()) {
                    return;
                }
                try {
                    callback.onError(request, t instanceof Exception ? (Exception) t : new Exception(t), -1);
                } finally {
                    callback.onAfter();
                }
            }
        });
    }
}
