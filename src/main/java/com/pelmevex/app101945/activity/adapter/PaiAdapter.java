package com.pelmevex.app101945.activity.adapter;

import android.content.Context;
import android.os.Handler;

/** The notices on the user's pai (PaiMessageActivity), shown as the thread notices are. */
public class PaiAdapter extends MessageAdapter {

    public PaiAdapter(Context context, Handler handler) {
        super(context, handler);
    }
}
