/*
 * Shows one tip bar at a time. show() first removes the bar it last added, then puts a new
 * white-on-grey TextView across the top of the current activity's decor view and keeps it in
 * tipView. dismiss() detaches that view from whatever parent holds it and forgets it. With no
 * current activity, show() only removes the old bar.
 */
package tip;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wangjing.utilslibrary.AppStateUtils;

/**
 * While the system permission prompt is up, shows at the top of the current screen why the
 * permission is asked for; dismiss() takes it away.
 */
public class PermissionTipManager {
    public static final PermissionTipManager INSTANCE = new PermissionTipManager();

    private TextView tipView;

    private PermissionTipManager() {
    }

    public void show(String reason) {
        dismiss();
        Activity activity = AppStateUtils.getCurrentActivity();
        if (activity == null) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText(reason);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#CC333333"));
        // Twelve density-independent pixels, for example 36 px on a screen of density 3.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, params);
        // Kept so that a later show() or dismiss() can find this bar and remove it.
        tipView = view;
    }

    public void dismiss() {
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
