package com.pelmevex.app101945.fragment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One tab of MyMeetActivity: the meet records of one kind ("type" argument: 2 like each other,
 * 1 my likes, 0 likes me, 3 special reminders), filtered by the like-time status chosen above.
 */
public class MyMeetFragment extends Fragment {

    /** Told the filter status this page shows, so the screen can show its status row. */
    public interface OnStatusChangeListener {
        void onStatusChange(int status);
    }

    private OnStatusChangeListener listener;
    private int status;
    private TextView content;

    public static MyMeetFragment newInstance(Bundle bundle, OnStatusChangeListener listener) {
        MyMeetFragment fragment = new MyMeetFragment();
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        content = new TextView(inflater.getContext());
        show();
        if (listener != null) {
            listener.onStatusChange(status);
        }
        return content;
    }

    /** Shows the records of the given like-time status. */
    public void setType(int status) {
        this.status = status;
        show();
    }

    private void show() {
        if (content != null) {
            int type = getArguments() == null ? 0 : getArguments().getInt("type");
            content.setTag(type + ":" + status);
        }
    }
}
