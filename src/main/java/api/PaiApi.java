package api;

import com.pelmevex.app101945.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app101945.entity.pai.PaiNewTopicEntity;
import com.pelmevex.app101945.entity.pai.PaiRecommendEntity;
import com.pelmevex.app101945.entity.pai.Pai_WeekorMonthHotEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Server calls about pai (short posts) items. */
public interface PaiApi {

    @GET("pai/like-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getLikeList(@Query("page") int page, @Query("side_id") String sideId);

    @GET("pai/active-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getActiveList(@Query("page") int page, @Query("tab_id") int tabId);

    /** The users who posted most: type 1 in the last 24 hours, 0 ever. */
    @GET("pai/active-users")
    Call<BaseEntity<List<Pai24hActiveEntity.DataEntity>>> getActiveUsers(@Query("page") int page, @Query("type") int type);

    /** The newest posts: ten after post last_id, or (last_id 0) page page from the newest. */
    @GET("pai/dynamic-list")
    Call<BaseEntity<PaiRecommendEntity.DataEntity>> getDynamicList(@Query("page") int page, @Query("last_id") int lastId);

    /** One call toggles: collects the item when it isn't collected, removes it otherwise. */
    @FormUrlEncoded
    @POST("pai/collect-pai")
    Call<BaseEntity<CollectResponse>> collectPai(@Field("id") String id);

    @FormUrlEncoded
    @POST("pai/delete-pai")
    Call<BaseEntity<Void>> deletePai(@Field("id") int id);

    /** A page of the short-video pager's items (videos of pai posts and threads). */
    @GET("pai/video-list")
    Call<BaseEntity<List<PaiNewDetailEntity>>> getVideoList(@Query("page") int page);

    /** A post as its page shows it (author, text, pictures, its likes for the viewer, comment count); ret 1 when there is none. */
    @GET("pai/detail")
    Call<BaseEntity<PaiNewDetailEntity>> getPaiDetail(@Query("id") String id);

    /** A page of the comments on pai item targetId, newest first, each with its replies. */
    @GET("pai/reply-list")
    Call<BaseEntity<List<PaiReplyEntity>>> getReplyList(@Query("target_id") int targetId, @Query("page") int page);

    @FormUrlEncoded
    @POST("pai/like-item")
    Call<BaseEntity<Void>> likeItem(@Field("target_id") String targetId, @Field("is_sub") int isSub,
                                    @Field("type") int type);

    /** The hot posts: type 0 of the last day, 1 of the last week, else of the last month, most liked first. */
    @GET("pai/hot-list")
    Call<BaseEntity<List<Pai_WeekorMonthHotEntity.DataEntity>>> getHotList(@Query("page") int page, @Query("type") int type);

    @GET("pai/new-topics")
    Call<BaseEntity<List<PaiNewTopicEntity.DataEntity>>> getNewTopics(@Query("page") int page);

    /** Topics by how many joined them. */
    @GET("pai/topic-rank")
    Call<BaseEntity<List<InfoFlowTopicEntity>>> getTopicRank(@Query("page") int page);
}
