package com.pelmevex.app101945.activity.Chat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;

/** Shows what it was opened with: "uid", "nickname", "headimagename" of the other user, and so on. */
public class ChatActivity extends BaseActivity {

    /** The uid of the user chatted with, from the "uid" extra of the open chat. */
    public static String toUserUid;

    public LinearLayoutManager listLayoutManager;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        toUserUid = getIntent().getStringExtra("uid");
        listLayoutManager = new LinearLayoutManager(this);
        PlainScreen.show(this);
    }

    public LinearLayoutManager getListView() {
        return listLayoutManager;
    }
}
