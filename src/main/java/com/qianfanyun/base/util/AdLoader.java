package com.qianfanyun.base.util;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's slot loader (ad services are not rebuilt here): no ad is ever shown,
 * so every show reports loadFail and the caller drops the slot.
 */
public class AdLoader {

    public interface AdListener {
        void loadFail();

        void onAdShow();

        void onClick();

        void onClose();
    }

    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    /** Would fill container with the ad of slot adId; there is no ad service. */
    public void show(Context context, String adId, ViewGroup container, AdListener listener) {
        listener.loadFail();
    }

    public void release() {
    }
}
