package com.pelmevex.app101945.fragment.chat;

import android.os.Bundle;
import android.view.View;

/**
 * Sending a red packet into a one-to-one chat (red_packet_entity names the target): one packet
 * of the amount, with a message.
 */
public class sendPersonRedPacketFragment extends sendGroupRedPacketFragment {

    public static sendPersonRedPacketFragment newInstance(Bundle bundle) {
        sendPersonRedPacketFragment fragment = new sendPersonRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int packetCount() {
        return 1;
    }

    @Override
    public void init() {
        super.init();
        numEdit.setVisibility(View.GONE);
    }
}
