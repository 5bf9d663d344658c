package com.pelmevex.app101945.fragment;

import android.os.Bundle;

/**
 * The carrier one-click login page. That sign-in service is not rebuilt (AccountNavigator never
 * offers it), so the page only shows what it was opened with.
 */
public class OneClickLoginFragment extends PlainTabFragment {

    public static OneClickLoginFragment newInstance(Bundle args) {
        return withArguments(new OneClickLoginFragment(), args);
    }
}
