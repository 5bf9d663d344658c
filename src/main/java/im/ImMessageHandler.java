/*
 * Shows the server's refusal reason as a short toast on whichever activity is on top; nothing
 * shows without a top activity or a reason, and the message itself goes unused.
 */
package im;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.wangjing.utilslibrary.AppStateUtils;

/** Tells the user why the server refused a chat message. */
public class ImMessageHandler {

    public static final ImMessageHandler INSTANCE = new ImMessageHandler();

    public void handle(QfMessage message, final String reason) {
        final Activity activity = AppStateUtils.getTopActivity();
        if (activity == null || TextUtils.isEmpty(reason)) {
            return;
        }
        // Toast needs the main thread, so handle may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
