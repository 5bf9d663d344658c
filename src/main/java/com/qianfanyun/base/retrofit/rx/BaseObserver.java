package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API reply: ret 0 goes to onSuccess(data), another ret to onOtherRet(reply, ret),
 * a failed request to onFail(error, code); onAfter runs last in every case.
 */
public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    public abstract void onSuccess(T data);

    public abstract void onFail(Throwable e, int errCode);

    public abstract void onOtherRet(BaseEntity data, int errCode);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        if (entity.getRet() == 0) {
            onSuccess(entity.getData());
        } else {
            onOtherRet(entity, entity.getRet());
        }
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
