package com.pelmevex.app101945.fragment.circle;

import android.os.Bundle;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * A branch (tribe) page for a signed-in user: the user's branch, or branch tid.
 */
public class DangZhiBuFragment extends PlainTabFragment {

    public static DangZhiBuFragment newInstance(boolean isInMainTab) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", isInMainTab);
        return withArguments(new DangZhiBuFragment(), bundle);
    }

    public static DangZhiBuFragment newInstanceWithId(int tid, boolean isInMainTab) {
        DangZhiBuFragment fragment = newInstance(isInMainTab);
        fragment.getArguments().putInt("tid", tid);
        return fragment;
    }
}
