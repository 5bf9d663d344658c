/*
 * Turns one location request into a BaiduEntity: the client is started, the shared
 * location.LocationHelper does the lookup, and whichever answer arrives stops the client and hands
 * the callback one entity. requestLocation and locate make the same call as startLocation.
 */
package com.pelmevex.app101945.util;

import com.baidu.location.LocationClient;
import com.pelmevex.app101945.entity.BaiduEntity;
import com.qianfanyun.base.entity.LocationResultEntity;
import com.wangjing.utilslibrary.AppStateUtils;

import location.LocationListener;

/**
 * The older screens' one-shot location request: hands on to location.LocationHelper and answers
 * in the Baidu shape (error code 61 with the position, or 62 with Double.MIN_VALUE coordinates).
 */
public class LocationHelper {

    public interface LocationCallback {
        void response(BaiduEntity baiduEntity);
    }

    public void startLocation(final LocationClient client, final LocationCallback callback) {
        // The client runs only while the request is open; both listener outcomes stop it before
        // calling back.
        client.start();
        location.LocationHelper.getInstance().startLocation(AppStateUtils.getContext(), new LocationListener() {
            @Override
            public void locationSuccess(LocationResultEntity result) {
                client.stop();
                callback.response(entity(61, result.getLatitude(), result.getLongitude()));
            }

            @Override
            public void locationError(String errorMessage) {
                client.stop();
                // On failure the coordinates are Double.MIN_VALUE, the smallest positive double
                // rather than a negative number, so error code 62 is what marks them as no
                // position.
                callback.response(entity(62, Double.MIN_VALUE, Double.MIN_VALUE));
            }
        });
    }

    public void requestLocation(LocationClient client, LocationCallback callback) {
        startLocation(client, callback);
    }

    public void locate(LocationClient client, LocationCallback callback) {
        startLocation(client, callback);
    }

    private static BaiduEntity entity(int errorCode, double latitude, double longitude) {
        BaiduEntity entity = new BaiduEntity();
        entity.setErrorCode(errorCode);
        entity.setLatitude(latitude);
        entity.setLongitude(longitude);
        return entity;
    }
}
