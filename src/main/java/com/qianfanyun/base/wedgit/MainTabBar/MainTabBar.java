package com.qianfanyun.base.wedgit.MainTabBar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.qianfanyun.base.wedgit.doubleclick.DoubleTapRelativeLayout;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

/**
 * The title bar of a main-tab page: shows its module's tab name on the app's main colour; a double
 * tap is reported to the page (scroll to top).
 */
public class MainTabBar extends DoubleTapRelativeLayout {

    private final TextView titleView;
    private Module module;

    public MainTabBar(Context context) {
        this(context, null);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleView, params);
        setBackgroundColor(ConfigHelper.getColorMainInt(context));
    }

    public void setModule(Module module) {
        this.module = module;
        refresh();
    }

    public void setConfig(Module module) {
        setModule(module);
    }

    /** Shows the module again (after a login change or a config update). */
    public void refresh() {
        String title = module == null ? null : module.getTab_name();
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        setBackgroundColor(ConfigHelper.getColorMainInt(getContext()));
    }

    /** The bar's title, which a page may set and take taps on (a list's chosen period). */
    public TextView getTitleView() {
        return titleView;
    }

    public void refreshUserInfo() {
        refresh();
    }
}
