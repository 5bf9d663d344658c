package com.pelmevex.app101945.fragment.home;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * All forums tab.
 */
public class HomeAllForumFragment extends PlainTabFragment {
}
