package com.pelmevex.app101945.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.ArrayList;
import java.util.List;

/** Shows what it was opened with. A cover chosen here goes to the opener's listener. */
public class SetCoverActivity extends BaseActivity {

    public interface OnCoverSetListener {
        void onCoverSet(List<CommonAttachEntity> attachList, int show_type);
    }

    public static OnCoverSetListener coverSetListener;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }

    public static void navToActivity(Context context, List<CommonAttachEntity> attachList, String title, OnCoverSetListener listener) {
        coverSetListener = listener;
        Intent intent = new Intent(context, SetCoverActivity.class);
        intent.putExtra("attaches", new ArrayList<>(attachList));
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
