/*
 * Shows a single centred TextView as the whole tab and writes the module's tab name into it when
 * showModule is called.
 */
package com.qianfan.classifyinfolib.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * The classified-info main tab ("category_message_native"), in its plainest form: it shows the
 * tab's name.
 */
public class ClassifyHomeFragment extends BaseHomeFragment {

    private TextView titleView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // showModule writes into this view, so it has to run after onCreateView.
        titleView = new TextView(inflater.getContext());
        titleView.setGravity(Gravity.CENTER);
        return titleView;
    }

    @Override
    public void showModule(Module module) {
        // A null module clears the text.
        titleView.setText(module == null ? "" : module.getTab_name());
    }
}
