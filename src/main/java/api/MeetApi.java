package api;

import com.pelmevex.app101945.entity.MeetBlackListEntity;
import com.pelmevex.app101945.entity.MeetRecordListEntity;
import com.pelmevex.app101945.entity.MeetRecordListUserEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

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

    /** My encounters: type 2 liked each other, 1 my likes, 0 likes me, 3 greeted me; status the like time (0 all, 1 day, 2 week, 3 month). */
    @GET("meet/records")
    Call<BaseEntity<List<MeetRecordListUserEntity>>> getMeetRecords(@Query("type") int type, @Query("status") int status,
                                                                   @Query("page") int page);

    @FormUrlEncoded
    @POST("meet/delete-record")
    Call<BaseEntity<Void>> deleteMeetRecord(@Field("id") int id);

    /** Recent visitors: type 1 who visited my profile, else whose profiles I visited. */
    @GET("meet/footprint")
    Call<BaseEntity<List<MeetRecordListEntity>>> getFootprint(@Query("type") int type, @Query("page") int page);
}
