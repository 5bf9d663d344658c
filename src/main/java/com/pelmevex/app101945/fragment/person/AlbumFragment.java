package com.pelmevex.app101945.fragment.person;

import android.os.Bundle;

import com.pelmevex.app101945.fragment.PlainTabFragment;

/**
 * A user's photo album tab on the user's page; who may see it and for how long come with it.
 */
public class AlbumFragment extends PlainTabFragment {

    public static AlbumFragment newInstance(int uid, int userListWho, int userListHowLong, int followStatus, int isBeFollowed) {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putInt("user_list_who", userListWho);
        bundle.putInt("user_list_how_long", userListHowLong);
        bundle.putInt("follow_status", followStatus);
        bundle.putInt("is_be_followed", isBeFollowed);
        return withArguments(new AlbumFragment(), bundle);
    }
}
