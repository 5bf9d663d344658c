/*
 * Base for bottom-sheet style red-packet dialog fragments that sets up their window. Subclasses
 * get a transparent background, the RedPacketDialogTheme animations and no dimming. They also get
 * a window that does not block touches to what lies behind it. When a current activity is known,
 * the height is the screen height less 50dp and the status bar, plus the navigation bar height
 * when one is showing. Subclasses only provide their layout and views.
 */
package com.pelmevex.app101945.wedgit.dialog.RedPacketDialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.base.dialog.BaseDialogFragment;
import statusbar.StatusBarHelper;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.DeviceUtils;
import com.wangjing.utilslibrary.NavigationBarUtils;

public abstract class BaseRedPacketDialog extends BaseDialogFragment {

    @Override
    public void initDialogWindow(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Without a current activity the status bar height cannot be read, so the layout size is
        // left unchanged.
        if (AppStateUtils.getCurrentActivity() != null) {
            int statusBarHeight = StatusBarHelper.getStatusBarHeight(AppStateUtils.getCurrentActivity());
            // Example: a 2000px screen at density 3 with a 72px status bar gives 2000 − 150 − 72 =
            // 1778px. A visible 126px navigation bar raises this to 1904px.
            int winH = DensityUtils.getScreenHeight(getContext()) -
                    DensityUtils.dp2px(getContext(), 50) - statusBarHeight;
            if (DeviceUtils.hasNavigationBar() && NavigationBarUtils.isNavigationBarShowing(getContext())) {
                //有底部导航栏且正在显示时，高度再加上导航栏高度
                winH += NavigationBarUtils.getNavigationBarHeight(getContext());
            }
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, winH);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // FLAG_DIM_BEHIND is set, but with a dim amount of zero nothing behind the window is
        // darkened.
        params.dimAmount = 0;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.RedPacketDialogTheme);
        // With FLAG_NOT_TOUCH_MODAL, touches outside the window's bounds go to the windows behind
        // it instead of being taken by this dialog.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
