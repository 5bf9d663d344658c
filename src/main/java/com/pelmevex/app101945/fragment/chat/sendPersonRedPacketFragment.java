package com.pelmevex.app101945.fragment.chat;

import android.os.Bundle;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * Sending a red packet into a one-to-one chat; red_packet_entity names the target.
 */
public class sendPersonRedPacketFragment extends PlainTabFragment {

    public static sendPersonRedPacketFragment newInstance(Bundle bundle) {
        return withArguments(new sendPersonRedPacketFragment(), bundle);
    }
}
