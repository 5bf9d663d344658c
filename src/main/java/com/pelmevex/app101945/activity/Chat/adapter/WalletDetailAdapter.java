/*
 * Binds each wallet message's title, time and content into an item_chat_notice row through the
 * FooterListAdapter base; the rows get no tap action here.
 */
package com.pelmevex.app101945.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.chat.WalletEntity;

import java.util.List;

/**
 * The wallet messages, then the paging footer (1103–1106).
 */
public class WalletDetailAdapter extends FooterListAdapter<WalletEntity.WalletDetailData.WalletMessageData> {

    public WalletDetailAdapter(Context context, List<WalletEntity.WalletDetailData.WalletMessageData> list, Handler handler) {
        // The caller's list is handed straight to the base, and the footer starts in state 1103.
        super(context, handler, list, R.layout.item_chat_notice, 1103);
    }

    @Override
    protected void bindItem(View row, WalletEntity.WalletDetailData.WalletMessageData message) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(message.getTitle());
        ((TextView) row.findViewById(R.id.tv_time)).setText(message.getTime());
        ((TextView) row.findViewById(R.id.tv_content)).setText(message.getContent());
    }
}
