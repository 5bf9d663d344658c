package popup;

import android.widget.PopupWindow;

/** The one popup a page shows over its content at a time, so scrolling can close it. */
public class PopupManager {

    private static final PopupManager instance = new PopupManager();
    private PopupWindow popupWindow;

    public static PopupManager getInstance() {
        return instance;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
