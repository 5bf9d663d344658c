/*
 * Inflates the subclass's layout, binds ButterKnife fields to it, and after the view exists lets
 * the subclass place the dialog window, then runs its three setup hooks in order.
 */
package com.qianfanyun.base.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * A dialog shown as a fragment: its view is getLayoutId(); initDialogWindow places the window;
 * then initView(), setListener() and initData() run.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutId();

    public void initDialogWindow(Dialog dialog) {
    }

    public void initView() {
    }

    public void setListener() {
    }

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding here sets the fields before initView and the later hooks read them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog() can be null, as when the fragment is not shown as a dialog; window setup is
        // then skipped but the hooks still run.
        if (getDialog() != null) {
            initDialogWindow(getDialog());
        }
        initView();
        setListener();
        initData();
    }
}
