package api;

import com.pelmevex.app101945.entity.live.LiveBulletEntity;
import com.pelmevex.app101945.entity.live.LiveEntity;
import com.pelmevex.app101945.entity.live.LiveRoomEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Server calls of the streamer's and the viewer's live pages. */
public interface LiveApi {

    /** The signed-in streamer's live that has not been ended, or no data. */
    @GET("live/current")
    Call<BaseEntity<LiveEntity>> current();

    /** Opens a live (audioOnly 1: sound only); data: the streamer. */
    @FormUrlEncoded
    @POST("live/start")
    Call<BaseEntity<LiveEntity>> start(@Field("audio_only") int audioOnly);

    /** Ends the live; data: its gifts and the streamer's count of lives. */
    @POST("live/stop")
    Call<BaseEntity<LiveEntity>> stop();

    /** Live room vid (the streamer's uid): its state, and the comments and gifts after play time after (ms). */
    @GET("live/room")
    Call<BaseEntity<LiveRoomEntity>> room(@Query("vid") String vid, @Query("after") long after);

    /** A viewer's comment in live room vid. */
    @FormUrlEncoded
    @POST("live/send-bullet")
    Call<BaseEntity<LiveBulletEntity>> sendBullet(@Field("vid") String vid, @Field("content") String content);
}
