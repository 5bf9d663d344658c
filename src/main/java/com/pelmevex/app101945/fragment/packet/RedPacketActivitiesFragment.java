package com.pelmevex.app101945.fragment.packet;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * The "活动红包" tab of the red packet list.
 */
public class RedPacketActivitiesFragment extends PlainTabFragment {

    public static RedPacketActivitiesFragment newInstance() {
        return withArguments(new RedPacketActivitiesFragment(), null);
    }
}
