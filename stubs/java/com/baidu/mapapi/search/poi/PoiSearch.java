// Stand-in for the Baidu map SDK's place search (not served; needs Baidu's servers): asks the app's
// backend (map/poi-search, over http.HttpClient) for the places near a point whose name or address
// holds the keyword, and hands the page (with its number and the page count) to the listener on the main thread, as the SDK does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import http.HttpClient;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class PoiSearch {

    interface PlaceApi {
        @GET("map/poi-search")
        Call<BaseEntity<Object>> search(@Query("keyword") String keyword, @Query("latitude") double latitude,
                                        @Query("longitude") double longitude, @Query("radius") int radius,
                                        @Query("page") int page, @Query("size") int size);
    }

    private OnGetPoiSearchResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (option.location == null) {
            return false;
        }
        new Thread(() -> {
            List<PoiInfo> places = new ArrayList<>();
            int total = 0;
            try {
                BaseEntity<Object> answer = HttpClient.getInstance().create(PlaceApi.class).search(option.keyword,
                        option.location.latitude, option.location.longitude, option.radius, option.pageNum, option.pageCapacity)
                        .execute().body();
                if (answer != null && answer.getRet() == 0) {
                    JSONObject found = JSON.parseObject(JSON.toJSONString(answer.getData()));
                    total = found.getIntValue("total");
                    for (Object item : found.getJSONArray("list")) {
                        JSONObject place = (JSONObject) item;
                        PoiInfo info = new PoiInfo();
                        info.uid = place.getString("uid");
                        info.name = place.getString("name");
                        info.address = place.getString("address");
                        info.location = new LatLng(place.getDoubleValue("latitude"), place.getDoubleValue("longitude"));
                        places.add(info);
                    }
                }
            } catch (Exception e) {
                places = new ArrayList<>();
            }
            final PoiResult result = new PoiResult(places, option.pageNum, (total + option.pageCapacity - 1) / option.pageCapacity);
            main.post(() -> {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            });
        }).start();
        return true;
    }

    /**
     * Only drops the listener, so a search still running delivers nothing. Baidu's destroy
     * releases the search itself.
     */
    public void destroy() {
        listener = null;
    }
}
