package com.pelmevex.app101945.util;

import android.app.Activity;

import com.pelmevex.app101945.MainTabActivity;

/**
 * Switches the running main screen to the tab of a module position.
 */
public class MainJumpHelper {

    public static void switchTab(Activity mainActivity, int position) {
        if (mainActivity instanceof MainTabActivity) {
            ((MainTabActivity) mainActivity).switchTab(position);
        }
    }
}
