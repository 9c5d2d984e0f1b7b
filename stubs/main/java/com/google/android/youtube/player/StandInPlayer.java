// Stand-in for the YouTube Android Player API, which no registry serves (see YouTubePlayer).
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The player a YouTubePlayerSupportFragmentX makes: it keeps the video id, the play state and the
 * position (which runs with the clock while playing), and posts each state change to the
 * listeners on the main thread, as the real player reports them after the call returns. It plays
 * nothing. Once released it ignores further calls.
 */
class StandInPlayer implements YouTubePlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private String videoId;
    private boolean playing;
    private boolean released;
    private int positionMillis;
    private long playingSince;

    @Override
    public void loadVideo(String videoId) {
        cueVideo(videoId);
        play();
    }

    @Override
    public void cueVideo(String videoId) {
        if (released) {
            return;
        }
        this.videoId = videoId;
        playing = false;
        positionMillis = 0;
        handler.post(() -> {
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(videoId);
            }
        });
    }

    @Override
    public void play() {
        if (released || videoId == null || playing) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        boolean atStart = positionMillis == 0;
        handler.post(() -> {
            if (atStart && stateListener != null) {
                stateListener.onVideoStarted();
            }
            if (playbackListener != null) {
                playbackListener.onPlaying();
            }
        });
    }

    @Override
    public void pause() {
        if (released || !playing) {
            return;
        }
        positionMillis = getCurrentTimeMillis();
        playing = false;
        handler.post(() -> {
            if (playbackListener != null) {
                playbackListener.onPaused();
            }
        });
    }

    @Override
    public void seekToMillis(int millis) {
        if (released) {
            return;
        }
        positionMillis = Math.max(0, millis);
        playingSince = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (playbackListener != null) {
                playbackListener.onSeekTo(millis);
            }
        });
    }

    @Override
    public int getCurrentTimeMillis() {
        if (playing) {
            return positionMillis + (int) (SystemClock.uptimeMillis() - playingSince);
        }
        return positionMillis;
    }

    /** The length is not known without YouTube's service, so it is 0. */
    @Override
    public int getDurationMillis() {
        return 0;
    }

    /** The stand-in draws no controls, so every style looks the same. */
    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    /** Stops the player: it reports "stopped" and hears no more calls. */
    void release() {
        if (released) {
            return;
        }
        if (playing && playbackListener != null) {
            playbackListener.onStopped();
        }
        playing = false;
        released = true;
        handler.removeCallbacksAndMessages(null);
        stateListener = null;
        playbackListener = null;
    }
}
