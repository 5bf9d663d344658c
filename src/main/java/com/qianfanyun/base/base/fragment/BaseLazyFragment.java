package com.qianfanyun.base.base.fragment;

import com.qianfanyun.base.BaseFragment;

/**
 * Fragment that loads its data only when first shown (resumed and not hidden), and reports each
 * later show and hide.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean loaded;
    private boolean visible;

    /** First time the page is shown. */
    public void onLazyLoad() {
    }

    public void initLazyData() {
    }

    /** Next page of a paged list (for lists that load on demand). */
    public void onLoadMore() {
    }

    /** Back to the top of the list and reload. */
    public void refreshList() {
    }

    /** The page is shown again after the first time. */
    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    /** The page's view is ready: a page that is already showing loads now. */
    public void prepareLoad() {
        if (isResumed() && !isHidden()) {
            changeVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            changeVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            changeVisible(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
        visible = false;
    }

    private void changeVisible(boolean nowVisible) {
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (!loaded) {
                loaded = true;
                onLazyLoad();
                initLazyData();
            } else {
                onUserVisible();
            }
            onFragmentVisible();
        } else {
            onUserInvisible();
            onFragmentInvisible();
        }
    }

    public void onFragmentVisible() {
    }

    public void onFragmentInvisible() {
    }
}
