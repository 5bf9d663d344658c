package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread and reply transformers for the Rx API calls.
 */
public class RxSchedulers {

    /** Runs the request on the io pool and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps a reply: its data when ret is 0, otherwise an error carrying ret and text.
     */
    public static <T> ObservableTransformer<BaseEntity<T>, T> transformer() {
        return new ObservableTransformer<BaseEntity<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseEntity<T>> upstream) {
                return upstream.flatMap(new Function<BaseEntity<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseEntity<T> entity) {
                        if (entity.getRet() == 0 && entity.getData() != null) {
                            return Observable.just(entity.getData());
                        }
                        return Observable.error(new RxErrorTransformer.ApiException(entity.getRet(), entity.getText(), entity));
                    }
                });
            }
        };
    }
}
