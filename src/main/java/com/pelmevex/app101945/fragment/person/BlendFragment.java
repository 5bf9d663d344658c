package com.pelmevex.app101945.fragment.person;

import android.os.Bundle;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * A list tab of a user's page (type 1, 4 or 5 names which of the user's contents).
 */
public class BlendFragment extends PlainTabFragment {

    public static BlendFragment newInstance(int uid, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putInt("type", type);
        return withArguments(new BlendFragment(), bundle);
    }
}
