package com.pelmevex.app101945.fragment.circle;

import android.os.Bundle;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * The list of branches (tribes), shown to a user who is not signed in.
 */
public class ZhiBuListFragment extends PlainTabFragment {

    public static ZhiBuListFragment newInstance(boolean isInMainTab) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", isInMainTab);
        return withArguments(new ZhiBuListFragment(), bundle);
    }
}
