package im;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.util.NotificationHelper;
import com.wangjing.utilslibrary.AppStateUtils;

/** Shows new chat messages as notifications while the app is in the background, and clears
 * them when it comes back. */
public class ImNotifier {

    public static final ImNotifier INSTANCE = new ImNotifier();

    private boolean started;

    public void onAppStarted() {
        started = true;
    }

    public void onAppResumed() {
        if (started) {
            started = false;
            NotificationHelper.onAppForeground();
        }
    }

    public void onNewMessage(QfMessage message) {
        if (!AppStateUtils.isForeground()) {
            NotificationHelper.notifyMessage(message, AppStateUtils.getContext());
        }
    }
}
