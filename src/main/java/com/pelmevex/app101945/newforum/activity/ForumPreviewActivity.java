/*
 * Previews a post before publishing. navToActivity passes the page data as a serializable extra,
 * and init reads it back to fill the title, the board name and one plain TextView per item that
 * has text. The publish button checks the data first and then sends those same text items to
 * ForumPublishActivity.publishThread.
 */
package com.pelmevex.app101945.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.Forum.ForumPublishActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

import java.util.ArrayList;
import java.util.List;

/**
 * The post being written on NewForumPublishActivity as it will read (title, board, its text
 * items); publishing it posts the thread to its board and tells the board's lists.
 */
public class ForumPreviewActivity extends BaseActivity {

    public PublishForumPageData data;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_preview);
        setSlideBack();
        // Without this extra, data is null and the lines after it throw; navToActivity sets it.
        data = (PublishForumPageData) getIntent().getSerializableExtra("publishForumPageData");
        ((TextView) findViewById(R.id.tv_preview_title)).setText(data.title);
        ((TextView) findViewById(R.id.tv_preview_forum)).setText(data.forum_name);
        LinearLayout content = findViewById(R.id.ll_preview_content);
        for (ForumItemEntity item : items()) {
            TextView text = new TextView(this);
            text.setText(item.getContent());
            content.addView(text);
        }
        findViewById(R.id.tv_preview_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /** The items that carry text. */
    private List<ForumItemEntity> items() {
        List<ForumItemEntity> items = new ArrayList<>();
        // With no items at all this returns an empty list, and the preview shows only the title
        // and board.
        if (data.items_data != null) {
            for (ForumItemEntity item : data.items_data) {
                // Leaves out empty and whitespace-only content: contents "hi", "  " and "" give a
                // single item, "hi".
                if (!TextUtils.isEmpty(item.getContent()) && !TextUtils.isEmpty(item.getContent().trim())) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private void publish() {
        // The same argument 1 goes to the check and to the tip, so the toast explains the rule
        // that failed.
        if (!data.judgeIsPublishEnable(1)) {
            showToast(data.unablePublishTip(1));
            return;
        }
        // The board id is sent as text (target_fid 12 becomes "12"). The content is sent as a JSON
        // array of the filtered items, so whitespace-only items are neither previewed nor posted.
        ForumPublishActivity.publishThread(this, String.valueOf(data.target_fid), data.target_sid, data.title, JSON.toJSONString(items()), "{}", 0);
    }

    public static void navToActivity(Context context, PublishForumPageData publishForumPageData) {
        Intent intent = new Intent(context, ForumPreviewActivity.class);
        intent.putExtra("publishForumPageData", publishForumPageData);
        context.startActivity(intent);
    }
}
