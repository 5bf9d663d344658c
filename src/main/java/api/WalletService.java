package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.pelmevex.app101945.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app101945.entity.gift.GiftSendApiEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** Server calls about the user's wallet. */
public interface WalletService {

    @GET("wallet/wallet-detail")
    Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> getWalletDetail();

    /** The gifts that can be sent and the user's gold balance. */
    @GET("wallet/gift-list")
    Call<BaseEntity<GiftDialogApiEntity.DataEntity>> getGiftList();

    /**
     * Sends count of gift gid, paid in gold, to toUid for the target (type, targetId, fid). The
     * server decides: is_pay 1 when the gold was taken, else an order to pay; ret 815 when the
     * gold is not enough.
     */
    @FormUrlEncoded
    @POST("wallet/send-gift")
    Call<BaseEntity<GiftSendApiEntity.DataEntity>> sendGift(@Field("gid") String gid, @Field("count") int count,
            @Field("type") int type, @Field("targetId") int targetId, @Field("toUid") int toUid, @Field("fid") int fid);
}
