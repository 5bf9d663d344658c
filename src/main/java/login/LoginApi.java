package login;

import com.pelmevex.app101945.entity.login.v5_0.ImgVerifyCodeEntity;
import com.qianfanyun.base.entity.BaseEntity;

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
}
