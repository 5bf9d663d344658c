package api;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/** The site's base settings (switches and modes the app reads through AccountManager). */
public interface SettingApi {

    @GET("site/base-setting")
    Call<BaseEntity<JSONObject>> getBaseSetting();
}
