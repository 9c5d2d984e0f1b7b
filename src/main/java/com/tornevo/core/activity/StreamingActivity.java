/*
 * Plays one recorded class video in ExoPlayer, with download buttons, an optional quiz button, an
 * optional special-course panel and a phone-number watermark over the video. onCreate binds the
 * layout, reads the selected record from RecordViewModel and decides which buttons and the quality
 * spinner show. onStart and onResume build the configured player through initializePlayer,
 * preferring url2 over url. Before API 24 onPause saves the play flag, window index and position
 * and releases the player, and from API 24 onStop does this; initializePlayer restores those saved
 * values. Playback errors are written to Crashlytics as custom keys.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.SpecialCourseModel;
import com.tornevo.core.model.VideoDownloadQuality;
import com.tornevo.future_ias.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import databinding.ActivityStreamingBinding;
import databinding.PinnedLayoutBinding;
import databinding.WatermarkLayoutBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import download.DownloadRecordHelper;
import download.DownloadRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.exoplayer2.DefaultLoadControl;

import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import listener.QuizTitleListener;

import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;

import selection.CourseSpinnerListener;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import base.BaseActivity;
import ui.RevokePermissionsCallback;
import ui.StreamingClickListener;

import util.AccessGuard;
import b3.CollectionUtils;
import utils.ImageUtils;
import b3.UserSession;

import viewmodel.DownloadViewModel;
import viewmodel.QuizViewModel;
import viewmodel.RecordViewModel;
import viewmodel.YoutubeVideoViewModel;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import androidx.core.content.ContextCompat;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import config.AppConfig;
import timber.log.Timber;

/**
 * Acts as the quiz/fullscreen listener for collaborators and as the player's own listener, so
 * onPlayerError receives errors from every player built in initializePlayer.
 */
public class StreamingActivity extends BaseActivity implements QuizTitleListener, Player.Listener {
    /**
     * Saved play flag; starts true so the first build plays at once, and is later copied from the
     * player before release.
     */
    public boolean playWhenReady = true;
    public AllRecordModel recordModel;
    public boolean isM3u8;
    public TextView titleText;
    public Button downloadButton;
    public Button downloadButton2;
    public LinearLayout downloadLayout;
    public DownloadViewModel downloadViewModel;
    public RelativeLayout playerContainer;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    /**
     * Primary stream or file address from the record; it may be null or empty when only url2 is
     * set.
     */
    public String url;
    /**
     * Saved window index and position, restored by seekTo on the next build; both start at zero.
     */
    public int currentWindow = 0;
    public Random random;
    public long playbackPosition = 0L;
    /** Blinks the overlay; replaced on each player build and cancelled in onDestroy. */
    public Timer watermarkTimer;
    public MaterialSpinner qualitySpinner;
    public TextView courseTitleText;
    public CircleImageView courseImageView;
    public RelativeLayout specialClassContainer;
    public Button viewDetailsButton;
    /**
     * Holds "1" or "2" for the download to run once storage permission is granted; empty means
     * none is pending.
     */
    public String pendingDownloadType = "";
    /**
     * Secondary address; when set, it is the one played, and its download button is the second
     * one.
     */
    public String url2;
    public Button attemptQuizButton;
    public List<String> qualityOptions;
    /**
     * Layout rule constants for the watermark; initializePlayer appends seven entries on each
     * call.
     */
    public List<Integer> watermarkRules;
    public String youtubeLink;
    public UserSession session;
    public QuizViewModel quizViewModel;
    public ImageView fullscreenIcon;
    /**
     * True while the player is fullscreen; back presses then leave fullscreen instead of the
     * screen.
     */
    public boolean isFullscreen = false;
    /**
     * Request code matched in onRequestPermissionsResult to tell this screen's permission answer
     * from others.
     */
    public int permissionRequestCode = 10011;
    public SpecialCourseModel specialCourseModel;
    public boolean isSpecialClass;
    public String recordingSchedule;
    public ScrollView buttonsChatScroll;
    public ActivityStreamingBinding binding;

    /**
     * Copied from the record; when false the quality spinner is hidden whatever URLs exist.
     */
    public boolean showQualities = true;

    public Toolbar toolbar;

    /**
     * Any earlier player is released first, so two instances never hold playback resources at
     * once. Called from onStart and onResume whenever no player is playing.
     */
    public final void initializePlayer(String url) {
        Timber.d("initializePlayer : %s", url);

        if (player != null) player.release();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);


        // Allocator that trims its memory on reset, handing out buffers of the library's default
        // segment size.
        DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);

        boolean buildCalled = false;

        com.google.android.exoplayer2.util.Assertions.checkState(!buildCalled);
        com.google.android.exoplayer2.util.Assertions.checkState(!buildCalled);
        // With the constant durations passed to the builder below, these checks restate the load
        // control's ordering rule: both start thresholds of 2500 and 5000 ms must not exceed the
        // 60000 ms minimum, which must not exceed the 120000 ms maximum.
        com.google.android.exoplayer2.util.Assertions.checkArgument(2500 >= 0, "bufferForPlaybackMs cannot be less than 0");
        com.google.android.exoplayer2.util.Assertions.checkArgument(5000 >= 0, "bufferForPlaybackAfterRebufferMs cannot be less than 0");
        com.google.android.exoplayer2.util.Assertions.checkArgument(60000 >= 2500, "minBufferMs cannot be less than bufferForPlaybackMs");
        com.google.android.exoplayer2.util.Assertions.checkArgument(60000 >= 5000, "minBufferMs cannot be less than bufferForPlaybackAfterRebufferMs");
        com.google.android.exoplayer2.util.Assertions.checkArgument(120000 >= 60000, "maxBufferMs cannot be less than minBufferMs");
        com.google.android.exoplayer2.util.Assertions.checkState(!buildCalled);
        com.google.android.exoplayer2.util.Assertions.checkState(!buildCalled);
        com.google.android.exoplayer2.util.Assertions.checkState(!buildCalled);
        // Keeps between 60 s and 120 s of media buffered, starts playback once 2.5 s is ready and
        // resumes after a stall once 5 s is ready.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(60000, 120000
          ,2500,5000
          ).build();

        // Builds the player from the renderers, track selector, media source factory, load control
        // and bandwidth meter made above, with an analytics collector on the default clock.
        player = new SimpleExoPlayer.Builder(this,new DefaultRenderersFactory(this),trackSelector,
                new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(this, new DefaultExtractorsFactory()),
                loadControl,bandwidthMeter,
                new AnalyticsCollector(Clock.DEFAULT)
          ).build();

        playerView.setPlayer(player);

        Uri uri = Uri.parse(url);
        // Data source for both HLS and progressive loads, sending a fixed user-agent string and no
        // transfer listener.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "Example Academy", null);


        com.google.android.exoplayer2.source.MediaSource videoSource;
        // The suffix check is case-sensitive: ".../index.m3u8" is loaded as HLS, while
        // ".../index.M3U8" or ".../class.mp4" go to the progressive branch.
        if (url.endsWith("m3u8")) {
            videoSource =
                    new HlsMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
        } else {
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // Each progressive load gets a fresh adapter over the default extractors, so any
            // container those extractors support can be read.
            ProgressiveMediaExtractor.Factory extractorFactory = () -> new BundledExtractorsAdapter(extractorsFactory);
            com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider drmProvider = new com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider();
            com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
            com.google.android.exoplayer2.MediaItem mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(uri);
            // MediaItem.fromUri always sets playback properties, so this check holds for any
            // parsed URI.
            Objects.requireNonNull(mediaItem.playbackProperties);
            videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory).setDrmSessionManagerProvider(drmProvider)
        .setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem);
        }

        // Registers an event logger with the player's analytics collector
        EventLogger eventLogger = new EventLogger(new DefaultTrackSelector(this));
        Objects.requireNonNull(player);
        AnalyticsCollector analyticsCollector = player.getAnalyticsCollector();
        Objects.requireNonNull(analyticsCollector);
        {
            analyticsCollector.addListener(eventLogger);
        }

        // Restores the play flag, window and position saved in onPause. On the first start these
        // are true, 0 and 0, so playback begins at the start.
        // From API 24 onStop saves them instead.
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(currentWindow, playbackPosition);

        // Sets the media source on the player
        Objects.requireNonNull(player);
        // resetPosition is false so the window and position passed to seekTo above survive setting
        // the source.
        player.setMediaSources(Collections.singletonList(videoSource), false);

        // Registering this activity routes load and decode failures to onPlayerError; prepare then
        // starts buffering.
        player.addListener(this);
        player.prepare();


        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        try {
            // Any exception while setting up the watermark is printed and skipped, so playback
            // still starts without the blinking overlay.
            random = new Random();
            watermarkRules.add(RelativeLayout.ALIGN_PARENT_LEFT);
            watermarkRules.add(RelativeLayout.ALIGN_PARENT_BOTTOM);
            watermarkRules.add(RelativeLayout.ALIGN_PARENT_RIGHT);
            watermarkRules.add(RelativeLayout.ALIGN_PARENT_TOP);
            watermarkRules.add(RelativeLayout.CENTER_VERTICAL);
            watermarkRules.add(RelativeLayout.CENTER_HORIZONTAL);
            watermarkRules.add(RelativeLayout.CENTER_IN_PARENT);
            // Cancelling the old timer first keeps one watermark task running after repeated
            // builds.
            if (watermarkTimer != null) watermarkTimer.cancel();
            watermarkTimer = new Timer();
            // Runs StreamingWatermarkTask with this activity at once and then every 10000 ms.
            watermarkTimer.scheduleAtFixedRate(new StreamingWatermarkTask(this), 0, 10000);
        } catch (Exception e){
            e.printStackTrace();
        }

        binding.watermarkLayout.watermarkText.setVisibility(View.VISIBLE);
        // The overlay shows the signed-in user's phone number from UserSession over the video.
        binding.watermarkLayout.watermarkText.setText(session.getPhone());

    }

    @Override
    public void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);
        // Runs only for configuration changes the activity handles itself; other orientations
        // leave the layout as it is.
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                try{
                    // A missing action bar throws here and is ignored, so landscape still hides
                    // the title and buttons.
                    getSupportActionBar().hide();
                }catch (Exception ignored){

                }
                titleText.setVisibility(View.INVISIBLE);
                buttonsChatScroll.setVisibility(View.GONE);
                // In landscape the player container fills the parent height, with the title hidden
                // and the buttons and chat scroll removed.
                playerContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                playerContainer.requestLayout();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                CollectionUtils.isEmpty(recordingSchedule);
                Timber.d("setPortrait");
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Portrait restores the container to the fixed potrairtsize2 dimension and shows
                // the action bar, title and buttons again.
                playerContainer.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.potrairtsize2);
                playerContainer.requestLayout();
                getSupportActionBar().show();
                titleText.setVisibility(View.VISIBLE);
                buttonsChatScroll.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window when the app config
        // asks for it.
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        View root = getLayoutInflater().inflate(R.layout.activity_streaming, null, false);
        // Binds the layout; the first missing view ends the block and is reported below
        int missingId;
        // Each lookup breaks out on null; a full pass reaches the return at the end, and only a
        // break falls through to the throw.
        bindViews:
        {
            missingId = R.id.attempt_quiz;
            Button attemptQuiz = (Button) AppConfig.findChildViewById(root, missingId);
            if (attemptQuiz == null) break bindViews;
            missingId = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) AppConfig.findChildViewById(root, missingId);
            if (bottomLayout == null) break bindViews;
            missingId = R.id.buttons_chat;
            ScrollView buttonsChat = (ScrollView) AppConfig.findChildViewById(root, missingId);
            if (buttonsChat == null) break bindViews;
            missingId = R.id.chat;
            TextView chat = (TextView) AppConfig.findChildViewById(root, missingId);
            if (chat == null) break bindViews;
            missingId = R.id.chat_layout;
            RelativeLayout chatContainer = (RelativeLayout) AppConfig.findChildViewById(root, missingId);
            if (chatContainer == null) break bindViews;
            missingId = R.id.chat_list;
            RecyclerView chatList = (RecyclerView) AppConfig.findChildViewById(root, missingId);
            if (chatList == null) break bindViews;
            missingId = R.id.comment_box;
            EditText commentBox = (EditText) AppConfig.findChildViewById(root, missingId);
            if (commentBox == null) break bindViews;
            missingId = R.id.courseImage;
            CircleImageView courseImage = (CircleImageView) AppConfig.findChildViewById(root, missingId);
            if (courseImage == null) break bindViews;
            missingId = R.id.courseTitle;
            TextView courseTitle = (TextView) AppConfig.findChildViewById(root, missingId);
            if (courseTitle == null) break bindViews;
            missingId = R.id.download_button;
            Button firstDownloadButton = (Button) AppConfig.findChildViewById(root, missingId);
            if (firstDownloadButton == null) break bindViews;
            missingId = R.id.download_button2;
            Button secondDownloadButton = (Button) AppConfig.findChildViewById(root, missingId);
            if (secondDownloadButton == null) break bindViews;
            missingId = R.id.downloadLayout;
            LinearLayout downloadRow = (LinearLayout) AppConfig.findChildViewById(root, missingId);
            if (downloadRow == null) break bindViews;
            missingId = R.id.linearLayout;
            RelativeLayout linearLayout = (RelativeLayout) AppConfig.findChildViewById(root, missingId);
            if (linearLayout == null) break bindViews;
            missingId = R.id.name;
            TextView nameText = (TextView) AppConfig.findChildViewById(root, missingId);
            if (nameText == null) break bindViews;
            // The inflated root must be a LinearLayout; it is passed twice to the binding, as root
            // and as its own view.
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = R.id.pinned_layout;
            View pinnedView = AppConfig.findChildViewById(root, missingId);
            if (pinnedView == null) break bindViews;
            // Nested layouts are wrapped in their generated bindings rather than stored as plain
            // views.
            PinnedLayoutBinding pinnedLayout = PinnedLayoutBinding.bind(pinnedView);
            missingId = R.id.quality_selection;
            MaterialSpinner qualitySelection = (MaterialSpinner) AppConfig.findChildViewById(root, missingId);
            if (qualitySelection == null) break bindViews;
            missingId = R.id.send;
            Button sendButton = (Button) AppConfig.findChildViewById(root, missingId);
            if (sendButton == null) break bindViews;
            missingId = R.id.specialClassContainer;
            RelativeLayout specialClassLayout = (RelativeLayout) AppConfig.findChildViewById(root, missingId);
            if (specialClassLayout == null) break bindViews;
            missingId = R.id.spinner;
            MaterialSpinner spinnerView = (MaterialSpinner) AppConfig.findChildViewById(root, missingId);
            if (spinnerView == null) break bindViews;
            missingId = R.id.video_view;
            PlayerView videoView = (PlayerView) AppConfig.findChildViewById(root, missingId);
            if (videoView == null) break bindViews;
            missingId = R.id.view;
            View separator = AppConfig.findChildViewById(root, missingId);
            if (separator == null) break bindViews;
            missingId = R.id.view1;
            View separator1 = AppConfig.findChildViewById(root, missingId);
            if (separator1 == null) break bindViews;
            missingId = R.id.view_details;
            Button viewDetails = (Button) AppConfig.findChildViewById(root, missingId);
            if (viewDetails == null) break bindViews;
            missingId = R.id.watermark_layout;
            View watermarkView = AppConfig.findChildViewById(root, missingId);
            if (watermarkView == null) break bindViews;
            WatermarkLayoutBinding watermarkLayout = WatermarkLayoutBinding.bind(watermarkView);
            // The binding is stored before setContentView so initializePlayer can reach the
            // watermark text through it.
            binding = new ActivityStreamingBinding(rootLayout, attemptQuiz, bottomLayout, buttonsChat,
                    chat, chatContainer, chatList, commentBox, courseImage,
                    courseTitle, firstDownloadButton, secondDownloadButton, downloadRow,
                    linearLayout, nameText, rootLayout, pinnedLayout,
                    qualitySelection, sendButton, specialClassLayout, spinnerView,
                    videoView, separator, separator1, viewDetails, watermarkLayout);
            setContentView(rootLayout);
            downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
            // The record to play comes from RecordViewModel's selected record, not from the
            // intent, and everything below reads its URLs and title.
            recordModel = new ViewModelProvider(this).get(RecordViewModel.class).getSelectedRecord();
            YoutubeVideoViewModel youtubeVideoViewModel = new ViewModelProvider(this).get(YoutubeVideoViewModel.class);
            playerView = findViewById(R.id.video_view);
            RelativeLayout chatLayout = findViewById(R.id.chat_layout);
            chatLayout.setVisibility(View.GONE);
            buttonsChatScroll = findViewById(R.id.buttons_chat);
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
            // Keeps the screen awake for as long as this window is shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            toolbar = findViewById(R.id.maintoolbar);
            this.session = new UserSession(this);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
            }
            playerContainer = findViewById(R.id.linearLayout);
            qualitySpinner = findViewById(R.id.quality_selection);
            attemptQuizButton = findViewById(R.id.attempt_quiz);
            qualityOptions = new ArrayList<>();
            watermarkRules = new ArrayList<>();
            List<VideoDownloadQuality> qualitySelections = new ArrayList<>();
            youtubeLink = recordModel.getImageUrl();
            recordingSchedule = recordModel.getRecordingSchedule();
            quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
            titleText = findViewById(R.id.name);
            downloadButton = findViewById(R.id.download_button);
            downloadButton2 = findViewById(R.id.download_button2);
            downloadLayout = findViewById(R.id.downloadLayout);
            url = recordModel.getCurrentUrl();
            // Only the primary URL decides HLS handling for downloads; url2 is used as given.
            isM3u8 = url != null && url.endsWith("m3u8");
            url2 = recordModel.getSecondaryUrl();
            showQualities = recordModel.isShowQualities();
            titleText.setText(recordModel.getTitle());
            // With both URLs null or empty the screen shows a toast and finishes; finish only
            // schedules the close, so the setup below still runs.
            if (CollectionUtils.isEmpty(url) && CollectionUtils.isEmpty(url2)) {
                Toast.makeText(this, "Url is empty", Toast.LENGTH_LONG).show();
                finish();
            }

            // Primary URL is labelled "Low Quality" and secondary "High Quality"; e.g. url set
            // with url2 empty gives one option, so the spinner is hidden.
            if(showQualities) {

                if (url != null && !url.equals("")) {
                    qualityOptions.add("Low Quality");
                }

                if (url2 != null && !url2.equals("")) {
                    qualityOptions.add("High Quality");
                }

                if (qualityOptions.size() > 1) {
                } else {
                    qualitySpinner.setVisibility(View.GONE);
                }
            } else {
                qualitySpinner.setVisibility(View.GONE);
            }

            // The primary URL has ".m3u8" removed before use, e.g. "v/class.m3u8" becomes
            // "v/class", and DownloadRunnable runs on its own thread; without a primary URL url2
            // is passed unchanged.
            if (!CollectionUtils.isEmpty(url)) {
                String finalUrl = isM3u8 ? url.replace(".m3u8", "") : url;
                new Thread(new DownloadRunnable(this, finalUrl, VideoDownloadQuality.HIGH_QUALITY)).start();
            } else {
                new Thread(new DownloadRunnable(this, url2, VideoDownloadQuality.LOW_QUALITY)).start();
            }

            Timber.d(("Download link: " + url + "\n" + " Download link 2: " + url2 + "\n" + " image link : " + null + "\n" + " title : " + recordModel.getTitle() + "\n" + " classID : " + null));
            Timber.d("InitUI: %s", url2);
            // A URL of null, empty or "0" counts as absent: a missing primary hides the first
            // button and gives the second the plain download label, and a missing secondary does
            // the reverse.
            if (url == null || url.equalsIgnoreCase("0") || url.isEmpty()) {
                downloadButton.setVisibility(View.GONE);
                downloadButton2.setText(getResources().getString(R.string.download_video));
            }
            if (url2 == null || url2.equalsIgnoreCase("0") || url2.isEmpty()) {
                downloadButton.setText(getResources().getString(R.string.download_video));
                downloadButton2.setVisibility(View.GONE);
            }
            // The quiz button shows only for a numeric quiz ID above zero; a non-numeric ID makes
            // parseInt throw NumberFormatException.
            if (!CollectionUtils.isEmpty(recordModel.getQuizTitleId()) && Integer.parseInt(recordModel.getQuizTitleId()) > 0) {
                attemptQuizButton.setVisibility(View.VISIBLE);
            } else {
                attemptQuizButton.setVisibility(View.GONE);
            }
            // Codes 0 to 2 tie StreamingClickListener to the quiz, first download and second
            // download buttons; 3 to 5 below serve the details button, course panel and fullscreen
            // icon.
            attemptQuizButton.setOnClickListener(new StreamingClickListener(this, 0));
            downloadButton.setOnClickListener(new StreamingClickListener(this, 1));
            downloadButton2.setOnClickListener(new StreamingClickListener(this, 2));
            // A plain player is created here so that onStart and onResume find a non-null player
            // that isn't playing. They then build the configured player through initializePlayer.
            player = new SimpleExoPlayer.Builder(this).build();
            // The fullscreen icon sits inside the PlayerView's controller layout, so it is looked
            // up on playerView rather than on the activity.
            fullscreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon);
            fullscreenIcon.setOnClickListener(new StreamingClickListener(this, 5));
            playerView.setPlayer(player);
            MaterialSpinner courseSpinner = findViewById(R.id.spinner);
            // The course spinner gets the names from CollectionUtils, and CourseSpinnerListener
            // receives that same list to map a selection back to a name.
            List<String> allCourseNamesModel = CollectionUtils.getCourseNames();
            courseSpinner.setItems(allCourseNamesModel);
            courseSpinner.setOnItemSelectedListener(new CourseSpinnerListener(this, allCourseNamesModel));
            CollectionUtils.isEmpty(recordingSchedule);

            // Both intent extras are needed for the panel: the flag alone with no model, or a
            // model without the flag, leaves it hidden.
            specialCourseModel = (SpecialCourseModel) getIntent().getSerializableExtra("specialCourseModel");
            isSpecialClass = getIntent().getBooleanExtra("specialClass", false);
            if (specialCourseModel != null) {
                Timber.d(specialCourseModel.toString());
            }
            courseTitleText = findViewById(R.id.courseTitle);
            courseImageView = findViewById(R.id.courseImage);
            specialClassContainer = findViewById(R.id.specialClassContainer);
            viewDetailsButton = findViewById(R.id.view_details);
            if (isSpecialClass && specialCourseModel != null) {
                specialClassContainer.setVisibility(View.VISIBLE);
                courseTitleText.setText(specialCourseModel.getCourseName());
                ImageUtils.load(this, courseImageView, specialCourseModel.getCourseLogo());
                viewDetailsButton.setOnClickListener(new StreamingClickListener(this, 3));
                specialClassContainer.setOnClickListener(new StreamingClickListener(this, 4));
            } else {
                specialClassContainer.setVisibility(View.GONE);
            }



            // A blocked check closes the screen after setup; the player is still built in onStart
            // unless the finish completes first.
            if (AccessGuard.isBlocked(this)) {
                finish();
            }
            return;
        }
        // Reached only after a break; the exception message carries the resource name of the
        // missing ID.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the system UI again, forces portrait and restores the player to the portrait
     * height. Clearing isFullscreen lets the next back press leave the activity.
     */
    public final void exitFullscreen() {
        // Puts back the enter icon so the next tap offers fullscreen again.
        fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.exo_controls_fullscreen_enter));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        // Assumes the PlayerView's parent is a RelativeLayout; the width fills the parent and the
        // height returns to potrairtsize2.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.potrairtsize2);
        playerView.setLayoutParams(params);
        isFullscreen = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        CollectionUtils.isEmpty(recordingSchedule);
        // A player that is paused or still buffering is not playing, so a player built in onStart
        // that has not begun playing is rebuilt here; initializePlayer releases it first.
        if (player == null || !player.isPlaying()) {
            if (url2 != null && !url2.isEmpty())
                initializePlayer(url2);
            else initializePlayer(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CollectionUtils.isEmpty(recordingSchedule);
        if (player == null || !player.isPlaying()) {
            // url2 is preferred here as in onStart, so the secondary stream plays whenever it is
            // set.
            if (url2 != null && !url2.isEmpty())
                initializePlayer(url2);
            else initializePlayer(url);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // From API 24 the player lives until the screen stops; it is saved and released here as
        // onPause does before 24, and onStart builds it again from the saved state.
        if (Util.SDK_INT >= 24 && player != null) {
            playWhenReady = player.getPlayWhenReady();
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before API 24 the player is saved and released on pause, matching what onStop does from
        // 24, and onResume rebuilds it.
        if (Util.SDK_INT < 24) {
            if (player != null) {
                playWhenReady = player.getPlayWhenReady();
                playbackPosition = player.getCurrentPosition();
                currentWindow = player.getCurrentWindowIndex();
                player.release();
                player = null;
            }
        }
        CollectionUtils.isEmpty(recordingSchedule);
    }

    @Override
    public void onBackPressed() {
        // In fullscreen a back press shows the download row again and leaves fullscreen; otherwise
        // the screen closes normally.
        if (isFullscreen) {
            downloadLayout.setVisibility(View.VISIBLE);
            exitFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow closes the screen, and the item is still passed to the default
        // handling.
        if (item.getItemId() == android.R.id.home) { /* BACK BUTTON */
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a player left alive, as when onStop's API 24 branch did not run, and stops the
        // watermark timer.
        if (player != null) {
            player.release();
        }
        if (watermarkTimer != null) watermarkTimer.cancel();
    }


    @Override
    public void revokeFacebookPermissions() {
        // Does nothing when AccessToken.getCurrentAccessToken() gives null. Otherwise a DELETE on "/me/permissions/" asks
        // the Graph API to remove the app's permissions for that user.
        if (AccessToken.getCurrentAccessToken() == null) return;
        GraphRequest request = new GraphRequest(
        AccessToken.getCurrentAccessToken(), "/me/permissions/", null,
        HttpMethod.DELETE, RevokePermissionsCallback.INSTANCE
        );
        request.executeAsync();
    }


    @Override
    public void onFullscreenChange(boolean fullscreen) {
        // Maps the fullscreen flag from the listener onto setLandscape or setPortrait.
        if (fullscreen)
            setLandscape();
        else
            setPortrait();
    }

    @Override
    public void openVideoQuiz(QuizTitleModel quizTitleModel) {
        // The chosen quiz travels to VideoQuizAttemptActivity as the "quizTitleModel" extra, so
        // the model must be serializable or parcelable.
        Intent intent = new Intent(this, VideoQuizAttemptActivity.class);
        intent.putExtra("quizTitleModel", quizTitleModel);
        startActivity(intent);
    }

    public void downloadVideo() {
        Timber.d("url : %s", url);
        Timber.d("youtubelink : %s", youtubeLink);
        try {
            // The record is saved with the primary URL, with ".m3u8" removed for HLS as in
            // onCreate, and the user ID formatted by CollectionUtils; the three "0" arguments are
            // fixed.
            NewDownloadModel newDownloadModel = new NewDownloadModel(recordModel.getId(), recordModel.getTitle(), youtubeLink, isM3u8 ? url.replace(".m3u8", "") : url, CollectionUtils.formatForDownload(session.getUserId(), this), "Video", "0", "0", "0");
            if (isM3u8) url.replace(".m3u8", "");
            // Only the primary download attaches extra record data through DownloadRecordHelper
            // before saving.
            DownloadRecordHelper.attach(newDownloadModel, recordModel);
            downloadViewModel.saveDownload(newDownloadModel);
            // After saving, the downloads screen opens and this one closes; any exception is
            // printed and the user stays here.
            startActivity(new Intent(this, DownloadsActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadSecondaryVideo() {
        Timber.d("url2 : %s", url2);
        Timber.d("youtubelink : %s", youtubeLink);
        try {
            // Same flow as downloadVideo but with url2 as given and without attaching record data.
            NewDownloadModel newDownloadModel = new NewDownloadModel(recordModel.getId(), recordModel.getTitle(),  youtubeLink, url2, CollectionUtils.formatForDownload(session.getUserId(), this), "Video", "0", "0", "0");

            downloadViewModel.saveDownload(newDownloadModel);
            startActivity(new Intent(this, DownloadsActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // Only the first grant result is checked, and pendingDownloadType picks which download
            // runs; a denial shows a toast and leaves the pending type set.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!pendingDownloadType.isEmpty() && "1".equals(pendingDownloadType)) {
                    downloadVideo();
                } else if (!pendingDownloadType.isEmpty() && "2".equals(pendingDownloadType)) {
                    downloadSecondaryVideo();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.allow_permission_to_continue), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void reportPlaybackError(ExoPlaybackException error) {
        try {
            HashMap<String, String> data = new HashMap<>();
            // Keys use String.valueOf, so a null URL or email is stored as "null" rather than
            // failing.
            data.put("UserEmail", session.getEmail());
            data.put("UserPhone", session.getPhone());
            data.put("Initialization Error", "false");
            data.put("Video Id", recordModel.getId());
            data.put("Url", url);
            data.put("Url2", url2);
            data.put("VideoName", recordModel.getTitle());
            data.put("Exception", error.toString());
            // Reading the position needs a live player; if player is null or any put fails, the
            // exception is recorded instead of the keys.
            data.put("Current Position", Long.toString(player.getCurrentPosition()));
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // Only custom keys are set; they go out with the next report Crashlytics sends.
            for (Map.Entry<String, String> entry : data.entrySet()) crashlytics.setCustomKey(entry.getKey(), String.valueOf(entry.getValue()));
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            Objects.requireNonNull(crashlytics);
            crashlytics.recordException(e);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        HashMap<String, String> data = new HashMap<>();
        data.put("UserEmail", session.getEmail());
        data.put("UserPhone", session.getPhone());
        // Marks the error as coming from the player callback, unlike reportPlaybackError's
        // "false", and leaves out the position.
        data.put("Initialization Error", "true");
        data.put("Video Id", recordModel.getId());
        data.put("Url", url);
        data.put("Url2", url2);
        data.put("VideoName", recordModel.getTitle());
        data.put("Exception", error.toString());
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        for (Map.Entry<String, String> entry : data.entrySet()) crashlytics.setCustomKey(entry.getKey(), String.valueOf(entry.getValue()));
    }

}
