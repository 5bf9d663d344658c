package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** Calls of the home columns, and plain requests to a full address. */
public interface ApiService {

    /** A page of a channel's topic column: the topic's posts as modules, ext.topic its header. */
    @GET("channel/topic-column")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTopicData(@Query("tab_id") int tabId, @Query("channel_id") int channelId,
                                                               @Query("page") int page, @Query("cursor") String cursor,
                                                               @Query("select_name") String selectName, @QueryMap Map<String, Object> params);

    /** Fetches an address (e.g. a click-tracking link); the answer is not read. */
    @GET
    Call<Void> request(@Url String url);
}
