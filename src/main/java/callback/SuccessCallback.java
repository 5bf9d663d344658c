package callback;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit callback that only hears success: a body that came back, with ret 0 when it is a
 * BaseEntity. Failures are dropped.
 */
public abstract class SuccessCallback<T> implements Callback<T> {

    public abstract void onSuccess(T data);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body == null) {
            return;
        }
        if (body instanceof BaseEntity && ((BaseEntity<?>) body).getRet() != 0) {
            return;
        }
        onSuccess(body);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
