package api;

import com.pelmevex.app101945.entity.live.LiveEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** Server calls of the streamer's page. */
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
}
