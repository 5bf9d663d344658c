package com.pelmevex.app101945.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The carrier one-click login page. That sign-in service is not rebuilt (AccountNavigator never
 * offers it), so the page only shows what it was opened with.
 */
public class OneClickLoginFragment extends Fragment {

    public static OneClickLoginFragment newInstance(Bundle args) {
        OneClickLoginFragment fragment = new OneClickLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StringBuilder text = new StringBuilder(getClass().getSimpleName());
        Bundle args = getArguments();
        if (args != null) {
            for (String key : args.keySet()) {
                text.append("\n").append(key).append(" = ").append(args.get(key));
            }
        }
        TextView view = new TextView(inflater.getContext());
        view.setPadding(32, 32, 32, 32);
        view.setText(text);
        return view;
    }
}
