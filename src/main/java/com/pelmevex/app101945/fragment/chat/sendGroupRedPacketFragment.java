package com.pelmevex.app101945.fragment.chat;

import android.os.Bundle;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * Sending a red packet into a group chat; red_packet_entity names the target.
 */
public class sendGroupRedPacketFragment extends PlainTabFragment {

    public static sendGroupRedPacketFragment newInstance(Bundle bundle) {
        return withArguments(new sendGroupRedPacketFragment(), bundle);
    }
}
