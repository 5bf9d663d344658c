package com.qianfanyun.base.retrofit.rx;

import io.reactivex.ObservableTransformer;

/**
 * Thread transformer under the name some callers use; same as RxSchedulers.ioToMain().
 */
public class RxThreads {

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return RxSchedulers.ioToMain();
    }
}
