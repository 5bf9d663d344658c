package com.qianfanyun.base.wedgit.playvideo;

/**
 * Stand-in for the Aliyun player's controls (the player SDK is not part of this build, see
 * AliyunRenderView): it keeps the source, the state and the speed that the pages set, with the
 * player's state codes, and tells the page when the state changes; no picture or sound is made.
 */
public class PlayerControl {

    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;

    public static final PlayerControl INSTANCE = new PlayerControl();

    public interface OnStateChangedListener {
        void onStateChanged(int state);
    }

    private String url = "";
    private int state = STATE_IDLE;
    private float speed = 1.0F;
    private OnStateChangedListener listener;

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /** Starts playing this source from its beginning, at normal speed. */
    public void start(String url) {
        this.url = url == null ? "" : url;
        speed = 1.0F;
        setState(STATE_STARTED);
    }

    public void play() {
        if (state == STATE_PAUSED) {
            setState(STATE_STARTED);
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            setState(STATE_PAUSED);
        }
    }

    public void stop() {
        setState(STATE_STOPPED);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}
