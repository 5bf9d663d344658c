package download;

/** Progress and result of fetching one file; called on the main thread. */
public interface DownloadCallback {
    default void onStart() {
    }

    /** Percent, 0 to 100. */
    default void onProgress(int progress) {
    }

    void onSuccess(String path);

    void onFailure(String error);
}
