/*
 * Playback is a small state machine around one MediaPlayer that reacts to both caller requests and
 * asynchronous player and surface events. openVideo creates and prepares the player only when a
 * path and a Surface both exist. onPrepared applies a queued seek and starts if playback is still
 * wanted. The wantPlaying flag carries a start() made before the surface exists, or while
 * preparing, until it can take effect. Completion, error, pause, stop and detach clear that flag,
 * while surface destruction frees the player but keeps it so a new surface reopens the same path.
 */
package com.pelmevex.app101945.wedgit.listVideo.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.wangjing.utilslibrary.LogUtil;

/**
 * Plays one video file or url (setVideoPath) with an android.media.MediaPlayer drawing into this
 * TextureView. start() may come before the surface exists: the player is opened once both a path
 * and the surface are there, and starts as soon as it is prepared. The video's own size becomes
 * the content size, so the scale type decides how it fits the view. Player events go to the
 * MediaPlayerCallback; VideoPlayStartCallback and VideoPlayStopCallback tell when playback starts
 * and when it ends (stop() or completion).
 */
public class TextureVideoView extends ScalableTextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    private static final String TAG = "TextureVideoView";

    public interface MediaPlayerCallback {
        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onVideoSizeChanged(MediaPlayer mp, int width, int height);

        boolean onError(MediaPlayer mp, int what, int extra);

        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface VideoPlayStartCallback {
        void onStartCallback();
    }

    public interface VideoPlayStopCallback {
        void onStopCallback();
    }

    /**
     * Only PREPARED, PLAYING and PAUSED count as playback states (isInPlaybackState), in which the
     * player is started, paused or sought directly; ERROR is set by onError and kept through
     * onCompletion.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_ERROR = -1;

    private String videoPath;
    /**
     * Non-null from openVideo until release; while it is set, openVideo returns without making a
     * second player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture; created in onSurfaceTextureAvailable and released
     * and nulled in onSurfaceTextureDestroyed, so openVideo cannot run in between.
     */
    private Surface surface;
    private int currentState = STATE_IDLE;
    /** What the caller asked for last: true after start(), false after pause()/stop(). */
    private boolean wantPlaying;
    /** A seek asked for before the player was prepared. */
    private int pendingSeek = -1;

    private MediaPlayerCallback mediaPlayerCallback;
    private VideoPlayStartCallback videoPlayStartCallback;
    private VideoPlayStopCallback videoPlayStopCallback;

    public TextureVideoView(Context context) {
        super(context);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Surface availability, resizing and destruction then drive opening, refitting and
        // releasing the player.
        setSurfaceTextureListener(this);
    }

    public void setMediaPlayerCallback(MediaPlayerCallback mediaPlayerCallback) {
        this.mediaPlayerCallback = mediaPlayerCallback;
    }

    public void setVideoPlayStartCallback(VideoPlayStartCallback videoPlayStartCallback) {
        this.videoPlayStartCallback = videoPlayStartCallback;
    }

    public void setVideoPlayStopCallback(VideoPlayStopCallback videoPlayStopCallback) {
        this.videoPlayStopCallback = videoPlayStopCallback;
    }

    /** A new path drops the current player; null just leaves the view without a video. */
    public void setVideoPath(String path) {
        // Release first, because openVideo returns early while an old player is set; release also
        // puts the state back to idle.
        release();
        videoPath = path;
        // A seek queued for the previous video must not land on the new one.
        pendingSeek = -1;
        // Opens and prepares at once only if the surface exists, without starting; otherwise
        // onSurfaceTextureAvailable opens it once start() has set wantPlaying.
        openVideo();
    }

    /**
     * Three cases: a prepared or paused player starts at once and fires the start callback. With
     * no player, one is opened and onPrepared starts it because wantPlaying is now true. A player
     * still preparing just waits, since onPrepared calls back into start(). The start callback
     * thus fires on each real start, resumes after pause included.
     */
    public void start() {
        wantPlaying = true;
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            if (videoPlayStartCallback != null) {
                videoPlayStartCallback.onStartCallback();
            }
        } else if (mediaPlayer == null) {
            openVideo();
        }
    }

    public void pause() {
        // Clearing the wish first also cancels a start waiting on preparation, since onPrepared
        // checks it.
        wantPlaying = false;
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
    }

    /** Ends playback and frees the player; the path stays, so start() plays it again from 0. */
    public void stop() {
        wantPlaying = false;
        // Read before release nulls the player, so the stop callback fires only if there was a
        // player; a second stop() in a row does not notify again.
        boolean hadPlayer = mediaPlayer != null;
        release();
        if (hadPlayer && videoPlayStopCallback != null) {
            videoPlayStopCallback.onStopCallback();
        }
    }

    /**
     * Before preparation the position is kept in pendingSeek and applied in onPrepared; a later
     * call overwrites an earlier one. Example: seekTo(5000) while preparing stores 5000, then
     * onPrepared seeks to 5000 before it starts playback.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            pendingSeek = -1;
        } else {
            pendingSeek = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && (currentState == STATE_PREPARED || currentState == STATE_PLAYING || currentState == STATE_PAUSED);
    }

    private void openVideo() {
        // Needs a path, a surface and no current player, so setVideoPath, start and
        // onSurfaceTextureAvailable can call it in any order and only the first with all three
        // present creates a player.
        if (videoPath == null || surface == null || mediaPlayer != null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(videoPath);
            player.setSurface(surface);
            // Set before prepareAsync so the state is already PREPARING when onPrepared or onError
            // arrives.
            currentState = STATE_PREPARING;
            // Asynchronous: the outcome comes back through onPrepared or onError.
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.e(TAG, "can't open " + videoPath + ": " + e);
            currentState = STATE_ERROR;
            // Setup failures take the same path as player errors: the state becomes ERROR,
            // wantPlaying is cleared and the callback sees MEDIA_ERROR_UNKNOWN.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                // reset throws IllegalStateException in some player states; it is swallowed so
                // release and the null-out below still run.
                mediaPlayer.reset();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // A path set before the surface existed is opened here only when playback was asked for;
        // otherwise the next start() opens it.
        if (wantPlaying) {
            openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateTextureViewSize();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The play wish is kept across the release, so when a new surface arrives
        // onSurfaceTextureAvailable reopens and plays the same path.
        boolean playing = wantPlaying;
        release();
        wantPlaying = playing;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true tells the TextureView the SurfaceTexture may be released now, since
        // nothing draws into it any more.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unlike surface destruction, detaching drops the play wish, so reattaching does not
        // resume on its own.
        wantPlaying = false;
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // PREPARED is set first so isInPlaybackState holds in the callback and in start(); the
        // pending seek runs before start so playback begins at that position.
        currentState = STATE_PREPARED;
        if (mediaPlayerCallback != null) {
            mediaPlayerCallback.onPrepared(mp);
        }
        if (pendingSeek >= 0) {
            mp.seekTo(pendingSeek);
            pendingSeek = -1;
        }
        if (wantPlaying) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // MediaPlayer calls onCompletion after an unhandled error, so ERROR is kept then;
        // otherwise PREPARED, from which start() plays again.
        currentState = currentState == STATE_ERROR ? STATE_ERROR : STATE_PREPARED;
        // Completion ends the wish, so a recreated surface does not replay the finished video.
        wantPlaying = false;
        if (mediaPlayerCallback != null) {
            mediaPlayerCallback.onCompletion(mp);
        }
        if (videoPlayStopCallback != null) {
            videoPlayStopCallback.onStopCallback();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mediaPlayerCallback != null) {
            mediaPlayerCallback.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Zero sizes, reported while the size is not yet known, are skipped so the content keeps
        // its last valid size.
        if (width > 0 && height > 0) {
            setContentWidth(width);
            setContentHeight(height);
        }
        if (mediaPlayerCallback != null) {
            mediaPlayerCallback.onVideoSizeChanged(mp, width, height);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        currentState = STATE_ERROR;
        wantPlaying = false;
        if (mediaPlayerCallback != null) {
            return mediaPlayerCallback.onError(mp, what, extra);
        }
        // false means unhandled, after which MediaPlayer goes on to call onCompletion.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mediaPlayerCallback != null) {
            return mediaPlayerCallback.onInfo(mp, what, extra);
        }
        return false;
    }
}
