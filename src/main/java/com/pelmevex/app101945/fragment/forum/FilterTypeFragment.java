/*
 * Shows a page whose only content is the integer position it was created with, written as text
 * into tv_text.
 */
package com.pelmevex.app101945.fragment.forum;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.BaseFragment;

public class FilterTypeFragment extends BaseFragment {
    @BindView(R.id.tv_text)
    TextView tv_text;

    public static FilterTypeFragment newInstance(int position) {
        FilterTypeFragment fragment = new FilterTypeFragment();
        Bundle args = new Bundle();
        // Stored under the key POSITION, which init reads back.
        args.putInt("POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // Nothing is loaded, so the inherited loading view is dismissed right away.
        loadingView.dismissLoadingView();
        if (getArguments() != null) {
            // Example: newInstance(3) shows "3". Without the key, getInt gives 0.
            int position = getArguments().getInt("POSITION");
            tv_text.setText("" + position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_type;
    }
}
