/*
 * Gets the audio file of a voice message, reusing the local copy when it still exists and
 * otherwise fetching it through DownloadManager. Each download stage writes its status into the
 * message content and serializes that content back into the message. Every DownloadManager
 * callback is then forwarded to the caller on the main thread.
 */
package download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import java.io.File;

import okhttp3.Call;

/**
 * Fetches the file of a voice message once and keeps it in the message: its content then holds the
 * local path and the download status (1 loading, 2 done, 3 failed).
 */
public class VoiceDownloader {

    public static final VoiceDownloader INSTANCE = new VoiceDownloader();

    /** DownloadManager reports on its network thread; the callback is told on the main thread. */
    private final Handler main = new Handler(Looper.getMainLooper());

    public void download(final QfMessage message, final DownloadCallback callback) {
        // The cast throws if the message holds another content type; only a null content is
        // reported as a failure.
        final QfVoiceMessageContent content = (QfVoiceMessageContent) message.getContentObject();
        if (content == null) {
            callback.onFailure("not a voice message");
            return;
        }
        // A stored path counts only if the file is still on disk; success is then reported at once
        // on the caller's thread, without onStart.
        if (!TextUtils.isEmpty(content.getLocal_path()) && new File(content.getLocal_path()).exists()) {
            callback.onSuccess(content.getLocal_path());
            return;
        }
        DownloadManager.getInstance().download(content.getUrl(), new DownloadListener() {
            @Override
            public void onStartDownload(Call call) {
                // Marks the message as loading (status 1) before any bytes arrive.
                keep(message, content, null, 1);
                main.post(callback::onStart);
            }

            @Override
            public void onDownloadProgress(long read, long count, boolean done) {
                // An unknown length (count -1) gives 0; the final done call passes read for both
                // values, giving 100.
                final int progress = count > 0 ? (int) (read * 100 / count) : 0;
                main.post(() -> callback.onProgress(progress));
            }

            @Override
            public void onDownloadSuccess(String savedPath) {
                // Path and done status go into the message before the callback runs, so a later
                // download() finds the file and skips the network.
                keep(message, content, savedPath, 2);
                main.post(() -> callback.onSuccess(savedPath));
            }

            @Override
            public void onDownloadFailure(String error) {
                keep(message, content, null, 3);
                main.post(() -> callback.onFailure(error));
            }

            @Override
            public void onCancel() {
                // A cancel leaves the stored status at loading and reaches the callback as a
                // failure.
                main.post(() -> callback.onFailure("cancelled"));
            }
        });
    }

    /**
     * Updates the content object, then rewrites the message's content as JSON; a null path keeps
     * the path already stored.
     */
    private static void keep(QfMessage message, QfVoiceMessageContent content, String path, int status) {
        if (path != null) {
            content.setLocal_path(path);
        }
        content.setDownload_status(status);
        message.setContent(JSON.toJSONString(content));
    }
}
