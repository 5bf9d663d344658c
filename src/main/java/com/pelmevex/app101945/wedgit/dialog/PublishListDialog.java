/*
 * Inflates the publish-list layout into a plain Dialog and binds its views to the fields through
 * ButterKnife. The close frame and the close icon both dismiss it, and the list and date views are
 * only held.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app101945.R;

import butterknife.ButterKnife;

/**
 * The older build's publishing menu, which nothing shows: its layout with the views its binding
 * names; close dismisses it.
 */
public class PublishListDialog extends Dialog {
    FrameLayout rlClose;
    RelativeLayout rlTop;
    TextView tvDay;
    TextView tvWeek;
    TextView tvDate;
    ImageView iv_close;
    RelativeLayout relBg;
    RecyclerView mRcList;

    public PublishListDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_publish_list, null);
        setContentView(view);
        // Binding must come before the listeners below, because it is what fills rlClose and
        // iv_close.
        ButterKnife.bind(this, view);
        rlClose.setOnClickListener(v -> dismiss());
        iv_close.setOnClickListener(v -> dismiss());
    }
}
