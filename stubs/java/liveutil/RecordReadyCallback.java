// Stand-in for the live-streaming SDK's callback that the camera and microphone are ready to push (the SDK can't run here).
package liveutil;

public interface RecordReadyCallback {
    void onReady();
}
