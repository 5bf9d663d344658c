package callback;

import com.qianfanyun.base.entity.BaseEntity;

import neterror.NetErrorDispatcher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the app's Retrofit calls that return BaseEntity: ret 0 goes to onSuc, any other
 * ret to onOtherRet (after the app-wide handler saw it), a failed request to onFail with its HTTP
 * code (or -1 without one). onAfter follows each of them.
 */
public abstract class HttpCallback<T> implements Callback<T> {

    public abstract void onSuc(T response);

    public void onFail(Call<T> call, Throwable t, int httpCode) {
    }

    public void onOtherRet(T response, int ret) {
    }

    public void onAfter() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                onFail(call, new Exception("HTTP " + response.code()), response.code());
                NetErrorDispatcher.INSTANCE.dispatchError("HTTP " + response.code(), response.message());
            } else if (body instanceof BaseEntity && ((BaseEntity<?>) body).getRet() != 0) {
                BaseEntity<?> entity = (BaseEntity<?>) body;
                NetErrorDispatcher.INSTANCE.dispatchRet(entity.getRet(), entity.getText(),
                        call.request().url().encodedPath());
                onOtherRet(body, entity.getRet());
            } else {
                onSuc(body);
            }
        } finally {
            onAfter();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            if (!call.isCanceled()) {
                NetErrorDispatcher.INSTANCE.dispatchError(String.valueOf(t.getMessage()), t.getClass().getSimpleName());
            }
            onFail(call, t, -1);
        } finally {
            onAfter();
        }
    }
}
