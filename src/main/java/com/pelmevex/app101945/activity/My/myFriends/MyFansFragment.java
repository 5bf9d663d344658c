/*
 * Inflates fragment_my_fans without attaching it to the container, then binds the swipe-refresh
 * and list fields to that view through ButterKnife. Nothing here loads data or sets an adapter.
 */
package com.pelmevex.app101945.activity.My.myFriends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app101945.R;

import butterknife.ButterKnife;

/** The older build's fans list, which nothing shows: its layout with the views its binding names. */
public class MyFansFragment extends Fragment {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_fans, container, false);
        // Binds against the inflated view, since the fragment's own view isn't available until
        // onCreateView returns.
        ButterKnife.bind(this, view);
        return view;
    }
}
