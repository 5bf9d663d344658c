package com.pelmevex.app101945.fragment;

import android.os.Bundle;

import com.pelmevex.app101945.fragment.pai.NewDetailVideoFragment;

/**
 * The short video tab: the short-video pager; type says where it is shown
 * (StaticUtil.ShortVideoFragment.TYPE).
 */
public class ShortVideoFragment extends NewDetailVideoFragment {

    public static ShortVideoFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
