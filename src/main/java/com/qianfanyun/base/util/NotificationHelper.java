/*
 * Shows system notifications for received chat messages. There is one notification per sender,
 * titled with the sender's nickname or id and summarised by message type, and tapping it opens the
 * app's launch screen. It also clears the app's notifications when the app comes to the front, and
 * asks chat lists to reload through the event bus.
 */
package com.qianfanyun.base.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.wangjing.utilslibrary.AppStateUtils;

/**
 * System notifications for chat messages.
 */
public class NotificationHelper {

    public static final String CHANNEL_ID = "chat_message";

    /** Shows one notification per sender for a received chat message; tapping it opens the app. */
    public static void notifyMessage(QfMessage message, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later a notification needs its channel. Creating a channel that
            // already exists does not make a second one, so calling this on every message is
            // harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Falls back to the raw sender id when the message carries no nickname extra.
        String title = message.getStringExt("from_nickname");
        if (TextUtils.isEmpty(title)) {
            title = message.getFrom();
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launch intent, the notification still shows but does nothing when tapped.
        // FLAG_IMMUTABLE is required for pending intents on Android 12 and later.
        PendingIntent pending = launch == null ? null
                : PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(summary(message))
                .setAutoCancel(true)
                .setContentIntent(pending);
        // The notification id is the hash of the sender, so a new message from the same sender
        // replaces the earlier one. A null sender becomes "null", so all such messages share one
        // id.
        manager.notify(String.valueOf(message.getFrom()).hashCode(), builder.build());
    }

    /**
     * Types 2 to 5 get fixed bracketed labels for picture, voice, video and location. Any other
     * type shows the message's own text.
     */
    private static String summary(QfMessage message) {
        switch (message.getType()) {
            case 2:
                return "[图片]";
            case 3:
                return "[语音]";
            case 4:
                return "[视频]";
            case 5:
                return "[位置]";
            default:
                return message.getContent();
        }
    }

    /** The app came to the front: its chat notifications are no longer needed. */
    public static void onAppForeground() {
        NotificationManager manager = (NotificationManager) AppStateUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // cancelAll removes every notification this app has posted, not only the chat ones.
            manager.cancelAll();
        }
    }

    /** A message from the service account came in: the chat lists reload. */
    public static void refreshServiceMessages() {
        // Throws IllegalStateException when the app has not yet handed EventBusBridge its bus.
        EventBusBridge.INSTANCE.post(new RefreshChatEvent());
    }
}
