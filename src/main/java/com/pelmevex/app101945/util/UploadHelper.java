/*
 * Sends each file in its own multipart POST, one after another on a new background thread, and
 * collects the returned urls in the order of the paths. Only when every file succeeds is the JSON
 * array posted on the app bus and onSuccess called. The first failure stops the run and goes to
 * onError instead. Both callbacks run on the background thread.
 */
package com.pelmevex.app101945.util;

import com.wangjing.utilslibrary.AppStateUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.js.JsUploadOptions;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files a web page asked for to the site ("upload/file", multipart field "file", answer
 * {ret, data: {url}}), then hands the page the addresses: a JsUploadEvent with state 1 and a JSON
 * array of the urls, for the page's callback function.
 */
public class UploadHelper {
    /**
     * Appended to the host string resource to form the upload address.
     */
    public static final String UPLOAD_PATH = "upload/file";

    public interface UploadCallback {
        void onError(String message);

        void onSuccess();
    }

    /**
     * type 1 uploads images, any other type videos.
     */
    public static void upload(final int type, final JsUploadOptions options, final List<String> paths,
                              final String jsCallbackName, final String tag, final UploadCallback callback) {
        // A new single-thread executor for each call; shutdown right after execute still lets the
        // queued task run, and the thread ends when the task is done.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    String url = AppStateUtils.getContext().getString(R.string.host) + UPLOAD_PATH;
                    MediaType mediaType = MediaType.parse(type == 1 ? "image/*" : "video/*");
                    JSONArray urls = new JSONArray();
                    for (String path : paths) {
                        File file = new File(path);
                        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("type", "" + type)
                                .addFormDataPart("file", file.getName(), RequestBody.create(mediaType, file))
                                .build();
                        // try-with-resources closes each response, whether its answer is used or
                        // rejected.
                        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                            JSONObject answer = JSON.parseObject(response.body() == null ? "" : response.body().string());
                            // A ret other than 0, or no data object, counts as a failure. When the
                            // body gives no JSON object, the message carries the HTTP status code
                            // instead of the answer's text.
                            if (answer == null || answer.getIntValue("ret") != 0 || answer.getJSONObject("data") == null) {
                                throw new IllegalStateException("upload failed: " + (answer == null ? response.code() : answer.getString("text")));
                            }
                            urls.add(answer.getJSONObject("data").getString("url"));
                        }
                    }
                    // An empty path list reaches this line at once and posts "[]" with state 1.
                    MyApplication.getBus().post(new JsUploadEvent(jsCallbackName, tag, urls.toJSONString(), 1));
                    callback.onSuccess();
                } catch (Exception e) {
                    // Network, parse and rejection errors all end here; urls already uploaded in
                    // this run are not reported to the page.
                    callback.onError("" + e.getMessage());
                }
            }
        });
        executor.shutdown();
    }
}
