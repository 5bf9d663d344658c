/*
 * Callbacks for one DownloadManager fetch: the started call, bytes read so far, then success,
 * failure or cancel.
 */
package download;

import okhttp3.Call;

/** Progress of one file download (DownloadManager). */
public interface DownloadListener {
    void onStartDownload(Call call);

    void onDownloadProgress(long read, long count, boolean done);

    void onDownloadSuccess(String savedPath);

    void onDownloadFailure(String message);

    void onCancel();
}
