package login;

import com.pelmevex.app101945.entity.login.v5_0.ImgVerifyCodeEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Sign-up and sign-in verification: the image captcha and the SMS code. */
public interface LoginApi {

    /** Whether an image captcha is needed for this session key, and its picture. */
    @FormUrlEncoded
    @POST("user/image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@FieldMap Map<String, Object> params);

    /** Sends an SMS code to the phone (phone, code = the captcha answer, type, sessKey). */
    @FormUrlEncoded
    @POST("user/send-verify-code")
    Call<BaseEntity<String>> sendSmsCode(@FieldMap Map<String, Object> params);

    /** Sign-in with username and password (password Base64, encode = 1). */
    @FormUrlEncoded
    @POST("user/login")
    Call<BaseEntity<UserDataEntity>> login(@FieldMap Map<String, Object> params);

    /** Sign-in with phone and SMS code. */
    @FormUrlEncoded
    @POST("user/login-by-sms-code")
    Call<BaseEntity<UserDataEntity>> loginBySmsCode(@FieldMap Map<String, Object> params);

    /** Sign-in with a third-party identity (thirdPartyType, openId, unionId, nickname). */
    @FormUrlEncoded
    @POST("user/third-login")
    Call<BaseEntity<UserDataEntity>> thirdLogin(@FieldMap Map<String, Object> params);

    /** Same as thirdLogin, as called from the bind screen. */
    @FormUrlEncoded
    @POST("user/third-party-login")
    Call<BaseEntity<UserDataEntity>> thirdPartyLogin(@FieldMap Map<String, Object> params);

    /** Binds a third-party identity to an existing account (username, password). */
    @FormUrlEncoded
    @POST("user/bind-third-party-account")
    Call<BaseEntity<String>> bindThirdPartyAccount(@FieldMap Map<String, Object> params);

    /** Registers a new account (from a third-party identity or a phone). */
    @FormUrlEncoded
    @POST("user/register")
    Call<BaseEntity<UserDataEntity>> register(@FieldMap Map<String, Object> params);

    /** Checks the SMS code sent to the phone; a checked phone may then register. */
    @FormUrlEncoded
    @POST("user/verify-phone-code")
    Call<BaseEntity<String>> verifyPhoneCode(@FieldMap Map<String, Object> params);
}
