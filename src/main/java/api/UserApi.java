package api;

import com.pelmevex.app101945.entity.UserInfoEntity;
import com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPraiseEntity;
import com.pelmevex.app101945.entity.my.CompanyActivityEntity;
import com.pelmevex.app101945.entity.my.ResultTipMessageEntity;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.my.FaceAuthResultEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PayListEntity;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/** Server calls about users: the signed-in user's info, profiles, following. */
public interface UserApi {

    @GET("user/user-info")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Query("device_id") String deviceId);

    @GET("user/face-auth-result")
    Call<BaseEntity<FaceAuthResultEntity>> getFaceAuthResult(@Query("type") int type);

    /** status 1 follows, 0 unfollows. */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseEntity<String>> followUser(@Field("uid") String uid, @Field("status") int status);

    /** The signed-in user's friends: whom they follow that follow them back. */
    @GET("user/friend-list")
    Call<BaseEntity<List<InfoFlowPraiseEntity>>> getFriendList();

    @FormUrlEncoded
    @POST("user/remove-follower")
    Call<BaseEntity<String>> removeFollower(@Field("uid") String uid, @Field("type") int type,
                                            @Field("follower_id") int followerId);

    @GET("user/user-detail")
    Call<BaseEntity<CompanyActivityEntity.DataEntity>> getUserDetail(@Query("uid") String uid);

    @GET("user/person-articles")
    Call<BaseEntity<PayListEntity.DataEntity>> getPersonArticles(@Query("uid") String uid, @Query("page") int page,
                                                                 @Query("cursor") int cursor);

    /** The make-friends (dating) data of a profile. */
    @GET("user/make-friends-data")
    Call<BaseEntity<MakeFriendsData>> uid(@Query("uid") int uid);

    @FormUrlEncoded
    @POST("user/verify-red-packet-code")
    Call<BaseEntity<String>> verifyRedPacketCode(@Field("packet_id") int packetId, @Field("code") String code);

    /** type 0 puts uid on the signed-in user's blacklist, 1 takes them off. */
    @FormUrlEncoded
    @POST("user/blacklist")
    Call<BaseEntity<Void>> setBlacklist(@Field("type") String type, @Field("uid") String uid);

    /** A page of a content tab (type 1, 4 or 5) of uid's page, from cursor. */
    @GET("user/blend-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getBlendList(@Query("uid") int uid, @Query("type") int type,
                                                               @Query("cursor") String cursor);

    /** The pictures of uid's album. */
    @GET("user/album")
    Call<BaseEntity<List<AttachesEntity>>> getAlbum(@Query("uid") int uid);

    /** The signed-in user's remark name for uid (empty removes it). */
    @FormUrlEncoded
    @POST("user/set-remark")
    Call<BaseEntity<String>> setRemark(@Field("uid") int uid, @Field("remark") String remark);

    /** A page of the signed-in user's notices of type (1 pai, 2 threads), from the page-th one on. */
    @GET("user/tip-messages")
    Call<BaseEntity<List<ResultTipMessageEntity.TipMessage>>> getTipMessages(@Query("type") int type, @Query("page") String page);

    /** Clears the signed-in user's notices of type up to mid. */
    @FormUrlEncoded
    @POST("user/clear-tip-messages")
    Call<BaseEntity<String>> clearTipMessages(@Field("type") int type, @Field("mid") int mid);
}
