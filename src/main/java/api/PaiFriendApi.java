package api;

import com.pelmevex.app101945.entity.NoticeEntity;
import com.pelmevex.app101945.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app101945.entity.pai.PaiFriendMeetEntity;
import com.pelmevex.app101945.entity.pai.PaiHiEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Server calls about making friends: meeting cards, pairing, greetings. */
public interface PaiFriendApi {

    /** The greeting texts the user may send to uid. */
    @GET("pai-friend/hi-list")
    Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> getHiList(@Query("uid") int uid);

    /** Sends the greeting textId to uid; message, when set, is also sent to uid over IM. */
    @FormUrlEncoded
    @POST("pai-friend/send-hi")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> sendHi(@Field("uid") int uid, @Field("text_id") int textId,
                                                       @Field("type") int type);

    /** The make-friends tab's page of people (type 0 recommended, 1 goddesses): head modules and one feed row a user. */
    @GET("pai-friend/make-friends")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getMakeFriends(@Query("type") int type, @Query("page") int page);

    @FormUrlEncoded
    @POST("pai-friend/upload-location")
    Call<BaseEntity<NoticeEntity.NoticeEntityData>> uploadLocation(@Field("longitude") String longitude,
                                                                   @Field("latitude") String latitude);

    @GET("pai-friend/meet-list")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getPaiMeetList(@Query("page") int page,
                                                                           @Query("last_uid") int lastUid);

    /** The meeting cards again from the start, after the user asked for a refresh. */
    @GET("pai-friend/meet-list-again")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getPaiMeetListAgain(@Query("page") int page);

    /** type is the user's choice on uid's card; refresh 2 after a refresh, else 1. */
    @FormUrlEncoded
    @POST("pai-friend/choose-pair")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> choosePair(@Field("uid") int uid, @Field("type") int type,
                                                                          @Field("source") int source,
                                                                          @Field("refresh") int refresh);

    @GET("pai-friend/friend-choose")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> getFriendChoose(@Query("uid") int uid, @Query("type") int type,
                                                                               @Query("position") int position,
                                                                               @Query("refresh") int refresh);
}
