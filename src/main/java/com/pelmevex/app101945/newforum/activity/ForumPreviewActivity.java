package com.pelmevex.app101945.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

/** Shows what it was opened with: the post being written. */
public class ForumPreviewActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }

    public static void navToActivity(Context context, PublishForumPageData publishForumPageData) {
        Intent intent = new Intent(context, ForumPreviewActivity.class);
        intent.putExtra("publishForumPageData", publishForumPageData);
        context.startActivity(intent);
    }
}
