/*
 * A tap on a voice row either stops the clip playing for that message or runs start, which uses
 * the cached local file or downloads it on a worker thread and then plays it on the main thread.
 * Playback state lives in two shared places: one static MediaPlayer, so only one clip plays at a
 * time, and the adapter's searchText, which holds the id of the playing message and is cleared by
 * stop. Every change ends in notifyDataSetChanged so the rows redraw their icons.
 */
package com.pelmevex.app101945.activity.Chat.adapter;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Click listener of a voice row: fetches the voice file once (into the app cache), plays it, marks
 * the message listened and hides its unread mark. While it plays, the adapter's session name is the
 * message id, so the row shows the animated icon.
 */
public class DownloadTask implements View.OnClickListener {

    /**
     * Static and shared by all rows: stop releases whatever clip is playing, whichever row started
     * it.
     */
    private static MediaPlayer player;
    private static final OkHttpClient client = new OkHttpClient();

    private final QfMessage message;
    private final ImageView voiceIcon;
    private final View statusView;
    private final ChatActivityAdapter adapter;
    private final boolean unread;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean autoPlay = true;

    public DownloadTask(QfMessage message, ImageView voiceIcon, View statusView, ChatActivityAdapter adapter, boolean unread) {
        this.message = message;
        this.voiceIcon = voiceIcon;
        this.statusView = statusView;
        this.adapter = adapter;
        this.unread = unread;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void onClick(View v) {
        // Tapping the row whose message is playing stops it instead of restarting.
        if (message.getId() != null && message.getId().equals(adapter.searchText)) {
            stop();
            return;
        }
        // A tap always plays, even if setAutoPlay(false) was called earlier.
        autoPlay = true;
        start();
    }

    public void start() {
        final QfVoiceMessageContent content = (QfVoiceMessageContent) message.getContentObject();
        if (content == null) {
            return;
        }
        // A local file that still exists is played directly, with no download.
        if (!TextUtils.isEmpty(content.getLocal_path()) && new File(content.getLocal_path()).exists()) {
            play(content);
            return;
        }
        // Download status is 1 while fetching, 2 once saved, and 3 on any failure.
        content.setDownload_status(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Named by message id in the cache directory, so one message always maps to one
                // file.
                File file = new File(adapter.activity.getCacheDir(), "voice_" + message.getId());
                // The response and both streams are closed by try-with-resources, on success or
                // failure alike.
                try (Response response = client.newCall(new Request.Builder().url(content.getUrl()).build()).execute();
                     InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    // A non-success response becomes an exception, so it ends as status 3 like a
                    // network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] buf = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    content.setLocal_path(file.getAbsolutePath());
                    content.setDownload_status(2);
                } catch (Exception e) {
                    content.setDownload_status(3);
                }
                // Posted to the main thread because play and the adapter touch views.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (content.getDownload_status() == 2) {
                            play(content);
                        } else {
                            // On failure nothing plays; the redraw lets the row show the status 3
                            // download.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    private void play(QfVoiceMessageContent content) {
        // The message is marked listened even when autoPlay is off and nothing plays.
        if (unread || !content.getListened()) {
            content.setListened(true);
            if (statusView != null && unread) {
                statusView.setVisibility(View.INVISIBLE);
            }
        }
        if (!autoPlay) {
            return;
        }
        // Releases any clip already playing before the new player is created.
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(content.getLocal_path());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            player.prepare();
            player.start();
            // Set only after start succeeds, so the row shows the playing icon only for a clip
            // that started.
            adapter.searchText = message.getId();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
        adapter.notifyDataSetChanged();
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Clearing searchText makes every row show its idle icon on the next redraw.
        adapter.searchText = null;
        adapter.notifyDataSetChanged();
    }
}
