/*
 * Opens a screen for picking music for a post. navToActivity stores the caller's callback in a
 * static field and passes three extras: whether music is set, the current music's address and a
 * position. The screen itself is drawn by PlainScreen.
 */
package com.pelmevex.app101945.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app101945.activity.PlainScreen;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

import java.io.Serializable;

import callback.DataCallback;

/** Shows what it was opened with. A song chosen here goes to the opener's callback. */
public class ChooseMusicActivity extends BaseActivity {

    /**
     * Set by navToActivity before the screen starts; each call replaces the previous callback.
     */
    public static DataCallback<SongEntity> songCallback;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        PlainScreen.show(this);
    }

    public static class SongEntity implements Serializable {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

    public static final class Instance {
        public static void navToActivity(Context context, boolean hasMusic, PublishForumPageData.Music music, Position position, DataCallback<SongEntity> callback) {
            songCallback = callback;
            Intent intent = new Intent(context, ChooseMusicActivity.class);
            intent.putExtra("has_music", hasMusic);
            // music must not be null, and only its url is passed on.
            intent.putExtra("music_url", music.url);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }
}
