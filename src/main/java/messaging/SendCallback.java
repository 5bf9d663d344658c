package messaging;

/** Progress of sending one chat message. */
public interface SendCallback {
    void onStart();

    void onProgress(int progress);

    void onSuccess(String result);

    void onFailure(String error);
}
