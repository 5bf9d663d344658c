package audio;

import android.media.MediaPlayer;

/**
 * The one player for the audio in posts, so only one sound plays at a time and a screen can
 * stop it when it closes.
 */
public class AudioPlayer {

    private static AudioPlayer instance;
    private MediaPlayer mediaPlayer;
    private boolean autoPlay;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /** Whether the next audio that is set starts by itself. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
