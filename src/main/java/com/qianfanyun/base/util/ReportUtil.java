/*
 * Opens the report screen for a thread, pai post or circle. Each public method maps to the single
 * private open, which fills the same four extras and starts ReportActivity.
 */
package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmevex.app101945.activity.ReportActivity;

/**
 * Opens the report screen for a thread, pai post or circle. Extras: belong_type (1 thread, 2 pai,
 * 3 circle), belong_id, user_id (0 when not reporting a user), type (1 = the item itself).
 */
public class ReportUtil {

    /**
     * Values sent as the belong_type extra to tell the report screen what kind of item is
     * reported.
     */
    public static final int BELONG_THREAD = 1;
    public static final int BELONG_PAI = 2;
    public static final int BELONG_CIRCLE = 3;

    public static void reportThread(Context context, int tid, int authorId) {
        open(context, BELONG_THREAD, tid, authorId);
    }

    public static void reportPai(Context context, int paiId, int uid) {
        open(context, BELONG_PAI, paiId, uid);
    }

    public static void reportCircle(Context context, int circleId) {
        // A user id of 0 means no user is attached to this circle report.
        open(context, BELONG_CIRCLE, circleId, 0);
    }

    public static void reportCircleWithUser(Context context, int circleId, int uid) {
        open(context, BELONG_CIRCLE, circleId, uid);
    }

    private static void open(Context context, int belongType, int belongId, int userId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("belong_type", belongType);
        intent.putExtra("belong_id", belongId);
        intent.putExtra("user_id", userId);
        // The type extra is 1 on every path, marking the report as about the item itself.
        intent.putExtra("type", 1);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
