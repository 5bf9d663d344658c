package com.pelmevex.app101945.fragment.channel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * A channel page: cid (0 dynamic, 1 circle, 2 find, 4 my, 5 community) or channel_id names it.
 * This channel page has neither a header of its own nor its own pull-to-refresh, so the column
 * pages inside it keep theirs.
 */
public class ChannelFragment extends PlainTabFragment {

    public static ChannelFragment newInstance(Bundle bundle, boolean showBack) {
        Bundle args = bundle == null ? new Bundle() : bundle;
        args.putBoolean("show_back", showBack);
        return withArguments(new ChannelFragment(), args);
    }

    public static ChannelFragment newInstance(String cid, boolean isInMainTab, String title, boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putBoolean("isInMaintab", isInMainTab);
        bundle.putString("title", title);
        return newInstance(bundle, showBack);
    }

    public static ChannelFragment newInstanceByChannelId(int channelId, boolean isInMainTab, String title, boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("isInMaintab", isInMainTab);
        bundle.putString("title", title);
        return newInstance(bundle, showBack);
    }

    /**
     * Whether the channel around this column page does the pull-to-refresh itself.
     */
    public static boolean isChannelRefresh(Fragment column) {
        return false;
    }

    /**
     * Whether the channel around this column page shows a header above it.
     */
    public static boolean hasChannelHeader(Fragment column) {
        return false;
    }
}
