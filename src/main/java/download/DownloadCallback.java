package download;

/** Result of fetching one file. */
public interface DownloadCallback {
    default void onStart() {
    }

    default void onProgress(int progress) {
    }

    void onSuccess(String path);

    void onFailure(String error);
}
