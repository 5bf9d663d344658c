/*
 * Sets up a page fragment's view and lifecycle hooks. onAttach stores the context, onCreateView
 * wraps the subclass layout in a frame with a full-size overlay on top, and onViewCreated runs the
 * subclass hooks; onDestroyView releases the field bindings. A subclass must override getLayoutId
 * or getLayoutResId, because the default 0 names no layout and inflating it fails.
 */
package com.qianfanyun.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page fragment: inflates getLayoutId() (or getLayoutResId()) under a LoadingView overlay,
 * binds ButterKnife fields, then calls init(), initView() and initData() once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * mContext and context hold the same attached context; both stay null until onAttach runs.
     */
    protected Context mContext;
    protected Context context;
    /**
     * rootView and viewRoot both point at the inflated layout, not at the wrapping frame handed
     * back to the system.
     */
    protected View rootView;
    protected View viewRoot;
    protected LoadingView loadingView;
    protected LoadingView mLoadingView;
    /** The same overlay under the names the older fragments use. */
    protected LoadingView statusView, statusLayout, placeholderView;
    private Unbinder unbinder;

    /**
     * Falls back to getLayoutResId, so a subclass can override either one; an override of
     * getLayoutId wins.
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /** View-ready hooks, called in this order once the view exists. */
    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        mContext = ctx;
        context = ctx;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // Passing the frame as parent with false resolves the layout's params as FrameLayout
        // params without attaching it; addView then attaches it once.
        View content = inflater.inflate(getLayoutId(), frame, false);
        frame.addView(content);
        // Added after the content so it draws above it and fills the frame.
        loadingView = new LoadingView(inflater.getContext());
        mLoadingView = loadingView;
        statusView = statusLayout = placeholderView = loadingView;
        frame.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView = content;
        viewRoot = content;
        // Binds against the frame rather than the content, so views in both the layout and the
        // overlay can be found.
        unbinder = ButterKnife.bind(this, frame);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView a no-op.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Puts fragment in this fragment's place (the same container). */
    public void switchFragment(Fragment fragment) {
        // getParentFragmentManager throws when the fragment is detached, hence the isAdded guard;
        // commitAllowingStateLoss lets the swap run even after state is saved.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().replace(getId(), fragment).commitAllowingStateLoss();
        }
    }
}
