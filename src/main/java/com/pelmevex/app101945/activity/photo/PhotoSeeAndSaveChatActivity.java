/*
 * navToActivity packs a copy of the previews, the start position and a from_chat flag into the
 * intent. init reads the list and position back, builds a pager adapter that is given a
 * ChatHandler, and shows the chosen page. The handler lets the adapter's pages close the activity
 * by sending it a message.
 */
package com.pelmevex.app101945.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.photo.adapter.PhotoSeeAndSaveChatAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;
import java.util.List;

/** The chat's picture viewer: a pager over the pictures it is opened with, starting at position. */
public class PhotoSeeAndSaveChatActivity extends BaseActivity {

    public ViewPager viewPager;
    public PhotoSeeAndSaveChatAdapter adapter;

    @Override
    public void setAppTheme() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_see_and_save_chat);
        List<PhotoPreviewEntity> previews = (List<PhotoPreviewEntity>) getIntent().getSerializableExtra("photo_list");
        // A missing list yields an empty pager rather than a crash.
        if (previews == null) {
            previews = new ArrayList<>();
        }
        viewPager = findViewById(R.id.viewpager);
        adapter = new PhotoSeeAndSaveChatAdapter(this, previews, new ChatHandler(this));
        viewPager.setAdapter(adapter);
        // Defaults to the first page when no position was passed.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    public static void navToActivity(Context context, List<PhotoPreviewEntity> previews, int position, boolean fromChat) {
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        // Copied into an ArrayList because putExtra needs a Serializable; the elements must be
        // serializable too.
        intent.putExtra("photo_list", new ArrayList<>(previews));
        intent.putExtra("position", position);
        intent.putExtra("from_chat", fromChat);
        // Starting an activity from a non-activity context requires a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Messages from the image pages (e.g. 1203: a tap) close the screen. */
    public static class ChatHandler extends Handler {
        public final PhotoSeeAndSaveChatActivity activity;

        public ChatHandler(PhotoSeeAndSaveChatActivity activity) {
            // Bound to the main looper, so finish runs on the UI thread whichever thread sends the
            // message.
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            if (msg.what == 1203) {
                activity.finish();
            }
        }
    }
}
