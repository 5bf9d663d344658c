package api;

import com.pelmevex.app101945.entity.MeetBlackListEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Server calls of the meeting (pairing) screens. */
public interface MeetApi {

    /** One page of the users the current user blocked from meeting. */
    @GET("meet/black-list")
    Call<BaseEntity<MeetBlackListEntity>> getBlackList(@Query("page") int page);

    /** Greets uid after a successful pairing. */
    @FormUrlEncoded
    @POST("meet/say-hi")
    Call<BaseEntity<Object>> sayHi(@Field("uid") int uid);
}
