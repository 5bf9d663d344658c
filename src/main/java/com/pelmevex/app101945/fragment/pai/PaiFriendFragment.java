package com.pelmevex.app101945.fragment.pai;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * The make-friends tab.
 */
public class PaiFriendFragment extends PlainTabFragment {
}
