/*
 * Binds each classified-info notice's title, time and content into an item_chat_notice row through
 * the FooterListAdapter base, and makes the row open the notice's URL when it has one.
 */
package com.pelmevex.app101945.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.chat.ClassifyNoticeEntity;
import com.pelmevex.app101945.util.UrlJumper;

import java.util.ArrayList;

/**
 * The classified-info notices, then the paging footer (1103–1106). Tapping a notice opens its page.
 */
public class NoticeAdapter extends FooterListAdapter<ClassifyNoticeEntity.NoticeData> {

    public NoticeAdapter(Context context, Handler handler) {
        super(context, handler, new ArrayList<>(), R.layout.item_chat_notice, 1103);
    }

    @Override
    protected void bindItem(View row, final ClassifyNoticeEntity.NoticeData notice) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(notice.getTitle());
        ((TextView) row.findViewById(R.id.tv_time)).setText(notice.getTime());
        ((TextView) row.findViewById(R.id.tv_content)).setText(notice.getContent());
        // An empty URL sets the listener to null, so a recycled row does not keep the tap of a
        // notice it showed before.
        row.setOnClickListener(TextUtils.isEmpty(notice.getUrl()) ? null
                : v -> UrlJumper.jump(context, notice.getUrl(), false));
    }
}
