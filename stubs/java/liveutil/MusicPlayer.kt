// Stand-in for the live-streaming SDK's background-music player (the SDK can't run here): keeps whether it plays.
package liveutil

object MusicPlayer {
    private var playing = false

    fun isPlaying(): Boolean = playing

    fun stop() {
        playing = false
    }
}
