package api;

import com.pelmevex.app101945.entity.home.NameInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** Server calls about the user's dating nickname. */
public interface DatingNameApi {

    /** Whether the nickname should change (need_change 1), the current one and suggestions (list). */
    @GET("dating-name/name-info")
    Call<BaseEntity<NameInfoEntity>> getNameInfo();

    @FormUrlEncoded
    @POST("dating-name/update-nickname")
    Call<BaseEntity<Object>> updateNickname(@Field("nickname") String nickname);
}
