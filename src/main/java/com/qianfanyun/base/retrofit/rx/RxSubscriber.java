package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an unwrapped reply (after RxSchedulers.transformer()): onSuccess(data); a ret other
 * than 0 goes to onOtherRet(reply, ret), a failed request to onFail(error, code); onAfter runs last.
 */
public abstract class RxSubscriber<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onOtherRet(BaseEntity data, int errCode);

    public abstract void onFail(Throwable e, int errCode);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        RxErrorTransformer.ApiException error = RxErrorTransformer.ApiException.from(e);
        if (error.getEntity() != null) {
            onOtherRet(error.getEntity(), error.getCode());
        } else {
            onFail(e, error.getCode());
        }
        onAfter();
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}
