package com.pelmevex.app101945.classify.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevex.app101945.classify.entity.ClassifyBottomEntity;

/**
 * First page of ClassifyBottomSheetDialog: what can be done to the info. Refresh and top ask the
 * sheet (messages 1 and 2) for its second page in that mode; cancel (message 0) closes the sheet.
 */
public class ClassifyManagerFragment extends Fragment {

    private Handler handler;

    public static ClassifyManagerFragment newInstance(Bundle bundle, Handler handler) {
        ClassifyManagerFragment fragment = new ClassifyManagerFragment();
        fragment.setArguments(bundle);
        fragment.handler = handler;
        return fragment;
    }

    /** The sheet now acts on another info; the page, rebuilt from its arguments, keeps it. */
    public void setBottomEntity(ClassifyBottomEntity bottomEntity) {
        if (getArguments() != null) {
            getArguments().putSerializable("bottomEntity", bottomEntity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        String[] actions = {"取消", "刷新", "置顶"};
        for (int what : new int[]{1, 2, 0}) {
            page.addView(ClassifyRefreshFragment.row(page, actions[what], handler, what));
        }
        return page;
    }
}
