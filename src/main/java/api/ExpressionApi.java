package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Server calls about the user's collected expressions (pictures kept to send again). */
public interface ExpressionApi {

    /** Whether the picture at url is in the user's collection (status 1) or not (0). */
    @GET("expression/collection-state")
    Call<BaseEntity<ExpressionCollectionState>> getCollectionState(@Query("url") String url);

    /** Adds the picture at url to the user's collection. */
    @FormUrlEncoded
    @POST("expression/add")
    Call<BaseEntity<EveryBigSmileExpression>> addExpression(@Field("url") String url);
}
