// Stand-in for the YouTube Android Player API, which no registry serves. It holds the video id,
// reports load and playback states to the listeners and plays nothing (the device's YouTube
// service is an outside host).
package com.google.android.youtube.player;

/**
 * A YouTube player as the app drives it: load or cue a video, play, pause, seek, and the listeners
 * that hear about its states.
 */
public interface YouTubePlayer {

    void loadVideo(String videoId);

    void cueVideo(String videoId);

    void play();

    void pause();

    void seekToMillis(int millis);

    int getCurrentTimeMillis();

    int getDurationMillis();

    void setPlayerStyle(PlayerStyle style);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    /** What can make a player: the player fragment. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Hears whether a provider could make its player. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Hears playback: playing, paused, stopped, buffering and seeks. */
    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    /** Hears the video's states: loading, loaded, ads, start, end and errors. */
    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** Why a video could not play. */
    enum ErrorReason {
        NOT_PLAYABLE,
        UNKNOWN
    }

    /** How much of YouTube's own controls the player shows. */
    enum PlayerStyle {
        DEFAULT,
        MINIMAL,
        CHROMELESS
    }
}
