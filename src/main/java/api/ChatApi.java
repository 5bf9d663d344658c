package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Server calls of the chat screens: wallet messages, nearby people, classified notices. */
public interface ChatApi {

    /** The user's wallet messages after the one with id lastId (0: from the newest), and the wallet's detail page. */
    @GET("wallet/message-list")
    Call<BaseEntity<Object>> getWalletMessages(@Query("last_id") String lastId);

    /**
     * Users near (longitude, latitude), nearest first; sex, age and distance filter (0: any); it
     * also records the asking user there.
     */
    @GET("chat/nearby")
    Call<BaseEntity<Object>> getNearby(@Query("longitude") String longitude, @Query("latitude") String latitude,
                                       @Query("sex") int sex, @Query("age") int age, @Query("distance") int distance,
                                       @Query("page") int page);

    /** The user's classified-info notices, a page at a time. */
    @GET("classify/notice-list")
    Call<BaseEntity<Object>> getClassifyNotices(@Query("page") int page);
}
