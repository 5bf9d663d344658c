package com.pelmevex.app101945.util;

import android.app.Activity;

import com.pelmevex.app101945.activity.Setting.young.ResetYoungModePasswordActivity;
import com.pelmevex.app101945.activity.Setting.young.SetYoungModePasswordActivity;
import com.pelmevex.app101945.activity.Setting.young.VerifyGuardianInfoActivity;
import com.wangjing.utilslibrary.AppStateUtils;

/**
 * Young mode (guardian-controlled base function mode) steps shared by its screens.
 */
public class YoungModeUtil {

    /**
     * The young mode password was confirmed and stored: the earlier screens of the set/reset flow
     * (first entry, guardian check) are closed.
     */
    public static void onPasswordSaved() {
        finish(AppStateUtils.getActivity(SetYoungModePasswordActivity.class));
        finish(AppStateUtils.getActivity(ResetYoungModePasswordActivity.class));
        finish(AppStateUtils.getActivity(VerifyGuardianInfoActivity.class));
    }

    private static void finish(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
