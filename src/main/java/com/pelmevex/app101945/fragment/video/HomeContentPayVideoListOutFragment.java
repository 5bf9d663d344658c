package com.pelmevex.app101945.fragment.video;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * The paid video list tab.
 */
public class HomeContentPayVideoListOutFragment extends PlainTabFragment {
}
