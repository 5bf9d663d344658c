package com.qianfanyun.base.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * Stand-in for the page ad slots: ad services are not rebuilt here, so adEnabled is false and no
 * ad is ever shown.
 */
public class AdUtil {

    public static boolean adEnabled = false;

    /** Would fill container with the ad of the given modules and slot; there is no ad service. */
    public static void showAd(Activity activity, List<ModuleItemEntity> modules, ViewGroup container, String slot) {
    }

    /** Removes an ad view from its parent. */
    public static void destroyAd(View adView) {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
