package api;

import com.pelmevex.app101945.entity.ChannelModuleEntity;
import com.pelmevex.app101945.entity.MyTribeStatusEntity;
import com.pelmevex.app101945.entity.ZhiBuResponseEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Server calls that return a page of info-flow modules (discover page, a channel, a tribe's tab). */
public interface ModuleApi {

    @GET("module/request")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> request();

    @GET("module/tribe-tab-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeTabData(@Query("tribe_id") int tribeId, @Query("tab_id") String tabId,
                                                                  @Query("page") String page, @Query("cursor") String cursor);

    /** A channel by cid (main-tab channels and links) or by channel_id: its modules and column tabs. */
    @GET("channel/channel-data")
    Call<BaseEntity<ChannelModuleEntity>> getChannelData(@Query("cid") String cid, @Query("channel_id") int channelId);

    /** The signed-in user's tribe (tribe_id 0 and an alert when there is none). */
    @GET("module/my-tribe")
    Call<BaseEntity<MyTribeStatusEntity>> getMyTribe();

    /** The tribes, ranked, for a user who is not signed in. */
    @GET("module/tribe-list")
    Call<BaseEntity<ZhiBuResponseEntity>> getTribeList();
}
