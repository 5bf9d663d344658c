package com.pelmevex.app101945.fragment;

import android.os.Bundle;

/**
 * The short video tab; type says where it is shown (StaticUtil.ShortVideoFragment.TYPE).
 */
public class ShortVideoFragment extends PlainTabFragment {

    public static ShortVideoFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return withArguments(new ShortVideoFragment(), bundle);
    }
}
