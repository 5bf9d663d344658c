package com.pelmevex.app101945.callback;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The older screens' request callback: onBefore when a request is sent, then onSuccess with the
 * whole answer (parsed into T) or onError, then onAfter.
 */
public abstract class HttpCallback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void onSuccess(T response) {
    }

    public void onError(Request request, Exception e, int id) {
    }

    /** The T that the answer is parsed into, read from the subclass's type argument. */
    public Type getResponseType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
