/*
 * Places a YouTube player fragment, initializes it with the configured API key, and on success
 * loads the video named by the url extra. videoId first reduces a link to its id. A failed
 * initialization shows the library's error dialog.
 */
package com.tornevo.core.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;
import com.tornevo.future_ias.R;

import b3.YouTubeConfig;

import base.BaseActivity;

/**
 * Plays the YouTube video of the "url" extra (a link or a video id) under its "title".
 */
public class YoutubePlayerActivity extends BaseActivity implements YouTubePlayer.OnInitializedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        String title = getIntent().getStringExtra("title");
        // A missing title extra falls back to the default screen title. Whichever title is chosen
        // is also copied into the screen_title view.
        setTitle(title != null ? title : getString(R.string.youtube_player_screen_title));
        ((TextView) findViewById(R.id.screen_title)).setText(getTitle());
        YouTubePlayerSupportFragmentX player = new YouTubePlayerSupportFragmentX();
        getSupportFragmentManager().beginTransaction().replace(R.id.youtube_player_container, player).commit();
        player.initialize(YouTubeConfig.API_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        String url = getIntent().getStringExtra("url");
        // When the player has restored its own state, the video is not loaded again, so playback
        // is not restarted. A missing url leaves the player empty.
        if (url != null && !wasRestored) {
            player.loadVideo(videoId(url));
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // The 1 is the request code used if the error dialog starts another activity for a result.
        result.getErrorDialog(this, 1).show();
    }

    /** The video id of a YouTube link (watch?v=, youtu.be/ or embed/), or the text itself when it is one. */
    private static String videoId(String url) {
        Uri uri = Uri.parse(url);
        // A watch link ending in watch?v=abc123 yields abc123 from its v parameter.
        if (uri.getQueryParameter("v") != null) {
            return uri.getQueryParameter("v");
        }
        // Otherwise the last path segment is used, so youtu.be/abc123 or embed/abc123 gives
        // abc123. A bare abc123 parses as a one-segment path and comes back unchanged. A url with
        // no path segment is returned as it is.
        return uri.getLastPathSegment() != null ? uri.getLastPathSegment() : url;
    }
}
