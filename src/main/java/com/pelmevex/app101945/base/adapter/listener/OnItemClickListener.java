package com.pelmevex.app101945.base.adapter.listener;

import android.view.View;

/** A tap on the row at position of a list. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
