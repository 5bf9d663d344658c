package user;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/** The hint texts of the find-password and sign-in pages. */
public interface FindPwdApi {

    @GET("user/find-password-info")
    Call<BaseEntity<FindPwdEntity>> getFindPwdInfo();

    @GET("user/login-tip")
    Call<BaseEntity<FindPwdEntity>> getLoginTip();
}
