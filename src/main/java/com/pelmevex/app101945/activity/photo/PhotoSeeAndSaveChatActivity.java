package com.pelmevex.app101945.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;
import java.util.List;

/** Shows what it was opened with: the chat images ("src" of each) and the position to start at. */
public class PhotoSeeAndSaveChatActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }

    public static void navToActivity(Context context, List<PhotoPreviewEntity> previews, int position, boolean fromChat) {
        ArrayList<String> srcs = new ArrayList<>();
        for (PhotoPreviewEntity preview : previews) {
            srcs.add(String.valueOf(preview.src));
        }
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        intent.putStringArrayListExtra("photo_list", srcs);
        intent.putExtra("position", position);
        intent.putExtra("from_chat", fromChat);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Messages from the image pages (e.g. 1203: a tap) close the screen. */
    public static class ChatHandler extends Handler {
        public final PhotoSeeAndSaveChatActivity activity;

        public ChatHandler(PhotoSeeAndSaveChatActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1203) {
                activity.finish();
            }
        }
    }
}
