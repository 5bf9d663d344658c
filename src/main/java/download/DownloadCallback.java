package download;

import androidx.annotation.NonNull;

/** Progress and result of one file download; called on the main thread. */
public interface DownloadCallback {

    void onStart();

    /** Percent, 0 to 100. */
    void onProgress(int progress);

    void onSuccess(@NonNull String path);

    void onFailure(@NonNull String error);
}
