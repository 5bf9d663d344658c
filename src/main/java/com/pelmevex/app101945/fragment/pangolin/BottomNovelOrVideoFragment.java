package com.pelmevex.app101945.fragment.pangolin;

import android.os.Bundle;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * The cloud content tab (novels or videos): target_id, content_type and show_nav name it.
 */
public class BottomNovelOrVideoFragment extends PlainTabFragment {

    public static BottomNovelOrVideoFragment newInstance(Bundle bundle) {
        return withArguments(new BottomNovelOrVideoFragment(), bundle);
    }
}
