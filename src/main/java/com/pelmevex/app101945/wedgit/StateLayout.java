package com.pelmevex.app101945.wedgit;

import android.content.Context;

import com.qianfanyun.base.wedgit.LoadingView;

/** The loading / failed / message overlay that BaseDialog lays over a dialog's content. */
public class StateLayout extends LoadingView {

    public StateLayout(Context context) {
        super(context);
    }

    /** Shows text in place of the content; a tap runs the empty click listener. */
    public void showMessage(boolean overContent, String text) {
        showEmpty(text, overContent);
    }
}
