package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponBean;
import com.qianfanyun.base.entity.CouponEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Server calls about the user's coupons. */
public interface CouponApi {

    @GET("coupon/coupon-list")
    Call<BaseEntity<CouponEntity>> getCouponList(@Query("type") int type, @Query("sort_type") int sortType,
                                                 @Query("page") int page);

    /** The coupon behind a scanned coupon url. */
    @GET("coupon/coupon-info")
    Call<BaseEntity<CouponBean>> getCouponInfo(@Query("url") String url);

    /** Marks the user's coupon as used (the merchant scanned it). */
    @FormUrlEncoded
    @POST("coupon/confirm-coupon")
    Call<BaseEntity<String>> confirmCoupon(@Field("url") String url, @Field("user_coupon_id") int userCouponId);

    /** ids: the selected coupon ids, comma-separated. */
    @FormUrlEncoded
    @POST("coupon/delete-coupons")
    Call<BaseEntity<String>> deleteCoupons(@Field("ids") String ids);

    /** The user's coupons used (type 2), deleted (3) or expired (4). */
    @GET("coupon/history-list")
    Call<BaseEntity<CouponEntity>> getCouponHistory(@Query("type") int type, @Query("page") int page);
}
