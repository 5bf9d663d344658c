package com.qianfanyun.base.base.fragment;

import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * A lazily loaded page inside a ScrollableLayout: onDataReady() once its view exists,
 * onFragmentHidden() each time it goes out of sight.
 */
public abstract class BaseScrollFragment extends BaseLazyFragment {

    @Override
    public void init() {
        onDataReady();
    }

    public void onDataReady() {
    }

    @Override
    public void onUserInvisible() {
        onFragmentHidden();
    }

    public void onFragmentHidden() {
    }

    /** The failed page's retry was tapped. */
    public void onRetry() {
    }

    public void onRefresh() {
    }

    public void onSkinChanged(Module module) {
    }
}
