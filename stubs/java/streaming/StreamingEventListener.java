// Stand-in for the live-streaming SDK's streaming event listener interface (the SDK can't run here).
package streaming;

public interface StreamingEventListener {
    void onRestartStreamingHandled(int code);

    void onRecordAudioFailedHandled(int code);
}
