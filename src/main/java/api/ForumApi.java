package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.forum.SortTypeEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.pelmevex.app101945.entity.forum.ResultPublishForumEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** Server calls about forum boards and threads. */
public interface ForumApi {

    /** A board's page: head modules in head/body, tabs, sorts and thread types in ext. */
    @GET("forum/forum-plate")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumPlate(@Query("page") int page, @Query("typeid") int typeId,
                                                               @Query("fid") String fid, @Query("tabid") int tabId,
                                                               @Query("sortid") int sortId, @Query("cursor") String cursor);

    /** A thread page: data is the HTML, params the thread's state (author, counts, share). */
    @GET("forum/post-detail")
    Call<BaseEntity<PostData>> getPostDetail(@HeaderMap Map<String, String> headers, @Query("tid") String tid,
                                             @Query("page") int page, @Query("anonymous") int anonymous,
                                             @Query("post_state") int postState, @Query("page_step") int pageStep,
                                             @Query("is_login") int isLogin, @Query("last_floor_id") String lastFloorId,
                                             @Query("floor_index") int floorIndex);

    /** isCollect 1 collects the thread, 0 removes it. */
    @FormUrlEncoded
    @POST("forum/collect")
    Call<BaseEntity<CollectResponse>> collect(@Field("tid") int tid, @Field("is_collect") int isCollect);

    /** isLike 1 likes, 0 takes the like back. */
    @FormUrlEncoded
    @POST("forum/thumbs-up")
    Call<BaseEntity<ThumbsUpEntity>> thumbsUp(@Field("is_like") int isLike, @Field("pid") String pid,
                                              @Field("tid") String tid, @Field("name") String name,
                                              @Field("position") int position);

    @FormUrlEncoded
    @POST("forum/check-anonymous")
    Call<BaseEntity<CheckAnonymous>> checkAnonymous(@FieldMap Map<String, Object> params);

    @GET("forum/like-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getLikeList(@Query("side_id") int sideId, @Query("page") int page);

    @FormUrlEncoded
    @POST("forum/delete-thread")
    Call<BaseEntity<Void>> deleteThread(@Field("tid") String tid, @Field("fid") String fid);

    /** collect 1 collects the thread, 0 removes it. */
    @FormUrlEncoded
    @POST("forum/collect-thread")
    Call<BaseEntity<CollectResponse>> collectThread(@Field("tid") int tid, @Field("collect") int collect);

    /** The groups of boards a user may open, each with its boards and whether the user follows them. */
    @GET("forum/all-forum")
    Call<BaseEntity<java.util.List<com.qianfanyun.base.entity.forum.ResultAllForumEntity.DataEntity.ForumsEntity>>> getAllForum();

    /** follow 1 follows the board, 0 unfollows it. */
    @FormUrlEncoded
    @POST("forum/follow-forum")
    Call<BaseEntity<Void>> followForum(@Field("fid") String fid, @Field("follow") int follow);

    /** The editor's page data of an existing thread (type 0), carrying target_fid. */
    @GET("forum/forum-publish-data")
    Observable<BaseEntity<PublishForumPageData>> getForumPublishData(@Query("type") int type, @Query("tid") int tid);

    @GET("forum/publish-init-config")
    Observable<BaseEntity<PublishInitConfig>> getPublishInitConfig(@Query("fid") int fid, @Query("tid") int tid,
                                                                   @Query("type") int type);

    /** A thread's page as HTML ("data") with its "params", for the X5 post screen. */
    @GET("forum/post-string")
    Call<BaseEntity<com.alibaba.fastjson.JSONObject>> getPostString(@QueryMap Map<String, String> params);

    /** A reply to a thread (older reply composer); content is the JSON of its text and image items. */
    @FormUrlEncoded
    @POST("forum/publish-reply")
    Call<BaseEntity<com.pelmevex.app101945.entity.forum.ResultPublishForumEntity.DataEntity>> publishReply(
            @Field("fid") String fid, @Field("tid") String tid, @Field("title") String title, @Field("pid") String pid,
            @Field("touch_id") String touchId, @Field("content") String content, @Field("reply_id") String replyId,
            @Field("attach") String attach, @Field("from") int from, @Field("latitude") String latitude,
            @Field("longitude") String longitude, @Field("phone_model") String phoneModel,
            @Field("system_version") String systemVersion, @Field("network") String network,
            @Field("dpi") String dpi, @Field("ats") int[] ats);

    /** A page of a channel's forum column: the board's threads as modules, ext.forumInfo its header. */
    @GET("channel/forum-column")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumData(@Query("tab_id") int tabId, @Query("channel_id") int channelId,
                                                               @Query("page") int page, @Query("cursor") String cursor,
                                                               @Query("select_name") String selectName, @QueryMap Map<String, Object> params);

    /**
     * A new thread on board fid: content is the JSON list of its text items, sort the JSON object
     * of the classification picks (kindid to optionid), anonymous 1 hides the author.
     */
    @FormUrlEncoded
    @POST("forum/publish")
    Call<BaseEntity<ResultPublishForumEntity.DataEntity>> publishThread(@Field("fid") String fid, @Field("typeid") int typeId,
                                                                       @Field("title") String title, @Field("content") String content,
                                                                       @Field("sort") String sort, @Field("anonymous") int anonymous);

    /** The classification fields (kinds and their options) a thread of board fid fills in. */
    @GET("forum/sort-type")
    Call<BaseEntity<java.util.List<SortTypeEntity.DataBean>>> getSortType(@Query("fid") String fid, @Query("typeid") int typeId);

    /** A page of the threads most viewed in the last 48 hours. */
    @GET("forum/forum-48hot")
    Call<BaseEntity<java.util.List<com.pelmevex.app101945.entity.forum.Forum_48HotActivityEntity.DataEntity>>> getForum48Hot(
            @Query("page") int page, @Query("sortby") String sortBy);
}
