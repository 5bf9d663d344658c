package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Server calls of the classified-info sheet (ClassifyBottomSheetDialog). */
public interface ClassifyApi {

    /** Moves the info to the head of its list. */
    @FormUrlEncoded
    @POST("classify/refresh-info")
    Call<BaseEntity<Void>> refreshInfo(@Field("info_id") int infoId);

    /** top 1 pins the info at place (location, position), 0 takes it from there. */
    @FormUrlEncoded
    @POST("classify/top-info")
    Call<BaseEntity<Void>> topInfo(@Field("info_id") int infoId, @Field("location") int location,
                                   @Field("position") int position, @Field("top") int top);
}
