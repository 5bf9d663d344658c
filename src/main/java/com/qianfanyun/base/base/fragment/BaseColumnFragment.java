package com.qianfanyun.base.base.fragment;

import android.view.View;

import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * A column page inside a main-tab page. The hosting page asks it for its name, scroll view,
 * header height and floating entrance, and tells it about shows, module changes and tab taps.
 */
public abstract class BaseColumnFragment extends BaseHomeFragment {

    public String getPageTag() {
        return getColumnName();
    }

    public String getColumnName() {
        return module == null ? "" : module.getTab_name();
    }

    public View getScrollView() {
        return null;
    }

    public View getHeaderView() {
        return null;
    }

    public int getHeaderHeight() {
        return 0;
    }

    public int getContentHeight() {
        return 0;
    }

    public FloatEntrance getFloatEntrance() {
        return module == null ? null : module.getFloat_entrance();
    }

    /** Drops the page's cached data. */
    public void clearCache() {
    }

    @Override
    public void onPageShow() {
        onPageShown();
        onPageVisible();
    }

    public void onPageShown() {
    }

    public void onPageVisible() {
    }

    @Override
    public void showModule(Module module) {
        onSkinModuleChanged(module);
        applyModule(module);
    }

    public void onSkinModuleChanged(Module module) {
    }

    public void applyModule(Module module) {
    }

    /** The column's tab was tapped while shown. */
    public void onTabReselected() {
    }

    @Override
    public void onDoubleClick() {
        onTabDoubleTapped();
    }

    public void onTabDoubleTapped() {
        scrollToTopAndRefresh();
    }
}
