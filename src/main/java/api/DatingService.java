package api;

import com.pelmevex.app101945.entity.home.DataEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Server calls of a user's dating home page. */
public interface DatingService {

    /** The page of user_id: header/feed modules (top, feed) and the chat state (ext). */
    @GET("dating/dating-home")
    Call<BaseEntity<DataEntity>> getDatingHome(@Query("user_id") String userId);

    /** Spends one unlock card to open the chat with user_id. */
    @FormUrlEncoded
    @POST("dating/unlock-chat")
    Call<BaseEntity<Object>> unlockChat(@Field("user_id") int userId);
}
