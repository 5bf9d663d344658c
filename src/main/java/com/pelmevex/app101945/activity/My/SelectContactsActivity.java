package com.pelmevex.app101945.activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import java.util.List;

import callback.DataCallback;

/** Shows what it was opened with. Contacts picked here go to the callback of the opener. */
public class SelectContactsActivity extends BaseActivity {

    public static DataCallback<List<ContactsDetailEntity>> contactsCallback;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }

    /** Opened from the forum publish page to pick users to mention. */
    public static void navToActivityFromForum(Context context, DataCallback<List<ContactsDetailEntity>> callback) {
        contactsCallback = callback;
        Intent intent = new Intent(context, SelectContactsActivity.class);
        intent.putExtra("from_forum", true);
        context.startActivity(intent);
    }
}
