package service;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Server calls about paid-content videos. */
public interface VideoService {

    /** The video page: head[0] holds the video itself, the rest are modules and replies. */
    @GET("video/video-detail")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getVideoDetail(@Query("id") String id, @Query("cursor") String cursor);

    @FormUrlEncoded
    @POST("video/praise")
    Call<BaseEntity<PraiseResult>> praise(@Field("type") int type, @Field("id") int id);

    /** Sent once the video has been watched for 15 seconds. */
    @FormUrlEncoded
    @POST("video/report-watch")
    Call<BaseEntity<Void>> reportWatch(@Field("id") int id);
}
