package com.pelmevex.app101945.activity.Pai;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app101945.activity.Chat.BaiduMapActivity;
import com.qianfanyun.base.entity.MapAddressResultData;

import callback.DataCallback;
import callback.ResultCallback;

/**
 * Picks an address on the map screen, starting at the given place. The callback waits for the
 * place picked there.
 */
public class MapAddressPicker {

    public static ResultCallback<MapAddressResultData> pendingCallback;

    public static void pick(Context context, String address, String latitude, String longitude, boolean convertLocation, String title, ResultCallback<MapAddressResultData> callback) {
        pendingCallback = callback;
        Intent intent = new Intent(context, BaiduMapActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("convert_location", convertLocation);
        intent.putExtra("title", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The list pages' form: the place's coordinates first, then its name. */
    public static void pick(Context context, String latitude, String longitude, String address, boolean convertLocation, String title, DataCallback<MapAddressResultData> callback) {
        pick(context, address, latitude, longitude, convertLocation, title, (ResultCallback<MapAddressResultData>) callback::getData);
    }

    /** The forum editor's form: opens at the given place; source says which page asks. */
    public static void chooseAddress(Context context, String latitude, String longitude, int source, DataCallback<MapAddressResultData> callback) {
        pick(context, "", latitude, longitude, true, "", (ResultCallback<MapAddressResultData>) callback::getData);
    }

    /** The chat's form: opens at a place given as latitude, longitude and address. */
    public static void open(Context context, String latitude, String longitude, String address, boolean convertLocation, String title, DataCallback<MapAddressResultData> callback) {
        pick(context, latitude, longitude, address, convertLocation, title, callback);
    }
}
