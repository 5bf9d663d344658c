package com.pelmevex.app101945.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelmevex.app101945.wedgit.StateLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog shown as a fragment: it inflates getLayoutId(), binds the ButterKnife fields, then
 * runs the data, view and listener hooks (data first: a dialog's view hook hands on what its data
 * hook made); the window hook runs once the dialog is shown. The
 * hooks carry the names the dialogs of each version use.
 */
public abstract class BaseDialog extends DialogFragment {
    private Unbinder unbinder;
    private StateLayout statusView;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void bindListeners() {
    }

    protected void updateView() {
    }

    protected void setDialogSize(Dialog dialog) {
    }

    protected void configWindow(Dialog dialog) {
    }

    protected void setupWindow(Dialog dialog) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content sits in a frame with the status overlay (hidden until used) above it.
        FrameLayout root = new FrameLayout(inflater.getContext());
        View view = inflater.inflate(getLayoutId(), root, false);
        root.addView(view);
        statusView = new StateLayout(inflater.getContext());
        root.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        unbinder = ButterKnife.bind(this, view);
        return root;
    }

    /** The loading / failed / message overlay over the content; its layout params are FrameLayout's. */
    public StateLayout getStatusView() {
        return statusView;
    }

    public StateLayout getStateLayout() {
        return statusView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initViews();
        initListener();
        bindListeners();
        updateView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            setDialogSize(dialog);
            configWindow(dialog);
            setupWindow(dialog);
        }
    }

    /**
     * Closes the dialog as the support library's DialogFragment, which these dialogs were written
     * on, did: the window goes at once and Android posts its dismiss listener, so onDismiss runs
     * after the caller's code (androidx's DialogFragment runs it inside dismiss()).
     */
    @Override
    public void dismiss() {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
