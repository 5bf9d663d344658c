/*
 * handleError maps every error of an Observable to an ApiException through ApiException.from,
 * while values and completion pass through unchanged. BaseObserver and RxSubscriber call the same
 * from method themselves, so they get a code whether or not the stream went through handleError.
 */
package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/**
 * Turns any failure of a request into an ApiException with a code: the HTTP status, or
 * NETWORK_ERROR / UNKNOWN_ERROR.
 */
public class RxErrorTransformer {

    /**
     * Both codes lie outside the HTTP status range of 100 to 599, so they cannot be confused with
     * a code taken from an HttpException.
     */
    public static final int NETWORK_ERROR = 1001;
    public static final int UNKNOWN_ERROR = 1000;

    public static <T> ObservableTransformer<T, T> handleError() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Throwable t) {
                        return Observable.error(ApiException.from(t));
                    }
                });
            }
        };
    }

    public static class ApiException extends Exception {
        private final int code;
        private final BaseEntity entity;

        public ApiException(int code, String message, BaseEntity entity) {
            super(message);
            this.code = code;
            this.entity = entity;
        }

        public int getCode() {
            return code;
        }

        /** The server's reply when it answered with a ret other than 0; null otherwise. */
        public BaseEntity getEntity() {
            return entity;
        }

        static ApiException from(Throwable t) {
            // An existing ApiException is returned as is, keeping the ret and reply put in by
            // RxSchedulers.transformer, so mapping twice never nests one inside another.
            if (t instanceof ApiException) {
                return (ApiException) t;
            }
            if (t instanceof HttpException) {
                return new ApiException(((HttpException) t).code(), t.getMessage(), null);
            }
            if (t instanceof IOException) {
                return new ApiException(NETWORK_ERROR, t.getMessage(), null);
            }
            // Any other throwable gets UNKNOWN_ERROR, and its message is the throwable's toString,
            // which includes its class name.
            return new ApiException(UNKNOWN_ERROR, String.valueOf(t), null);
        }
    }
}
