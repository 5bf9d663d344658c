package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;
import com.pelmevex.app101945.entity.packet.ReceiveRedPacketEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/** Server calls about red packets. */
public interface RedPacketApi {

    /** The red packets shared by or to the user (mode picks which list), 10 a page. */
    @GET("red-packet/share-list")
    Call<BaseEntity<RedPacketShareEntity.DataBean>> getShareList(@Query("mode") int mode, @Query("page") int page);

    /** The activity red packets the user received, 10 a page. */
    @GET("red-packet/activity-list")
    Call<BaseEntity<List<EnvelopeDetail>>> getActivityList(@Query("page") int page);

    /** Claims a share of red packet pid: the answer's status and text say what came of it. */
    @FormUrlEncoded
    @POST("red-packet/receive")
    Call<BaseEntity<ReceiveRedPacketEntity.DataEntity>> receive(@Field("pid") String pid);
}
