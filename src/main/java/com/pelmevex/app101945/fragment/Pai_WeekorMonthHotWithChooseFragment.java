package com.pelmevex.app101945.fragment;

import android.os.Bundle;

/**
 * The hot pai (weekly or monthly) tab; type picks week or month, from says where it is shown
 * (StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE).
 */
public class Pai_WeekorMonthHotWithChooseFragment extends PlainTabFragment {

    public static Pai_WeekorMonthHotWithChooseFragment newInstance(int type, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        return withArguments(new Pai_WeekorMonthHotWithChooseFragment(), bundle);
    }
}
