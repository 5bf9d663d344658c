/*
 * Implemented by the app and installed with QfRouter.setProvider; QfRouter forwards each of its
 * calls here unchanged.
 */
package router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.router.QfRouterClass;

import callback.ResultCallback;

/** What the app supplies to the router: its screens and its jumps (see MyApplication.initRouter). */
public interface RouterProvider {

    void jumpToChat(Context context, int chatType, String from, String hxid, String pic, int fromType, String name);

    Intent getJumpIntent(Context context, String url, Bundle bundleGo);

    void pickMapAddress(Context context, String address, String latitude, String longitude, boolean convertLocation,
                        String title, ResultCallback<MapAddressResultData> callback);

    /**
     * May return null: QfRouter then gives a null intent and isActivityOf returns false.
     */
    Class getRouterClass(QfRouterClass routerType);

    /**
     * The int is returned to QfRouter.jumpUrl's caller as is.
     */
    int jumpUrl(Context context, String url, Boolean showToast);

    void jumpToThread(Context context, String url, int threadID, int index);
}
