package com.qianfanyun.base.base.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * A main-tab page. It carries the tab's configured Module; the tab bar asks it to scroll to the
 * top and refresh when its tab is tapped again.
 */
public abstract class BaseHomeFragment extends BaseLazyFragment {

    protected Module module;

    /** Keeps the tab's module; it is shown now if the page's views exist, else once they do. */
    public void setModule(Module module) {
        this.module = module;
        if (getView() != null) {
            showModule(module);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (module != null) {
            showModule(module);
        }
    }

    public Module getModule() {
        return module;
    }

    /** Applies the tab's module (title bar, colours) to the page's views. */
    public void showModule(Module module) {
    }

    /** Shows the page title the tab was configured with; an empty title leaves the view as it is. */
    public void setPageTitle(TextView titleView, String pageTitle) {
        if (titleView != null && !TextUtils.isEmpty(pageTitle)) {
            titleView.setText(pageTitle);
        }
    }

    public void scrollToTop() {
    }

    public void scrollToTopAndRefresh() {
    }

    public void smoothScrollToTopAndRefresh() {
        scrollToTopAndRefresh();
    }

    /** The tab of this page was tapped twice. */
    public void onDoubleClick() {
        scrollToTopAndRefresh();
    }

    @Override
    public void onFragmentVisible() {
        onPageShow();
    }

    @Override
    public void onFragmentInvisible() {
        onPageHide();
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }
}
