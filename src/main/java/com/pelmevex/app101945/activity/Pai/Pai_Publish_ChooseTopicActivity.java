/*
 * navToActivity stores the caller's callback in a static field before starting this screen, and
 * the screen itself is built by PlainScreen.show.
 */
package com.pelmevex.app101945.activity.Pai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import callback.DataCallback;

/** Shows what it was opened with. The topic picked here goes to the callback of the opener. */
public class Pai_Publish_ChooseTopicActivity extends BaseActivity {

    public static DataCallback<InfoFlowTopicEntity> topicCallback;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }

    /**
     * Each call overwrites topicCallback, so only the latest opener's callback is kept.
     */
    public static void navToActivity(Context context, DataCallback<InfoFlowTopicEntity> callback) {
        topicCallback = callback;
        context.startActivity(new Intent(context, Pai_Publish_ChooseTopicActivity.class));
    }
}
