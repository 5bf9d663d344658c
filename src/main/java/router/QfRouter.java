package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.router.QfRouterClass;

import callback.ResultCallback;

/** Opens the app's screens by name for code that can't reference them, via the app's provider. */
public class QfRouter {

    private static RouterProvider provider;

    public static void setProvider(RouterProvider routerProvider) {
        provider = routerProvider;
    }

    public static RouterProvider getProvider() {
        return provider;
    }

    /** The class the app maps the name to, or null. */
    public static Class getRouterClass(QfRouterClass routerClass) {
        return provider == null ? null : provider.getRouterClass(routerClass);
    }

    /** True when the activity is the screen mapped to the name. */
    public static boolean isActivityOf(Activity activity, QfRouterClass routerClass) {
        Class cls = getRouterClass(routerClass);
        return activity != null && cls != null && cls.isInstance(activity);
    }

    /** An intent for the named screen, or null when the app has no such screen. */
    public static Intent getIntent(Context context, QfRouterClass routerClass) {
        Class cls = getRouterClass(routerClass);
        return cls == null ? null : new Intent(context, cls);
    }

    public static void jumpToChat(Context context, int chatType, String from, String hxid, String pic, int fromType, String name) {
        provider.jumpToChat(context, chatType, from, hxid, pic, fromType, name);
    }

    public static Intent getJumpIntent(Context context, String url, Bundle bundle) {
        return provider.getJumpIntent(context, url, bundle);
    }

    public static void pickMapAddress(Context context, String address, String latitude, String longitude,
                                      boolean convertLocation, String title, ResultCallback<MapAddressResultData> callback) {
        provider.pickMapAddress(context, address, latitude, longitude, convertLocation, title, callback);
    }

    public static int jumpUrl(Context context, String url, Boolean showToast) {
        return provider.jumpUrl(context, url, showToast);
    }

    public static void jumpToThread(Context context, String url, int threadID, int index) {
        provider.jumpToThread(context, url, threadID, index);
    }
}
