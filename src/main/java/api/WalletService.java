package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.pelmevex.app101945.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app101945.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app101945.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app101945.entity.gift.GiftSendApiEntity;
import com.pelmevex.app101945.entity.reward.RewardListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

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

    /** A page of the records of money (type 0), reward money (1) or gold (2), newest first. */
    @GET("wallet/asset-list")
    Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> getAssetList(@Query("type") int type, @Query("page") int page);

    /** A page of the money others gave the user. */
    @GET("wallet/reward-list")
    Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> getRewardList(@Query("page") int page);

    /** A page of the rewards given to a thread (type 1) or pai (2): money and gifts, ten a page. */
    @GET("wallet/target-rewards")
    Call<BaseEntity<RewardListEntity.DataEntity>> getTargetRewards(@Query("target_id") int targetId, @Query("type") int type,
            @Query("page") int page);

    /** Puts amount (yuan) into num red packets for the target; the answer is the order to pay. */
    @FormUrlEncoded
    @POST("wallet/send-red-packet")
    Call<BaseEntity<String>> sendRedPacket(@Field("target_type") int targetType, @Field("target_id") int targetId,
            @Field("amount") String amount, @Field("num") int num, @Field("message") String message);

    /** Pays the order; the answer is the payment's result code (9000 paid). */
    @FormUrlEncoded
    @POST("wallet/pay-order")
    Call<BaseEntity<Integer>> payOrder(@Field("order_id") String orderId);
}
