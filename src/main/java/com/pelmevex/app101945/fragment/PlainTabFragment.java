package com.pelmevex.app101945.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qianfanyun.base.base.fragment.BaseHomeFragment;

/**
 * A tab page that shows what it was opened with: its tab name (or its title) and its arguments.
 */
public abstract class PlainTabFragment extends BaseHomeFragment {
    public TextView textView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(32, 32, 32, 32);
        textView.setText(describe());
        return textView;
    }

    /**
     * The tab name on the first line, then one "key: value" line per argument.
     */
    public String describe() {
        Bundle args = getArguments();
        StringBuilder text = new StringBuilder();
        String name = args == null ? null : args.getString("top_tab_name", args.getString("title"));
        text.append(TextUtils.isEmpty(name) ? getClass().getSimpleName() : name);
        if (args != null) {
            for (String key : args.keySet()) {
                text.append('\n').append(key).append(": ").append(args.get(key));
            }
        }
        return text.toString();
    }

    public static <T extends PlainTabFragment> T withArguments(T fragment, Bundle bundle) {
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }
}
