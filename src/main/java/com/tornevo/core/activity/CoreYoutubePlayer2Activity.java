/*
 * Plays one selected video record and offers its downloads and quiz. onCreate reads the record
 * from VideoViewModel, wires the views and click listeners, then picks one of two players: the
 * YouTube fragment, driven by custom controls, or an ExoPlayer streaming downloadLink. In YouTube
 * mode, onLoaded reads the duration and starts a one-second Handler loop that updates the elapsed
 * label and seek bar, and onStopTrackingTouch seeks the other way. Download actions build a
 * NewDownloadModel, save it and move to DownloadsActivity. Lifecycle callbacks reset the layout,
 * stop the timer, release ExoPlayer and pass fileLink to CollectionUtils.setPlayerLink.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import b3.CollectionUtils;
import util.AccessGuard;
import b3.UserSession;
import b3.YouTubeConfig;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.VideoDownloadQuality;
import com.tornevo.future_ias.R;
import com.tornevo.future_ias.databinding.ActivityCoreYoutubePlayer2Binding;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;

import config.AppConfig;

import database.AppDatabaseHelper;

import viewmodel.DownloadViewModel;
import d3.ChatViewModel;
import viewmodel.VideoViewModel;
import viewmodel.QuizViewModel;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import download.DownloadRecordHelper;
import download.DownloadRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import timber.log.Timber;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;

import base.BaseActivity;
import common.ActivityClickListener;
import common.ImageHelper;

import listener.PlaybackUiListener;

import com.google.android.youtube.player.YouTubePlayer.PlayerStyle;

/**
 * Serves as its own listener for YouTube state changes, playback events and seek-bar drags, so all
 * player callbacks below update the same view fields set in onCreate.
 */
public class CoreYoutubePlayer2Activity extends BaseActivity implements PlaybackUiListener,
        YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.PlaybackEventListener, SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Read by onBackPressed: while true, Back leaves fullscreen through the matching button
     * instead of closing the screen.
     */
    public boolean isFullscreen;
    /**
     * fileLink is the record's YouTube link, parsed into videoId when the YouTube player
     * initializes; it is also passed to CollectionUtils.setPlayerLink in every lifecycle callback.
     */
    public String fileLink, videoId;
    public Button downloadButton, downloadButton2, attemptQuizButton;
    public RelativeLayout chatLayout, relativeLayout;
    public LinearLayout playerLayout,mainLayout, controllerLayout;
    public ImageView playButton, pauseButton, seekForwardButton, seekBackButton, fullscreenButton, exitFullscreenButton, watchFullscreenButton, backToPortraitButton, backToNormalButton;
    public PlayerView playerView;
    public YouTubePlayerSupportFragmentX youtubePlayerFragment;
    public YouTubePlayer youtubePlayer;
    public YouTubePlayer.OnInitializedListener initializationListener;
    /**
     * Whole-second video length, also used as the seek bar's max, so seek-bar progress is measured
     * in seconds.
     */
    public int durationSeconds;
    /**
     * Created together with progressRunnable in onLoaded, so both stay null until a YouTube video
     * loads; onBackPressed and onDestroy depend on this.
     */
    public Handler progressHandler;
    public Runnable progressRunnable;
    public SeekBar seekBar;
    public TextView elapsedTextView, durationTextView, titleTextView;
    /**
     * Scratch output of formatDuration, read right after each call to build a time label; the
     * duration and elapsed labels share them, so each label must be built before the next call.
     */
    public String hoursText, minutesText, secondsText;
    public AllRecordModel videoModel;
    public ScrollView chatScrollView;
    /**
     * downloadLink is both the first download target and the ExoPlayer stream URL.
     */
    public String downloadLink;
    /**
     * Target of the second download button, saved by downloadFromSecondLink.
     */
    public String downloadLink2;
    public VideoViewModel videoViewModel;

    public UserSession userSession;
    public ChatViewModel chatViewModel;

    public DownloadViewModel downloadViewModel;


    @Override
    public void setTouchEnabled(boolean enabled) {
        if (enabled) applyEnabledState();
        else applyDisabledState();
    }

    // SHOW PLAY BUTTON
    @Override
    public void onPaused() {
        // The YouTube player calls this on pause; the two buttons are kept mutually exclusive so
        // only the valid action shows.
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }

    // FORMAT DURATION
    public void formatDuration(int duration) {
        // Splits whole seconds into hours, minutes and seconds and writes zero-padded text into
        // the three fields. Example: 3725 gives hours 1, remainder 125, minutes 2, seconds 5, so
        // "01", "02", "05".
        hoursText="0";minutesText="0";secondsText="00";int elapsedTime;
        int hours = duration / 3600;elapsedTime = duration - hours*3600;
        int minutes = elapsedTime / 60;elapsedTime = elapsedTime - minutes*60;
        int seconds = elapsedTime;

        // With hours present, a zero minute must still print as two digits: 3600 gives "01", "00",
        // "00". Without hours, zero minutes stay "0", so 5 seconds shows as 0:05.
        if (minutes == 0 && hours > 0) minutesText = "00";

        // hoursText stays "0" under one hour, and callers test for that exact value to drop the
        // hour part, so 65 seconds renders as 01:05.
        if (hours>0){
            if (hours<10) hoursText = "0"+hours;
            else hoursText = String.valueOf(hours);
        }
        if (minutes>0){
            if (minutes<10) minutesText = "0"+minutes;
            else minutesText = String.valueOf(minutes);
        }
        if (seconds>0){
            if (seconds<10) secondsText = "0"+seconds;
            else secondsText = String.valueOf(seconds);
        }
    }
    @Override
    public void onPlaying() {
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
    }

    // RESTORE PORTRAIT LAYOUT
    public void restorePortraitLayout() {
        // Undoes fullscreen styling: portrait orientation, visible system UI, white backgrounds
        // with black text, the normal control icons and the fixed portrait player height.
        CollectionUtils.setPlayerLink(fileLink);
        getToolbarHelper().reset();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        controllerLayout.setBackground(getResources().getDrawable(R.color.white));
        mainLayout.setBackground(getResources().getDrawable(R.color.white));
        elapsedTextView.setTextColor(getResources().getColor(R.color.black));
        durationTextView.setTextColor(getResources().getColor(R.color.black));
        ImageHelper.load(this, R.drawable.play_player, playButton);
        ImageHelper.load(this, R.drawable.pause_player, pauseButton);
        ImageHelper.load(this, R.drawable.seek_fwd_5, seekForwardButton);
        ImageHelper.load(this, R.drawable.seek_back_5, seekBackButton);
        // The layout params are edited in place; the height comes from a dimension resource and
        // the width fills the parent.
        playerLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.potrairtsize);
        playerLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Swaps back to the enter-fullscreen button and shows the chat and buttons scroll area
        // again.
        exitFullscreenButton.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.VISIBLE);
        chatScrollView.setVisibility(View.VISIBLE);
    }

    // START THE PROGRESS TIMER
    @Override
    public void onLoaded(String loadedVideoId){
        int durationMillis;
        try {
            // A runtime failure from the player is rethrown as IllegalStateException, so a failed
            // duration read aborts onLoaded before the timer starts.
            durationMillis = youtubePlayer.getDurationMillis();
        } catch (RuntimeException e) {
            throw new IllegalStateException(e);
        }
        // Milliseconds become whole seconds by integer division: 125900 ms becomes 125, which is
        // the seek bar max and shows as 02:05.
        durationSeconds = durationMillis;
        durationSeconds = durationSeconds/1000;
        seekBar.setMax(durationSeconds);
        formatDuration(durationSeconds);
        // Hours are shown only when formatDuration left hoursText other than "0".
        durationTextView.setText(!hoursText.equals("0") ? String.format("%s:%s:%s", hoursText, minutesText, secondsText) : String.format("%s:%s", minutesText, secondsText));

        // START THE PROGRESS TIMER
        progressHandler = new Handler();
        // new Handler() binds to the calling thread's Looper, so every later tick is posted back
        // to that thread.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // The loop reschedules itself every 1000 ms only while youtubePlayer is set; each
                // tick converts the current time to seconds, refreshes the elapsed label and moves
                // the seek bar to the same second.
                if (youtubePlayer != null) {
                    int position = youtubePlayer.getCurrentTimeMillis() / 1000;
                    formatDuration(position);
                    elapsedTextView.setText(!hoursText.equals("0") ? String.format("%s:%s:%s", hoursText, minutesText, secondsText) : String.format("%s:%s", minutesText, secondsText));
                    seekBar.setProgress(position);
                    progressHandler.postDelayed(this, 1000);
                }
            }
        };
        // Runs the first tick at once on the UI thread; later ticks come from postDelayed.
        runOnUiThread(progressRunnable);
    }


    // TO SET THE SMALL PLAYER LAYOUT
    public void setSmallPlayerLayout() {
        // Returns the ExoPlayer container to its non-fullscreen height and restores the
        // watch-fullscreen button and the title.
        CollectionUtils.setPlayerLink(fileLink);
        getToolbarHelper().reset();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        relativeLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.tempsize);
        relativeLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // requestLayout makes the edited height and width take effect on the next layout pass.
        relativeLayout.requestLayout();
        backToNormalButton.setVisibility(View.GONE);
        watchFullscreenButton.setVisibility(View.VISIBLE);
        backToPortraitButton.setVisibility(View.GONE);
        titleTextView.setVisibility(View.VISIBLE);
    }

    // TO DOWNLOAD FILE FROM FIRST LINK
    public void downloadFromFirstLink() {
        try {
            // The record gets id, title, fileLink, the first download link, the user id formatted
            // by CollectionUtils, the type "Video" and three "0" values; DownloadRecordHelper
            // attaches videoModel before the save. Any exception is printed and swallowed, and the
            // user then stays on this screen.
            NewDownloadModel downloadModel = new NewDownloadModel(this.videoModel.getId(), this.videoModel.getTitle(),
                    this.fileLink, downloadLink, CollectionUtils.formatForDownload(this.userSession.getUserId(), this),
                     "Video", "0","0","0");
            DownloadRecordHelper.attach(downloadModel, videoModel);
            downloadViewModel.saveDownload(downloadModel);
            // Opens DownloadsActivity on tab 0 and finishes this screen, so onPause and onDestroy
            // run afterwards.
            Intent intent = new Intent(this, DownloadsActivity.class);
            intent.putExtra("tab",0);
            startActivity(intent);
            finish();

        } catch (Exception e) { e.printStackTrace();}
    }

    /**
     * Same flow as downloadFromFirstLink, but stores downloadLink2 as the download target.
     */
    public void downloadFromSecondLink() {
        try {
            NewDownloadModel downloadModel = new NewDownloadModel(this.videoModel.getId(), this.videoModel.getTitle(),
                    this.fileLink, downloadLink2, CollectionUtils.formatForDownload(this.userSession.getUserId(), this),
                    "Video","0","0","0");
            DownloadRecordHelper.attach(downloadModel, videoModel);
            downloadViewModel.saveDownload(downloadModel);
            Intent intent = new Intent(this, DownloadsActivity.class);
            intent.putExtra("tab",0);
            startActivity(intent);
            finish();

        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void openQuizAttempt(QuizTitleModel quizTitleModel) {
        Intent intent = new Intent(this, VideoQuizAttemptActivity.class);
        // The quiz model travels as an extra under the key "quizTitleModel".
        intent.putExtra("quizTitleModel",quizTitleModel);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // progressHandler and progressRunnable are both created only in onLoaded. Checking the
        // runnable is enough to know the handler exists.
        // Leaving fullscreen keeps the timer running; only a Back that closes the screen stops it.
        if (progressRunnable != null && !isFullscreen) {
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.removeCallbacksAndMessages(null);
        }

        // In fullscreen, Back is routed to the exit button of the active player:
        // exitFullscreenButton for YouTube, backToNormalButton for ExoPlayer. The return keeps the
        // activity open.
        if (isFullscreen) {
            if(youtubePlayer!=null)
                exitFullscreenButton.callOnClick();
            else if(playerView.getPlayer()!=null)
                backToNormalButton.callOnClick();
            return;
        }
        super.onBackPressed();
    }
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app config asks for it, FLAG_SECURE keeps the window out of screenshots and
        // non-secure displays.
        if(AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        ActivityCoreYoutubePlayer2Binding binding = ActivityCoreYoutubePlayer2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // ViewModelProvider(this) scopes each view model to this activity, so it outlives
        // configuration changes.
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        setupToolbar(findViewById(R.id.maintoolbar));
        // The toolbar helper may be null; then only an error is logged, and the title and up icon
        // are not set.
        if (getToolbarHelper() != null) {
            getToolbarHelper().setTitle("");
            getToolbarHelper().setHomeEnabled(true);
            getToolbarHelper().setHomeAsUp(true);
            getToolbarHelper().setHomeIcon(R.drawable.ic_icons8_go_back);
        }
        else Log.e("TOOLBAR", "NULL");

        // GETTING WIDTH AND HEIGHT OF SCREEN
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        new AppDatabaseHelper(this);

        // CHANGING VISIBILITY OF THE PAUSE AND PLAY BUTTON ON CURRENT STATE OF THE PLAYER
        playButton = findViewById(R.id.play);
        // Starts in the playing state, with pause visible and play hidden, to match autoplay in
        // both player paths.
        playButton.setVisibility(View.GONE);
        pauseButton = findViewById(R.id.pause);
        pauseButton.setVisibility(View.VISIBLE);
        seekForwardButton = findViewById(R.id.seek_fwd);
        seekBackButton = findViewById(R.id.seek_back);
        elapsedTextView = findViewById(R.id.elapsed);
        durationTextView = findViewById(R.id.duration);
        seekBar = findViewById(R.id.seek_bar);
        downloadButton2 = findViewById(R.id.download_button2);
        LinearLayout downloadLayout = findViewById(R.id.downloadLayout);
        controllerLayout = findViewById(R.id.controller);
        titleTextView = findViewById(R.id.title_tv);

        // GETTING MAIN PLAYER VIEW
        playerView = findViewById(R.id.playerView);

        // SETTING DOWNLOAD BUTTON 360p to GONE
        LinearLayout watchOn360pLayout = findViewById(R.id.watch_on_360p);
        watchOn360pLayout.setVisibility(View.GONE);

        // GETTING FULL SCREEN BUTTONS
        watchFullscreenButton = findViewById(R.id.watch_fullscreen);
        backToPortraitButton = findViewById(R.id.backToPortrait);
        backToNormalButton = findViewById(R.id.backToNormal);

        // SETTING VARIABLES
        HashMap<String, String> downloadLinks = new HashMap<>();
        List<String> downloadTitles = new ArrayList<>();
        CollectionUtils.initAppContext(getApplication());

        // GETTING CHAT LAYOUT
        chatLayout = findViewById(R.id.chat_layout);
        chatScrollView = findViewById(R.id.buttons_chat);

        // SETTING CHAT LAYOUT TO GONE
        chatLayout.setVisibility(View.GONE);
        LinearLayout bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.GONE);
        backToNormalButton = findViewById(R.id.backToNormal);
        relativeLayout = findViewById(R.id.relativeLayout);
        downloadButton = findViewById(R.id.download_button);
        attemptQuizButton = findViewById(R.id.attempt_quiz);

        userSession = new UserSession(this);
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        videoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        QuizViewModel quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);

        // The YouTube fragment is declared in the layout and found by id; it stays uninitialized
        // in ExoPlayer mode.
        youtubePlayerFragment = (YouTubePlayerSupportFragmentX) getSupportFragmentManager().findFragmentById(R.id.youtube_player_view);
        playerLayout = findViewById(R.id.player_layout);
        FrameLayout playerFrame = findViewById(R.id.player_view);
        mainLayout = findViewById(R.id.main_layout);

        // GETTING VIDEO RECORD FILE

        this.videoModel = videoViewModel.getSelectedRecord();

        Timber.d("Hi : " + videoModel.getDownloadLink());
        downloadLink = videoModel.getDownloadLink();
        downloadLink2 = videoModel.getDownloadLink2();
        fileLink = videoModel.getFileLink();

        // SETTING TITLE
        titleTextView.setText(videoModel.getTitle());

        // INITIALIZING COREYOUTUBE PLAYER
        initializationListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                                boolean wasRestored) {

                // GETTING VIDEO ID FROM LINK
                String vId = null;
                // Strips the "&feature=youtu.be" suffix, takes the path tail for short youtu.be
                // links, and otherwise matches the text after watch?v=, /videos/ or embed/ up to
                // #, & or ?. Example: .../watch?v=abc&t=5 yields abc.
                if (fileLink != null){
                    try {
                        String link = fileLink.replace("&feature=youtu.be", "");
                        if (link.toLowerCase().contains("youtu.be")) vId = link.substring(link.lastIndexOf("/") + 1);
                        else {
                            Matcher matcher = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(link);
                            if (matcher.find()) vId = matcher.group();
                        }
                    } catch (Exception e) { vId = null; }
                }
                videoId = vId;

                // Only a link the pattern did not match falls back to its last '=' or '/' part.
                if (videoId == null && fileLink != null) {
                    // lastIndexOf returns -1 when there is no '=', so substring(0) returns the
                    // whole link; the equal length detects this and switches to the part after the
                    // last '/'.
                    videoId = fileLink.substring(fileLink.lastIndexOf("=") + 1);
                    if (videoId.length() == fileLink.length() || videoId.isEmpty()) videoId = fileLink.substring(fileLink.lastIndexOf("/") + 1);
                }

                // CHROMELESS STYLE: THE ACTIVITY DRAWS ITS OWN CONTROLS
                try {
                    player.setPlayerStyle(PlayerStyle.CHROMELESS);
                } catch (RuntimeException e) {
                    throw new IllegalStateException(e);
                }
                // loadVideo loads and starts the video, which matches the pause-visible state set
                // just below.
                player.loadVideo(videoId);

                // SETTING YOUTUBE PLAYER
                youtubePlayer = player;
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);

                youtubePlayer.setPlayerStateChangeListener(CoreYoutubePlayer2Activity.this);
                youtubePlayer.setPlaybackEventListener(CoreYoutubePlayer2Activity.this);
                seekBar.setOnSeekBarChangeListener(CoreYoutubePlayer2Activity.this);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult initializationResult) {
                if (initializationResult!=null) {
                    Timber.d(initializationResult.toString());
                    // getErrorDialog shows the library's resolution dialog for the failure, with
                    // request code 10.
                    initializationResult.getErrorDialog(CoreYoutubePlayer2Activity.this, 10).show();
                }
                Timber.d("onInitializationFailure");
            }
        } ;

        // null is tested first, so equalsIgnoreCase and isEmpty never run on null. A missing first
        // link or landscape orientation hides the first download button and starts a
        // DownloadRunnable thread for HIGH_QUALITY; if AccessGuard reports blocked, the activity
        // finishes.
        if (downloadLink == null || downloadLink.equalsIgnoreCase("0") || downloadLink.isEmpty() || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            downloadButton.setVisibility(View.GONE);
            new Thread(new DownloadRunnable(this, downloadLink, VideoDownloadQuality.HIGH_QUALITY)).start();
            if(AccessGuard.isBlocked(this)){
                finish();
            }
        }
        // Same check for the second link, with LOW_QUALITY, and the second button is hidden after
        // the blocked check. finish only schedules closing, so onCreate keeps running either way.
        if (downloadLink2 == null || downloadLink2.equalsIgnoreCase("0") || downloadLink2.isEmpty() || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            new Thread(new DownloadRunnable(this, downloadLink, VideoDownloadQuality.LOW_QUALITY)).start();
            if(AccessGuard.isBlocked(this)){
                finish();
            }
            downloadButton2.setVisibility(View.GONE);
        }



        // SETTING ON CLICK LISTENERS


        watchFullscreenButton.setOnClickListener(new ActivityClickListener(this, 0));
        backToNormalButton.setOnClickListener(new ActivityClickListener(this, 3));

        backToPortraitButton.setOnClickListener(new ActivityClickListener(this, 4));

        // The quiz button appears only when the quiz title id, parsed with Integer.parseInt, is
        // above zero.
        if(Integer.parseInt(videoModel.getQuizTitleId())>0)
            attemptQuizButton.setVisibility(View.VISIBLE);
        else attemptQuizButton.setVisibility(View.GONE);

        attemptQuizButton.setOnClickListener(new ActivityClickListener(this, 5));
        downloadButton.setOnClickListener(new ActivityClickListener(this, 6));
        downloadButton2.setOnClickListener(new ActivityClickListener(this, 7));
        // When isExoPlayerEnabled() is false, the video plays in the YouTube fragment. Otherwise
        // downloadLink plays in the ExoPlayer view inside relativeLayout, and the YouTube layout
        // is hidden.
        if(!userSession.isExoPlayerEnabled()){
            relativeLayout.setVisibility(View.GONE);
            youtubePlayerFragment.initialize(YouTubeConfig.API_KEY, initializationListener);
        }else{
            relativeLayout.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.GONE);
            // playWhenReady is set before prepare, so playback starts as soon as enough media has
            // loaded.
            SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(this).build();
            exoPlayer.setPlayWhenReady(true);
            playerView.setPlayer(exoPlayer);
            // HTTP reads go through DefaultDataSourceFactory with a user agent built from
            // "future_ias"; no transfer listener is passed.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "future_ias"), null);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The lambda supplies a new BundledExtractorsAdapter for each load, wrapping the
            // default extractors so the progressive source can detect the container format.
            ProgressiveMediaExtractor.Factory wrapExtractorsFactory = () -> new BundledExtractorsAdapter(extractorsFactory);
            DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();

            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(downloadLink));
            // MediaItem.fromUri sets playbackProperties; requireNonNull throws
            // NullPointerException early if it were absent.
            Objects.requireNonNull(mediaItem.playbackProperties);
            // Builds a progressive source with the default DRM provider, the default load-error
            // retry policy and the default continue-loading check interval.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, wrapExtractorsFactory).setDrmSessionManagerProvider(drmSessionManagerProvider).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem);

            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
        }



        seekForwardButton.setOnClickListener(new ActivityClickListener(this, 8));
        seekBackButton.setOnClickListener(new ActivityClickListener(this, 9));

        playButton.setOnClickListener(new ActivityClickListener(this, 10));
        pauseButton.setOnClickListener(new ActivityClickListener(this, 11));

        // The fullscreen buttons are looked up last; restorePortraitLayout and onBackPressed use
        // them, and no callback that calls those runs before onCreate returns.
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(new ActivityClickListener(this, 1));

        exitFullscreenButton = findViewById(R.id.exit_fullscreen);
        exitFullscreenButton.setOnClickListener(new ActivityClickListener(this, 2));
        // CollectionUtils gets fileLink here, and again in onStart, onResume, onPause and
        // onDestroy.
        CollectionUtils.setPlayerLink(fileLink);
    }


    // DESTROY VIEW
    @Override
    public void onDestroy() {
        // ExoPlayer is released only if one was attached, which happens in ExoPlayer mode; the
        // progress loop is cancelled only if a video loaded, and both happen before
        // super.onDestroy.
        if (playerView.getPlayer() != null) playerView.getPlayer().release();
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.removeCallbacksAndMessages(null);
        }
        CollectionUtils.setPlayerLink(fileLink);
        super.onDestroy();
    }


    // SET ON CLICK LISTENER TO BACK BUTTON
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen; the event still goes to super, and super's
        // result is returned.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    // REVOKE FACEBOOK LOGIN PERMISSIONS
    @Override
    public void revokeFacebookPermissions() {
        // Does nothing without a current Facebook token. Otherwise a Graph DELETE on
        // /me/permissions runs asynchronously, and its callback logs out whatever the response.
        if (AccessToken.getCurrentAccessToken() == null) return;
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest.Callback() {

            @Override
            public void onCompleted(GraphResponse graphResponse) {
                LoginManager.getInstance().logOut();
            }
        }).executeAsync();
    }
    @Override
    public void onPause() {
        // Pausing shows the play button and restores the portrait layout before super.onPause.
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        restorePortraitLayout();
        super.onPause();
        CollectionUtils.setPlayerLink(fileLink);
    }

    /**
     * Chooses the download after permission is granted: "1" runs the first link, "2" the second,
     * and any other value runs none.
     */
    public String pendingAction = "";
    /**
     * Request code matched in onRequestPermissionsResult; results for other codes are ignored
     * here.
     */
    public int permissionRequestCode = 10011;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked. An empty result array, as when the request is
            // cancelled, counts as denied and shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted, proceed with the download
                Timber.d("button: %s", pendingAction);
                if (!pendingAction.isEmpty() && "1".equals(pendingAction)) downloadFromFirstLink();
                else if (!pendingAction.isEmpty() && "2".equals(pendingAction)) downloadFromSecondLink();
            } else Toast.makeText(this, getResources().getString(R.string.allow_permission_to_continue), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CollectionUtils.setPlayerLink(fileLink);
    }
    @Override
    public void onStart() {
        super.onStart();
        CollectionUtils.setPlayerLink(fileLink);
    }

    /**
     * Progress updates come from the one-second timer; only the end of a drag seeks the player.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seek bar progress is in seconds, so 90 becomes 90000 ms.
        youtubePlayer.seekToMillis(seekBar.getProgress() * 1000);
    }

    @Override
    public void onLoading() {
    }

    //YOUTUBE PLAYER

    @Override
    public void onStopped() {
        // Shows play only after playback has moved past zero, so a stop at position 0 leaves the
        // pause button showing.
        if(youtubePlayer!=null) {
            if (youtubePlayer.getCurrentTimeMillis()>0) {
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Required by the YouTube listener interfaces; this and the following events need no UI change
     * here.
     */
    @Override
    public void onAdStarted() {
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onSeekTo(int newPositionMillis) {
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {

    }

    @Override
    public void onBuffering(boolean isBuffering) {

    }

    @Override
    public void onVideoEnded() {

    }
}
