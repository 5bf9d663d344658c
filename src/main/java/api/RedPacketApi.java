package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Server calls about red packets. */
public interface RedPacketApi {

    /** The red packets shared by or to the user (mode picks which list), 5 a page. */
    @GET("red-packet/share-list")
    Call<BaseEntity<RedPacketShareEntity.DataBean>> getShareList(@Query("mode") int mode, @Query("page") int page);
}
