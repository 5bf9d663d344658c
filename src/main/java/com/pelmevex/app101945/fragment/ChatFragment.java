/*
 * newInstance stores type and title as arguments, and PlainTabFragment.describe shows that title
 * as the tab name unless top_tab_name is set.
 */
package com.pelmevex.app101945.fragment;

import android.os.Bundle;

/**
 * The messages tab.
 */
public class ChatFragment extends PlainTabFragment {

    public static ChatFragment newInstance(int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        return withArguments(new ChatFragment(), bundle);
    }
}
