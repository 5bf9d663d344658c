package user;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The hint texts of the find-password and sign-in pages, and the new password itself. */
public interface FindPwdApi {

    @GET("user/find-password-info")
    Call<BaseEntity<FindPwdEntity>> getFindPwdInfo();

    @GET("user/login-tip")
    Call<BaseEntity<FindPwdEntity>> getLoginTip();

    /** A new password for the signed-in account (verifyCode: the code sent to its phone). */
    @FormUrlEncoded
    @POST("user/find-password")
    Call<BaseEntity<String>> findPassword(@FieldMap Map<String, Object> params);

    /** Whether the call's session is signed in (status 1). */
    @GET("user/status")
    Call<BaseEntity<JSONObject>> getUserStatus(@Query("status") int status);
}
