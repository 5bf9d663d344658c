/*
 * Each start is checked for type 11, and the forum list is copied at once. The upload loop then
 * runs on a new worker thread. The worker walks items in index order and each item's images in
 * list order, posting one event per uploaded file through the main-thread handler, so subscribers
 * see them in upload order. Success and failure both end in stopSelf with this start's id.
 */
package com.pelmevex.app101945.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.forum.AddImgTextEntity;
import com.pelmevex.app101945.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app101945.event.forum.QiniuKeyEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the images and videos of a reply (type 11: the items of MyApplication.getForumPTList())
 * to the site ("upload/file", multipart field "file", answer {ret, data: {url}}). Each uploaded
 * file is posted on the bus as a "qiniu_image_key" QiniuKeyEvent carrying its url and its item's
 * position; the first failure posts "comment_image_fail" and ends the run.
 */
public class UpLoadService extends Service {
    public static final String UPLOAD_PATH = "upload/file";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A start of any other type, including a restart with a null intent, stops just this start
        // id without uploading anything.
        if (intent == null || intent.getIntExtra("type", 0) != 11) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The list is copied so that changes to the shared list during the run can't change the
        // loop's length, though the items themselves are still shared.
        final List<AddImgTextEntity> items = new ArrayList<>(MyApplication.getForumPTList());
        // Network calls can't run on the main thread, so the loop runs on this worker.
        new Thread() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    String url = getString(R.string.host) + UPLOAD_PATH;
                    for (int i = 0; i < items.size(); i++) {
                        for (ForumQiNiuKeyEntity image : items.get(i).getImagePath()) {
                            // Entries whose url is "add" are skipped and post no event.
                            if ("add".equals(image.getUrl())) {
                                continue;
                            }
                            File file = new File(image.getUrl().replace("file://", ""));
                            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("type", image.getType() == 1 ? "2" : "1")
                                    .addFormDataPart("file", file.getName(), RequestBody.create(
                                            MediaType.parse(image.getType() == 1 ? "video/*" : "image/*"), file))
                                    .build();
                            // try-with-resources closes each response, including when the check
                            // below throws.
                            try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                                // A missing body is parsed as "", and a null parse result is
                                // caught as a failure by the check below.
                                JSONObject answer = JSON.parseObject(response.body() == null ? "" : response.body().string());
                                if (answer == null || answer.getIntValue("ret") != 0 || answer.getJSONObject("data") == null) {
                                    // Throwing here goes to the catch, which skips every remaining
                                    // image; events already posted for earlier files stay
                                    // delivered.
                                    throw new IllegalStateException("upload failed: " + response.code());
                                }
                                ForumQiNiuKeyEntity key = new ForumQiNiuKeyEntity();
                                // The position is the item's index in the copied list, e.g. every
                                // image of the third item carries 2.
                                key.setPosition(i);
                                key.setUrl(answer.getJSONObject("data").getString("url"));
                                key.setWidth(image.getWidth());
                                key.setHeight(image.getHeight());
                                key.setType(image.getType());
                                QiniuKeyEvent event = new QiniuKeyEvent("qiniu_image_key");
                                event.setQiniuKey(key);
                                post(event);
                            }
                        }
                    }
                } catch (Exception e) {
                    post(new QiniuKeyEvent("comment_image_fail"));
                }
                // Runs after both success and failure; given startId, it stops the service only if
                // no newer start came in.
                stopSelf(startId);
            }
        }.start();
        return START_NOT_STICKY;
    }

    /** Subscribers touch views, so events are delivered on the main thread. */
    private void post(final Object event) {
        // Handler posts run in FIFO order, so events keep the order in which the worker produced
        // them.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MyApplication.getBus().post(event);
            }
        });
    }
}
