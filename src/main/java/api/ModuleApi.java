package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Server calls that return a page of info-flow modules (discover page, a tribe's tab). */
public interface ModuleApi {

    @GET("module/request")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> request();

    @GET("module/tribe-tab-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeTabData(@Query("tribe_id") int tribeId, @Query("tab_id") String tabId,
                                                                  @Query("page") String page, @Query("cursor") String cursor);
}
