/*
 * Reports whether the user lets this app post notifications, asking NotificationManagerCompat for
 * the given context's package.
 */
package com.wangjing.utilslibrary;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Notification helpers. */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
