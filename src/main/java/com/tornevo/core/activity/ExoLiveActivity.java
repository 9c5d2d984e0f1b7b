/*
 * Plays an HLS live or premiere stream in ExoPlayer beside a live chat, a pinned admin message, an
 * optional live quiz and a timer-driven watermark. onCreate binds every view, reads the stream URL
 * and flags from the intent, builds the quality list and wires the click handlers. onResume then
 * builds the player, and the player callbacks drive the seek bar, the live or go-live badge and
 * quality selection. Chat and quiz data arrive through listener callbacks registered on view
 * models keyed by chatId and land in lists that both the docked and the fullscreen overlay
 * adapters display. onStop finishes the activity, so leaving the screen ends the session.
 */
package com.tornevo.core.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LiveChatAdapter;
import adapter.OverlayChatAdapter;

import base.BaseActivity;
import base.ClickHandler;
import base.DelayedAction;
import base.DialogDismissListener;
import ui.RevokePermissionsCallback;
import base.OptionClickListener;
import q2.RecyclerUtils;
import base.SpinnerSelectionListener;
import base.TextResourceBinder;

import emptystate.NoDataBinding;

import chat.SelfChatSpinnerListener;

import com.tornevo.core.Appx;
import com.tornevo.core.model.LiveAdminPinnedModel;
import com.tornevo.core.model.LiveChatModel;
import com.tornevo.core.model.LiveQuizQuestionModel;
import com.tornevo.core.model.LiveQuizResponseModel;
import com.tornevo.core.model.LiveStreamModel;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.QualityResponseDataItem;
import com.tornevo.core.model.SpecialCourseModel;
import com.tornevo.core.utils.quality_selection.QualitySelectionHelper;
import com.tornevo.core.utils.quality_selection.QualitySelectionSpinner;
import com.tornevo.future_ias.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.HttpMethod;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import com.facebook.GraphRequest;
import com.facebook.AccessToken;
import common.ToolbarBinding;

import config.AppConfig;

import databinding.ActivityExoLiveBinding;
import databinding.ChangePasswordBinding;
import databinding.ChatBinding;
import databinding.LiveQuizBinding;
import databinding.OverlayChatBinding;
import databinding.WatermarkLayoutBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Timer;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

import listener.LiveChatListener;
import listener.LiveQuizListener;
import listener.LiveVideoListener;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.firebase.database.ServerValue;

import timber.log.Timber;

import b3.CollectionUtils;
import util.AccessGuard;
import utils.DateUtils;
import utils.ImageUtils;

import d3.StreamViewModel;
import viewmodel.CommentStateViewModel;
import viewmodel.LiveVideoFetchCallback;
import viewmodel.LiveVideoViewModel;
import viewmodels.QuizViewModel;
import viewmodel.VideoQualitiesCallback;
import viewmodel.VideoStatusListener;

/**
 * Receives its own callbacks: quiz updates through LiveQuizListener, playback state and track
 * changes through Player.Listener, chat and pinned lists through LiveChatListener, plus the video
 * listener hooks. Much of its state is public so that helper listeners built with `this` can reach
 * it.
 */
public class ExoLiveActivity extends BaseActivity implements LiveQuizListener, Player.Listener, LiveChatListener, LiveVideoListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * Built during construction on the main thread, so its posts run on the UI thread. It carries
     * the seek ticker and the delayed action after a correct quiz answer. onDestroy clears
     * everything queued on it.
     */
    public Handler handler = new Handler();
    public ImageButton exitFullscreenButton;
    public ImageButton fullscreenButton;
    public SeekBar seekBar;
    public TextView remainingDurationView;
    /**
     * True unless the intent's "isVideoSeekable" extra is exactly "0", so a missing extra counts
     * as seekable. It selects the go-live badge over the live label, enables the player controller
     * and turns on the seek ticker.
     */
    public boolean isSeekable = false;
    public String currentOptionText = "", currentOptionImage = "";
    /**
     * Replaced on every player build. setupQualitySelection and onTracksChanged read it, so they
     * depend on initExoPlayer having run first.
     */
    public DefaultTrackSelector trackSelector;
    /**
     * Last track groups seen by onTracksChanged, compared by reference so that the
     * unsupported-track toasts show once per new set.
     */
    public TrackGroupArray lastTrackGroups;
    public ExoLiveActivity currentActivity;
    public SimpleExoPlayer player;
    public Random random;
    /**
     * "2" means self-chat mode, where only the user's own messages and unpinned admin entries are
     * listed. onCreate forces it to "2" whenever the chat spinner is shown.
     */
    public String quality = "", chatStatus = "";
    /**
     * Content of the comment dialog; its mainView is cast to EditText to receive the input
     * filters.
     */
    public ToolbarBinding commentDialogBinding;
    public Dialog commentDialog;
    public String isPremiere;
    public String videoUrl;
    public ActivityExoLiveBinding binding;
    /**
     * Optional model from the "mainModel" extra. Its stream links, when present, fill the quality
     * lists.
     */
    public LiveVideoModel liveVideo;
    public LiveChatAdapter liveChatAdapter;
    /**
     * Gate for sendComment: cleared on each send and read before the next one.
     */
    public boolean canSendComment = true;
    public StreamViewModel chatViewModel;
    public OverlayChatAdapter overlayChatAdapter;
    /**
     * Starting list handed to both chat adapters. Later updates replace the adapters' lists rather
     * than changing this one.
     */
    public List<LiveChatModel> chatList;
    public CommentStateViewModel commentStateViewModel;
    public String videoTitle;
    public String chatId;
    public boolean isSpecialClass;
    public SpecialCourseModel specialCourse;
    public boolean seekTickerPending = true;
    /** Moves the watermark; a new one replaces it on each player build, and onDestroy cancels it. */
    public Timer watermarkTimer;
    /**
     * Maps a quality name, through String.valueOf, to its stream URL; getQualityUrl reads it using
     * the names from qualityNames.
     */
    public Map<String, String> qualityUrls;
    /**
     * Quality names in display order. A spinner position is an index into this list.
     */
    public List<String> qualityNames;
    public NoDataBinding noDataBinding;
    /**
     * Read by onBackPressed so that Back leaves fullscreen instead of closing the screen.
     */
    public boolean inFullscreen = false;
    /**
     * RelativeLayout rule constants; startWatermarkTimer appends all seven of them.
     */
    public List<Integer> watermarkRules;
    /**
     * From the "live_quiz_id" extra, 0 when missing. A value above 0 swaps the chat layout for the
     * quiz container and starts the quiz listener.
     */
    public int liveQuizId;
    public QuizViewModel quizStateViewModel;
    /**
     * Self-chat rows: the user's sent messages plus admin entries copied in by onPinnedMessages.
     */
    public List<LiveChatModel> selfChatList;
    /**
     * Set once an answer is handled for the question on screen; onLiveQuizResponse clears it when
     * it renders a question.
     */
    public boolean answerSubmitted;
    /**
     * Question most recently received; onQuizOptionChosen checks taps against its answer and id.
     */
    public LiveQuizQuestionModel currentQuizQuestion;
    /**
     * Drawable used to spot option layouts whose background was changed to green or red, so that
     * they can be reset.
     */
    public Drawable optionDefaultBackground;
    /**
     * The three option lists are parallel: index i holds the views of option i + 1, filled in
     * onCreate only when a quiz is active.
     */
    public List<TextView> optionTextViews = new ArrayList<>();
    public List<LinearLayout> optionLayouts = new ArrayList<>();
    public List<ImageView> optionImages = new ArrayList<>();
    public LiveVideoViewModel liveVideoViewModel;
    /**
     * skipQualityFetch starts true, which skips the server quality request in onCreate.
     * shouldShowQualitySelector lets setupQualitySelection apply its bitrate cap once.
     * qualitySelectionEnabled comes from the intent.
     */
    public boolean skipQualityFetch = true, shouldShowQualitySelector = true, qualitySelectionEnabled = true;

    /**
     * Binds the layout by hand, reads the intent, sets up chat, quality and quiz views and the
     * click handlers. The player itself is not built here: onResume, which follows onCreate, does
     * that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops screenshots and screen recording of this window when the config asks
        // for it.
        if (AppConfig.secureScreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        currentActivity = this;

        // Inflated without a parent because the root is passed to setContentView after binding.
        View rootView = getLayoutInflater().inflate(R.layout.activity_exo_live, null, false);

        // Bind the layout's views; the first missing one is reported by its resource name
        ActivityExoLiveBinding inflatedBinding = null;
        int missingId = R.id.chat;
        bindViews:
        {
            View chatView = AppConfig.findChildViewById(rootView, R.id.chat);
            // A break leaves the labelled block with inflatedBinding still null. missingId was set
            // just before the lookup, so the exception after the block names the view that failed.
            if (chatView == null) break bindViews;
            ChatBinding chatBinding = ChatBinding.bind(chatView);

            missingId = R.id.course_image;
            CircleImageView courseImage = (CircleImageView) AppConfig.findChildViewById(rootView, R.id.course_image);
            if (courseImage == null) break bindViews;

            missingId = R.id.course_title;
            TextView courseTitle = (TextView) AppConfig.findChildViewById(rootView, R.id.course_title);
            if (courseTitle == null) break bindViews;

            missingId = R.id.exit_fullscreen;
            ImageButton exitFullscreen = (ImageButton) AppConfig.findChildViewById(rootView, R.id.exit_fullscreen);
            if (exitFullscreen == null) break bindViews;

            missingId = R.id.fullscreen;
            ImageButton fullscreen = (ImageButton) AppConfig.findChildViewById(rootView, R.id.fullscreen);
            if (fullscreen == null) break bindViews;

            missingId = R.id.fullscreen_container;
            RelativeLayout fullscreenContainer = (RelativeLayout) AppConfig.findChildViewById(rootView, R.id.fullscreen_container);
            if (fullscreenContainer == null) break bindViews;

            missingId = R.id.go_live;
            LinearLayout goLive = (LinearLayout) AppConfig.findChildViewById(rootView, R.id.go_live);
            if (goLive == null) break bindViews;

            missingId = R.id.go_live_dot;
            ImageView goLiveDot = (ImageView) AppConfig.findChildViewById(rootView, R.id.go_live_dot);
            if (goLiveDot == null) break bindViews;

            missingId = R.id.go_live_text;
            TextView goLiveText = (TextView) AppConfig.findChildViewById(rootView, R.id.go_live_text);
            if (goLiveText == null) break bindViews;

            missingId = R.id.live;
            LinearLayout live = (LinearLayout) AppConfig.findChildViewById(rootView, R.id.live);
            if (live == null) break bindViews;

            missingId = R.id.live_quiz;
            View liveQuizView = AppConfig.findChildViewById(rootView, R.id.live_quiz);
            if (liveQuizView == null) break bindViews;
            LiveQuizBinding liveQuiz = LiveQuizBinding.bind(liveQuizView);

            missingId = R.id.live_quiz_result;
            View liveQuizResultView = AppConfig.findChildViewById(rootView, R.id.live_quiz_result);
            if (liveQuizResultView == null) break bindViews;
            ChangePasswordBinding liveQuizResult = ChangePasswordBinding.bind(liveQuizResultView);

            missingId = R.id.live_text;
            TextView liveText = (TextView) AppConfig.findChildViewById(rootView, R.id.live_text);
            if (liveText == null) break bindViews;

            missingId = R.id.lower_layout;
            LinearLayout lowerLayout = (LinearLayout) AppConfig.findChildViewById(rootView, R.id.lower_layout);
            if (lowerLayout == null) break bindViews;

            missingId = R.id.overlay_chat;
            View overlayChatView = AppConfig.findChildViewById(rootView, R.id.overlay_chat);
            if (overlayChatView == null) break bindViews;

            // The overlay chat's children are looked up inside overlayChatView and reported
            // through their own id variable, so a failure there names the inner view.
            OverlayChatBinding overlayChat = null;
            int overlayMissingId = R.id.close_overlay;
            overlayViews:
            {
                ImageView closeOverlay = (ImageView) AppConfig.findChildViewById(overlayChatView, R.id.close_overlay);
                if (closeOverlay == null) break overlayViews;
                // The overlay root is assumed to be a RelativeLayout; another root type throws
                // ClassCastException here.
                RelativeLayout overlayRoot = (RelativeLayout) overlayChatView;

                overlayMissingId = R.id.overLay_recycler;
                RecyclerView overlayRecycler = (RecyclerView) AppConfig.findChildViewById(overlayChatView, R.id.overLay_recycler);
                if (overlayRecycler == null) break overlayViews;

                overlayMissingId = R.id.overlay_comment_box_layout;
                RelativeLayout overlayCommentBox = (RelativeLayout) AppConfig.findChildViewById(overlayChatView, R.id.overlay_comment_box_layout);
                if (overlayCommentBox == null) break overlayViews;

                overlayMissingId = R.id.overlay_edit_text;
                EditText overlayEditText = (EditText) AppConfig.findChildViewById(overlayChatView, R.id.overlay_edit_text);
                if (overlayEditText == null) break overlayViews;

                overlayMissingId = R.id.overlay_send_button;
                Button overlaySendButton = (Button) AppConfig.findChildViewById(overlayChatView, R.id.overlay_send_button);
                if (overlaySendButton == null) break overlayViews;

                overlayChat = new OverlayChatBinding(overlayRoot, closeOverlay, overlayRoot, overlayRecycler,
                        overlayCommentBox, overlayEditText, overlaySendButton);
            }
            if (overlayChat == null) {
                String resourceName = overlayChatView.getResources().getResourceName(overlayMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            // The inflated root must be a LinearLayout; it is passed twice to the binding
            // constructor.
            LinearLayout rootLayout = (LinearLayout) rootView;

            missingId = R.id.player_layout;
            RelativeLayout playerLayout = (RelativeLayout) AppConfig.findChildViewById(rootView, R.id.player_layout);
            if (playerLayout == null) break bindViews;

            missingId = R.id.quality_selection;
            QualitySelectionSpinner qualitySelection = (QualitySelectionSpinner) AppConfig.findChildViewById(rootView, R.id.quality_selection);
            if (qualitySelection == null) break bindViews;

            missingId = R.id.report;
            ImageView report = (ImageView) AppConfig.findChildViewById(rootView, R.id.report);
            if (report == null) break bindViews;

            missingId = R.id.select_tracks;
            Button selectTracks = (Button) AppConfig.findChildViewById(rootView, R.id.select_tracks);
            if (selectTracks == null) break bindViews;

            missingId = R.id.simple_exo_player_view;
            PlayerView playerView = (PlayerView) AppConfig.findChildViewById(rootView, R.id.simple_exo_player_view);
            if (playerView == null) break bindViews;

            missingId = R.id.special_class_container;
            RelativeLayout specialClassContainer = (RelativeLayout) AppConfig.findChildViewById(rootView, R.id.special_class_container);
            if (specialClassContainer == null) break bindViews;

            missingId = R.id.title_tv;
            TextView titleTv = (TextView) AppConfig.findChildViewById(rootView, R.id.title_tv);
            if (titleTv == null) break bindViews;

            missingId = R.id.toolbar;
            View toolbarView = AppConfig.findChildViewById(rootView, R.id.toolbar);
            if (toolbarView == null) break bindViews;
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            missingId = R.id.video_title;
            TextView videoTitleView = (TextView) AppConfig.findChildViewById(rootView, R.id.video_title);
            if (videoTitleView == null) break bindViews;

            missingId = R.id.view_details;
            Button viewDetails = (Button) AppConfig.findChildViewById(rootView, R.id.view_details);
            if (viewDetails == null) break bindViews;

            missingId = R.id.watermark_layout;
            View watermarkView = AppConfig.findChildViewById(rootView, R.id.watermark_layout);
            if (watermarkView == null) break bindViews;
            WatermarkLayoutBinding watermark = WatermarkLayoutBinding.bind(watermarkView);

            inflatedBinding = new ActivityExoLiveBinding(rootLayout, chatBinding, courseImage, courseTitle, exitFullscreen,
                    fullscreen, fullscreenContainer, goLive, goLiveDot, goLiveText,
                    live, liveQuiz, liveQuizResult, liveText, lowerLayout, overlayChat,
                    rootLayout, playerLayout, qualitySelection, report,
                    selectTracks, playerView, specialClassContainer, titleTv, toolbar,
                    videoTitleView, viewDetails, watermark);
        }
        if (inflatedBinding == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // From here on every binding field is non-null, since any missing view has already thrown.
        binding = inflatedBinding;

        setContentView(rootView);

        // Keeps the display awake while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The toolbar binding's mainView becomes the action bar, with an empty title and a back
        // arrow handled in onOptionsItemSelected.
        setSupportActionBar((Toolbar) binding.toolbar.mainView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        }

        Intent intent = getIntent();
        // "url" becomes videoUrl, which onResume passes to initExoPlayer; a missing extra leaves
        // it null.
        videoUrl = intent.getStringExtra("url");

        quality = intent.getStringExtra("quality");
        videoTitle = intent.getStringExtra("title");
        isPremiere = intent.getStringExtra("isPremiere");
        chatId = intent.getStringExtra("chatID");
        qualitySelectionEnabled = intent.getBooleanExtra("qualitySelectionEnabled", true);
        chatStatus = intent.getStringExtra("chat_status");
        Timber.d("qualitySelectionEnabled : %s | Chat Status - %s", qualitySelectionEnabled, chatStatus);
        intent.getStringExtra("courseID");
        intent.getStringExtra("liveCourseID");
        isSeekable = !"0".equals(intent.getStringExtra("isVideoSeekable"));
        // The value is read but not stored; getExtras() returns null when the intent carries no
        // extras.
        intent.getExtras().getInt("ytFlag");
        specialCourse = (SpecialCourseModel) intent.getSerializableExtra("specialCourseModel");
        isSpecialClass = intent.getBooleanExtra("specialClass", false);
        // A deserialization failure is logged and liveVideo stays null, which skips the
        // stream-link block below.
        try{
            liveVideo = (LiveVideoModel) intent.getSerializableExtra("mainModel");
        } catch (Exception e) {
            e.printStackTrace();
        }

        commentDialog = new Dialog(this);
        // These views come from findViewById instead of the binding, so they can be null if the
        // ids are absent from the content view.
        seekBar = findViewById(R.id.seek_bar);
        remainingDurationView = findViewById(R.id.remaining_duration);
        fullscreenButton = findViewById(R.id.exo_fullscreen);
        exitFullscreenButton = findViewById(R.id.exo_exit_fullscreen);

        // The dialog shows a separately inflated card. Outside touches cancel it, and its window
        // background is transparent so that only the card is drawn.
        commentDialogBinding = ToolbarBinding.inflate(getLayoutInflater());
        commentDialog.setContentView((CardView) commentDialogBinding.root);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        binding.titleTv.setText(videoTitle);
        chatList = new ArrayList<>();
        watermarkRules = new ArrayList<>();
        qualityUrls = new ArrayMap<>();
        qualityNames = new ArrayList<>();
        selfChatList = new ArrayList<>();

        liveVideoViewModel = new ViewModelProvider(this).get(LiveVideoViewModel.class);
        commentStateViewModel = new ViewModelProvider(this).get(CommentStateViewModel.class);
        chatViewModel = new ViewModelProvider(this).get(StreamViewModel.class);
        quizStateViewModel = new ViewModelProvider(this).get(QuizViewModel.class);

        // The special-class header replaces the plain title only when the flag is set and a course
        // model was passed.
        if (isSpecialClass && specialCourse != null) {
            binding.specialClassContainer.setVisibility(View.VISIBLE);
            binding.titleTv.setVisibility(View.GONE);
            setViewsForSpecialClass();
        } else {
            binding.specialClassContainer.setVisibility(View.GONE);
            binding.titleTv.setVisibility(View.VISIBLE);
        }

        // With chat disabled, no adapters are created and updateChatStatus is not called here.
        if (CollectionUtils.isChatDisabled()) {
            binding.chat.chatContainer.setVisibility(View.GONE);
        } else {
            binding.chat.chatContainer.setVisibility(View.VISIBLE);

            // A chatStatus other than "2" shows a spinner with self chat at index 0 and sets
            // chatStatus to "2", so chat starts in self mode. A status of "2" from the intent
            // hides the spinner.
            if (!chatStatus.equals("2")) {
                List<String> liveChatOptions = new ArrayList<>();
                liveChatOptions.add("Self Chat");
                liveChatOptions.add("All Chat");

                binding.chat.chatTypeSpinner.setItems(liveChatOptions);
                binding.chat.chatTypeSpinner.setSelectedIndex(0);
                chatStatus = "2";

                binding.chat.chatTypeSpinner.setOnItemSelectedListener(new SelfChatSpinnerListener(this, liveChatOptions));
            } else {
                binding.chat.chatTypeSpinner.setVisibility(View.GONE);
            }

            // The same filters apply to the docked input, the overlay input and the dialog input.
            binding.chat.commentEditText.setFilters(CollectionUtils.getInputFilters());
            ((EditText) binding.overlayChat.textField).setFilters(CollectionUtils.getInputFilters());
            ((EditText) commentDialogBinding.mainView).setFilters(CollectionUtils.getInputFilters());
            // One divider decoration instance is added to both the docked and the overlay lists.
            DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
            binding.chat.chatRecycler.addItemDecoration(itemDecorator);
            ((RecyclerView) binding.overlayChat.contentView).addItemDecoration(itemDecorator);

            RecyclerUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, binding.chat.chatRecycler);

            ((RecyclerView) binding.overlayChat.contentView).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Both adapters start on the same chatList object, and later updates swap in new
            // lists.
            liveChatAdapter = new LiveChatAdapter(this, chatList);
            overlayChatAdapter = new OverlayChatAdapter(this, chatList);

            binding.chat.chatRecycler.setAdapter(liveChatAdapter);
            ((RecyclerView) binding.overlayChat.contentView).setAdapter(overlayChatAdapter);

            // Registers the chat listeners for the current mode; this must follow adapter creation
            // because the self-chat branch clears both adapters.
            updateChatStatus();
        }

        binding.selectTracks.setOnClickListener(new ClickHandler(this, 0));
        binding.chat.actionButton.setOnClickListener(new ClickHandler(this, 4));

        commentDialog.setOnDismissListener(new DialogDismissListener(this));

        // Only the label changes for a premiere. This throws when the "isPremiere" extra is
        // missing.
        if (isPremiere.equals("1")) {
            binding.liveText.setText("Premiere");
        }

        binding.report.setOnClickListener(new ClickHandler(this, 5));

        // The server quality request runs only when skipQualityFetch is false, and the field
        // starts true.
        if (!skipQualityFetch) {
            // The video id is the first 32-character segment of the URL path
            StringTokenizer tokenizer = new StringTokenizer(videoUrl, "/");
            String videoId = "";
            // Takes the first path segment exactly 32 characters long. For ".../live/<32-char
            // id>/index.m3u8" the id segment is chosen; with no such segment videoId stays "".
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if (token.length() == 32) {
                    Timber.d("getVideoIdFromURL: %s", token);
                    videoId = token;
                    break;
                }
            }
            // With a base URL, qualities come from that URL plus the endpoint path; otherwise a
            // separate live-quality API is called. Each has its own callback.
            if (!CollectionUtils.isNullOrEmpty(liveVideoViewModel.baseUrl)) {
                liveVideoViewModel.api.getVideoQualities(liveVideoViewModel.baseUrl + "get/video_qualities_live_video", videoId).enqueue(new VideoQualitiesCallback(liveVideoViewModel, this));
            } else {
                liveVideoViewModel.api.getLiveVideoQualities(videoId).enqueue(new LiveVideoFetchCallback(liveVideoViewModel, this));
            }
        }

        // Stream links replace any existing names and URLs, keeping their order and adding one
        // entry per link.
        if (liveVideo != null && !CollectionUtils.isEmpty(liveVideo.getLiveStreamLinks())) {
            Timber.d("LiveMyCourse - %s", liveVideo.getLiveStreamLinks().toString());
            qualityNames.clear();
            qualityUrls.clear();
            for (LiveStreamModel model : liveVideo.getLiveStreamLinks()) {
                qualityNames.add(model.getQuality());
                qualityUrls.put(String.valueOf(model.getQuality()), model.getPath());
            }
        }

        // Fewer than three qualities hides the spinner. Three or more fill it and pick a starting
        // index.
        if (qualityNames.size() < 3) {
            binding.qualitySelection.setVisibility(View.GONE);
        } else {
            binding.qualitySelection.setVisibility(View.VISIBLE);
            ArrayAdapter<String> qualityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, qualityNames);
            qualityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            binding.qualitySelection.setAdapter(qualityAdapter);
            binding.qualitySelection.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));

            // Preselect the quality passed in the intent, else the first one
            int idx = 0;
            try {
                for (int i = 0; i < qualityNames.size(); i++) {
                    // A null or empty quality is compared as "". For names ["240", "480", "720"]
                    // and quality "480", idx becomes 1; with no match it stays 0.
                    if (Objects.equals(qualityNames.get(i), CollectionUtils.isNullOrEmpty(quality) ? "" : quality)) {
                        idx = i;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                idx = 0;
            }
            binding.qualitySelection.setSelectedIndex(idx);
        }

        // Seekable streams show the go-live control and hide the live label and the fullscreen
        // container; non-seekable streams show the reverse.
        binding.goLive.setVisibility(isSeekable ? View.VISIBLE :View.GONE);
        binding.live.setVisibility(isSeekable ? View.GONE :View.VISIBLE);
        binding.fullscreenContainer.setVisibility(isSeekable ? View.GONE :View.VISIBLE);

        binding.overlayChat.chatIcon.setOnClickListener(new ClickHandler(this, 6));
        binding.chat.sendButton.setOnClickListener(new ClickHandler(this, 7));
        binding.overlayChat.sendButton.setOnClickListener(new ClickHandler(this, 8));
        binding.fullscreen.setOnClickListener(new ClickHandler(this, 9));
        binding.exitFullscreen.setOnClickListener(new ClickHandler(this, 10));
        fullscreenButton.setOnClickListener(new ClickHandler(this, 11));
        exitFullscreenButton.setOnClickListener(new ClickHandler(this, 1));

        // Default 0 when the extra is missing, which leaves the quiz off.
        liveQuizId = intent.getIntExtra("live_quiz_id", 0);
        Timber.d("Live Quiz Id : " + liveQuizId + " " + chatId + " " + videoUrl);

        if (liveQuizId > 0) {
            binding.chat.chatLayout.setVisibility(View.GONE);
            binding.liveQuiz.quizContainer.setVisibility(View.VISIBLE);

            // Starts quiz callbacks into onLiveQuizResponse for this chatId; onStop removes the
            // listener.
            quizStateViewModel.listenLiveQuiz(this,chatId);

            // Loaded from the application context as the reference background for untouched
            // options.
            optionDefaultBackground = ContextCompat.getDrawable(Appx.appContext, R.drawable.options_button_selector);

            optionTextViews.add(binding.liveQuiz.option1Text);
            optionTextViews.add(binding.liveQuiz.option2Text);
            optionTextViews.add(binding.liveQuiz.option3Text);
            optionTextViews.add(binding.liveQuiz.option4Text);
            optionTextViews.add(binding.liveQuiz.option5Text);

            optionLayouts.add(binding.liveQuiz.option1Layout);
            optionLayouts.add(binding.liveQuiz.option2Layout);
            optionLayouts.add(binding.liveQuiz.option3Layout);
            optionLayouts.add(binding.liveQuiz.option4Layout);
            optionLayouts.add(binding.liveQuiz.option5Layout);

            optionImages.add(binding.liveQuiz.option1Image);
            optionImages.add(binding.liveQuiz.option2Image);
            optionImages.add(binding.liveQuiz.option3Image);
            optionImages.add(binding.liveQuiz.option4Image);
            optionImages.add(binding.liveQuiz.option5Image);

            // Every layout, image and text view gets a listener carrying the 1-based option
            // number, so options 1 to 5 map to indexes 0 to 4.
            for (int i = 0; i < optionLayouts.size(); i++){
                optionLayouts.get(i).setOnClickListener(new OptionClickListener(this, i + 1, 0));
            }

            for (int i = 0; i < optionImages.size(); i++){
                optionImages.get(i).setOnClickListener(new OptionClickListener(this, i + 1, 1));
            }

            for (int i = 0; i < optionTextViews.size(); i++){
                optionTextViews.get(i).setOnClickListener(new OptionClickListener(this, i + 1, 2));
            }
        }

        binding.goLive.setOnClickListener(new ClickHandler(this, 2));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // SeekBar progress is used directly as a player position in milliseconds,
                    // matching the ticker, which writes player positions into it. Only user drags
                    // seek.
                    player.seekTo((progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.chat.headerButton.setOnClickListener(new ClickHandler(this, 3));

        // The check runs after all setup, so a blocked user still passes through onCreate before
        // the activity finishes.
        if (AccessGuard.isBlocked(currentActivity)){
            finish();
        }
    }

    /**
     * Fills the special-class header from specialCourse, so callers must have checked it is
     * non-null.
     */
    private void setViewsForSpecialClass() {
        Timber.d("setViewsForSpecialClass: %s", specialCourse.toString());
        binding.courseTitle.setText(specialCourse.getCourseName());
        binding.videoTitle.setText(videoTitle);

        ImageUtils.load(this, binding.courseImage, specialCourse.getCourseLogo());

        binding.viewDetails.setOnClickListener(new ClickHandler(this, 12));
        binding.specialClassContainer.setOnClickListener(new ClickHandler(this, 13));
    }

    /**
     * Adds the server qualities to the existing lists, rebuilds the spinner adapter, selects the
     * last entry and builds the player from that entry's URL. An empty result only hides the
     * spinner.
     */
    public void setQualityOptions(List<QualityResponseDataItem> qualityList) {
        if (qualityList.isEmpty()) {
            binding.qualitySelection.setVisibility(View.GONE);
        } else {
            for (QualityResponseDataItem quality : qualityList) {
                qualityNames.add(quality.getQuality());
                qualityUrls.put(String.valueOf(quality.getQuality()), quality.getUrl());
                if (qualityNames.size() < 3) {
                    binding.qualitySelection.setVisibility(View.GONE);
                }
                ArrayAdapter<String> qualityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, qualityNames);
                qualityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.qualitySelection.setAdapter(qualityAdapter);
                binding.qualitySelection.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
                binding.qualitySelection.setSelectedIndex(qualityNames.size() - 1);
                initExoPlayer(getQualityUrl(qualityNames.size() - 1));
            }
        }
    }

    /**
     * Handles each quiz update. Status 2 ends the quiz and shows the score; any other status
     * renders the current question or a loading state.
     */
    @Override
    public void onLiveQuizResponse(LiveQuizResponseModel liveQuizResponseModel){
        // The score resets when no quiz id is stored ("-1") or a different quiz starts, so it
        // carries over only within one quiz.
        if (quizStateViewModel.getQuizId().equals("-1") || !quizStateViewModel.getQuizId().equals(liveQuizResponseModel.getQuiz_id())){
            quizStateViewModel.setScore(0);
        }

        quizStateViewModel.setQuizId(liveQuizResponseModel.getQuiz_id());

        if (liveQuizResponseModel.getStatus() == 2){
            binding.chat.chatLayout.setVisibility(View.GONE);
            binding.liveQuiz.quizContainer.setVisibility(View.GONE);
            binding.liveQuizResult.resultLayout.setVisibility(View.VISIBLE);

            // Half the question count, rounded down. With 5 questions half is 2: a score of 2
            // shows the bad-score result and 3 shows the good one.
            int half = (int) (liveQuizResponseModel.getTotal_question() / 2);

            if (quizStateViewModel.getScore() <= half){
                binding.liveQuizResult.resultIcon.setImageResource(R.drawable.ic_quiz_complete_icon);
                binding.liveQuizResult.scoreText.setTextColor(ContextCompat.getColor(this, R.color.red_500));
                TextResourceBinder.setText(Appx.appContext, R.string.bad_score_overview, binding.liveQuizResult.overviewText);
            } else{
                binding.liveQuizResult.resultIcon.setImageResource(R.drawable.good_score);
                binding.liveQuizResult.scoreText.setTextColor(ContextCompat.getColor(this, R.color.green_400));
                TextResourceBinder.setText(Appx.appContext, R.string.good_score_overview, binding.liveQuizResult.overviewText);
            }

            // Shown as score over total, for example "3/5".
            binding.liveQuizResult.scoreText.setText(quizStateViewModel.getScore() + "/" + liveQuizResponseModel.getTotal_question());
            binding.liveQuizResult.actionText.setOnClickListener(new ClickHandler(this, 15));

            Toast.makeText(currentActivity, getResources().getString(R.string.live_quiz_ended), Toast.LENGTH_SHORT).show();
        } else{
            // Stored before the null check, so currentQuizQuestion can become null and
            // onQuizOptionChosen then ignores taps.
            currentQuizQuestion = liveQuizResponseModel.getLivequestion();
            Timber.d(liveQuizResponseModel.toString());

            LiveQuizQuestionModel quizQuestion = liveQuizResponseModel.getLivequestion();

            if (!CollectionUtils.isNull(quizQuestion)){
                binding.liveQuiz.quizContainer.setVisibility(View.VISIBLE);
                setQuizViewsVisible(true);

                Timber.d(quizQuestion.toString());

                // A new question rendered here can be answered again.
                answerSubmitted = false;
                binding.liveQuiz.questionText.setText(quizQuestion.getQuestion());

                for (int i = 0; i < optionTextViews.size(); i++) {
                    optionTextViews.get(i).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    optionTextViews.get(i).setClickable(true);

                    // Options whose background differs from the reference drawable get the
                    // selector and dark blue text back, undoing a previous green or red highlight.
                    if (optionLayouts.get(i).getBackground() != optionDefaultBackground){
                        optionLayouts.get(i).setBackgroundResource(R.drawable.options_button_selector);
                        optionTextViews.get(i).setTextColor(ContextCompat.getColor(currentActivity, R.color.dark_blue));
                    }

                    // Index i reads option i + 1 from the model, so exactly five options are
                    // supported.
                    switch (i){
                        case 0:
                            currentOptionText = quizQuestion.getOption_1();
                            currentOptionImage = quizQuestion.getOption_image_1();
                            break;
                        case 1:
                            currentOptionText = quizQuestion.getOption_2();
                            currentOptionImage = quizQuestion.getOption_image_2();
                            break;
                        case 2:
                            currentOptionText = quizQuestion.getOption_3();
                            currentOptionImage = quizQuestion.getOption_image_3();
                            break;
                        case 3:
                            currentOptionText = quizQuestion.getOption_4();
                            currentOptionImage = quizQuestion.getOption_image_4();
                            break;
                        case 4:
                            currentOptionText = quizQuestion.getOption_5();
                            currentOptionImage = quizQuestion.getOption_image_5();
                            break;
                    }

                    optionTextViews.get(i).setText(currentOptionText);

                    Glide.with(getApplicationContext()).load(currentOptionImage).diskCacheStrategy(DiskCacheStrategy.NONE).into(optionImages.get(i));

                    // An option's image is shown only when its URL is non-empty. The layout is
                    // hidden when its text is null or empty, so unused options disappear.
                    if (currentOptionImage != null && !currentOptionImage.isEmpty()){
                        optionImages.get(i).setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(currentOptionImage).diskCacheStrategy(DiskCacheStrategy.NONE).into(optionImages.get(i));
                    } else{
                        optionImages.get(i).setVisibility(View.GONE);
                    }

                    if (!(currentOptionText == null || currentOptionText.isEmpty())){
                        optionLayouts.get(i).setVisibility(View.VISIBLE);
                    } else{
                        optionLayouts.get(i).setVisibility(View.GONE);
                    }
                }

                if (quizQuestion.getQuestion_image() != null && !quizQuestion.getQuestion_image().isEmpty()){
                    binding.liveQuiz.questionImage.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(quizQuestion.getQuestion_image()).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.liveQuiz.questionImage);
                } else{
                    binding.liveQuiz.questionImage.setVisibility(View.GONE);
                }

                // The thanks text is set in advance but only shown when this question was already
                // answered.
                binding.liveQuiz.statusText.setText(getResources().getString(R.string.thanks_for_your_response_please_wait_for_the_next_question));

                // Restores the result for a question answered earlier. For answer "3" and stored
                // choice 2, index 2 turns green and index 1 red.
                if (quizStateViewModel.getAnsweredQuestionId().equals(quizQuestion.getId())){
                    binding.liveQuiz.statusText.setVisibility(View.VISIBLE);

                    if (quizStateViewModel.getSelectedAnswer() > 0){
                        // The answer string must parse as an option number from 1 to 5, or this
                        // throws.
                        int answer = Integer.parseInt(quizQuestion.getAnswer());
                        optionLayouts.get(answer - 1).setBackgroundResource(R.drawable.green_button_normal);

                        if (answer != quizStateViewModel.getSelectedAnswer()){
                            highlightWrongOption(quizStateViewModel.getSelectedAnswer() - 1);
                        }
                    }
                } else {
                    binding.liveQuiz.statusText.setVisibility(View.GONE);
                }

                binding.liveQuiz.questionLayout.setVisibility(View.VISIBLE);
            } else{
                // A null question hides the question area and shows the loading text instead.
                binding.liveQuiz.questionLayout.setVisibility(View.GONE);
                binding.liveQuiz.statusText.setVisibility(View.VISIBLE);

                setQuizViewsVisible(false);
                binding.liveQuiz.statusText.setText(getResources().getString(R.string.live_quiz_loading));
            }
        }
    }

    /**
     * Toggles the header, question image, question text and option text views. Option layouts and
     * images keep their current visibility.
     */
    public final void setQuizViewsVisible(boolean show){
        Timber.d("show : %s", show);
        int visible = show ? View.VISIBLE : View.GONE;
        binding.liveQuiz.questionHeader.setVisibility(visible);
        binding.liveQuiz.questionImage.setVisibility(visible);

        for (TextView textView : optionTextViews) {
            textView.setVisibility(visible);
        }

        binding.liveQuiz.questionText.setVisibility(visible);
    }

    /**
     * Dismissal hides the question views and leaves the quiz container as it is.
     */
    @Override
    public void onQuizDismissed() {
        setQuizViewsVisible(false);
    }

    /**
     * Runs for every state change. READY triggers quality setup; for seekable streams each call
     * also updates the seek range and snaps to live when the position is near the end.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Runs on every READY transition, with repeats limited by shouldShowQualitySelector.
        if (playbackState == Player.STATE_READY && qualitySelectionEnabled) {
            setupQualitySelection();
        }

        if (isSeekable && player != null && !CollectionUtils.isNull(player)) {
            // The bar ends 18000 ms before the reported duration. A duration of 600000 gives a max
            // of 582000.
            seekBar.setMax((int) (player.getDuration() - 18000));

            // Within 18000 ms of the end, for example position 590000 of 600000, the bar is set
            // full and playback jumps to the live edge.
            if (player.getDuration() - player.getCurrentPosition() < 18000) {
                seekBar.setProgress(seekBar.getMax());
                // An unset time seeks to the live edge
                player.seekTo(player.getCurrentWindowIndex(), C.TIME_UNSET);
            }

            // This runs only once per activity. seekTickerPending starts true, is cleared here and
            // is never set back to true in this class. Rebuilding the player in onResume therefore
            // does not start a second ticker.
            if (seekTickerPending && playbackState == Player.STATE_READY) {
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setProgress(seekBar.getMax());
                seekTickerPending = false;

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The ticker copies the player position into the bar every second and
                        // compares it with the max to choose the badge.
                        seekBar.setProgress((int) player.getCurrentPosition());

                        int remainingTime = seekBar.getMax() -  seekBar.getProgress();
                        // Zero remaining time marks the stream as live; between 1 and 1500 ms the
                        // badge is left unchanged.
                        if (remainingTime == 0) {
                            showLiveState();
                        } else if (remainingTime > 1500){
                            binding.goLiveText.setText(getResources().getString(R.string.go_live));
                            binding.goLiveText.setTextColor(getResources().getColor(R.color.white));
                            binding.goLiveDot.setImageDrawable(getResources().getDrawable(R.drawable.non_live_dot, getTheme()));

                            remainingDurationView.setVisibility(View.VISIBLE);
                            // For 3725000 ms remaining this gives 1 h, 2 min and 5 s, shown as
                            // "-01:02:05"; under an hour it shows "-mm:ss". Hours wrap at 24.
                            long seconds = remainingTime / 1000 % 60;
                            long minutes = remainingTime / (60 * 1000) % 60;
                            long hours = remainingTime / (60 * 60 * 1000) % 24;

                            remainingDurationView.setText(String.format("-%s", hours == 0 ? String.format("%02d:%02d", minutes, seconds) : String.format("%02d:%02d:%02d", hours, minutes, seconds)));
                        }
                        // The ticker re-posts itself on handler and only stops in onDestroy.
                        handler.postDelayed(this, 1000);
                    }
                }, 1000);
            }

            Timber.d("binding.seekBar.getMax() :%s",seekBar.getMax());
            Timber.d("binding.seekBar.getProgress() :%s",seekBar.getProgress());
            Timber.d("player.getCurrentPosition() :%s", player.getCurrentPosition());
        }
    }
    
    /**
     * With a current Facebook session, sends an async DELETE to /me/permissions/; without one it
     * does nothing.
     */
    @Override
    public void revokeFacebookPermissions(){
        AccessToken session = AccessToken.getCurrentAccessToken();
        if (session == null) {
            return;
        }
        GraphRequest request = new GraphRequest(session,
                "/me/permissions/",
                null,
                HttpMethod.DELETE,
                RevokePermissionsCallback.INSTANCE);
        request.executeAsync();
    }

    /**
     * All-chat updates go straight into updateChatList; the unchecked cast reuses the list as
     * List<LiveChatModel>.
     */
    @Override
    public void onChatMessages(List<? extends LiveChatModel> models) {
        Timber.d("Live Chat Count - %s", models.size());
        updateChatList((List) models);
    }

    /**
     * Shows the first entry with pinstatus "1" in the pinned row and turns unpinned admin entries
     * into chat rows. Any failure is logged and skipped.
     */
    @Override
    public void onPinnedMessages(List<? extends LiveAdminPinnedModel> pinnedMessages) {
        try {
            List<LiveChatModel> pinnedChatList = new ArrayList<>();
            // Each non-pinned entry before the first pinned one hides the row, so the row ends
            // hidden when nothing is pinned. An empty list leaves it unchanged.
            for (LiveAdminPinnedModel message: pinnedMessages) {
                if (message.getPinstatus().equals("1")){
                    ((OverlayChatBinding) this.binding.chat.pinnedMessage).getRoot().setVisibility(View.VISIBLE);
                    bindPinnedMessage(message);
                    break;
                }
                ((OverlayChatBinding) this.binding.chat.pinnedMessage).getRoot().setVisibility(View.GONE);
            }

            // Admin entries (user id "-1") that are not pinned become chat rows. In self-chat mode
            // they replace the admin rows of the self chat list, keeping the user's own messages.
            for (LiveAdminPinnedModel message: pinnedMessages) {
                if (message.getUserId().equals("-1") && message.getPinstatus().equals("0")){
                    pinnedChatList.add(new LiveChatModel(message.getUserId(), message.getUserName(),message.getUserComment(), message.getPostedAt()));
                }
            }

            // In all-chat mode the admin rows are built but not used; all-chat updates come
            // through onChatMessages.
            if (chatStatus.equals("2")) {
                // Dropping the old admin rows before adding the new ones keeps repeated updates
                // from duplicating them.
                selfChatList.removeIf(m -> "-1".equals(m.getUserId()));
                selfChatList.addAll(pinnedChatList);
                updateChatList(selfChatList);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keeps only messages with a non-null postedAt, hands the same filtered list to both adapters,
     * refreshes them and scrolls both lists to the newest row.
     */
    public final void updateChatList(List<LiveChatModel> messages) {
        ArrayList<LiveChatModel> processedMessages = new ArrayList<>();

        for (LiveChatModel message : messages) {
            if (message.getPostedAt() != null) {
                processedMessages.add(message);
            }
        }
        Timber.d("Comments Size : %s", processedMessages.size());
        CollectionUtils.prepareList(processedMessages);
        // liveChatAdapter and overlayChatAdapter end up on the same list object, so a change to it
        // shows in both.
        liveChatAdapter.messages = processedMessages;
        CollectionUtils.prepareList(processedMessages);
        overlayChatAdapter.messages = processedMessages;
        overlayChatAdapter.notifyDataSetChanged();

        // The smooth scroll is skipped for an empty list.
        if (processedMessages.size() > 0){
            binding.chat.chatRecycler.smoothScrollToPosition(processedMessages.size() - 1);
            ((RecyclerView) binding.overlayChat.contentView).smoothScrollToPosition(processedMessages.size() - 1);
        }

        liveChatAdapter.notifyDataSetChanged();
        overlayChatAdapter.notifyDataSetChanged();
        binding.chat.chatRecycler.scrollToPosition(liveChatAdapter.getItemCount() - 1);
        ((RecyclerView) binding.overlayChat.contentView).scrollToPosition(overlayChatAdapter.getItemCount() - 1);

    }

    /**
     * Writes the name, comment and formatted time into the pinned row. Admin entries (user id
     * "-1") get the highlight background and everyone else gets white.
     */
    public final void bindPinnedMessage(LiveAdminPinnedModel message) {
        ((TextView) ((OverlayChatBinding) this.binding.chat.pinnedMessage).contentView).setText(message.getUserName());
        ((TextView) ((OverlayChatBinding) this.binding.chat.pinnedMessage).commentView).setText(message.getUserComment());
        ((TextView) ((OverlayChatBinding) this.binding.chat.pinnedMessage).textField).setText(DateUtils.formatTime(String.valueOf(message.getPostedAt())));
        if (message.getUserId().equals("-1")){
            ((OverlayChatBinding) this.binding.chat.pinnedMessage).rowLayout.setBackgroundColor(getResources().getColor(R.color.live_chat_highlight));
        } else {
            ((OverlayChatBinding) this.binding.chat.pinnedMessage).rowLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
        ((TextView) ((OverlayChatBinding) this.binding.chat.pinnedMessage).commentView).setTextColor(getResources().getColor(R.color.black));
        ((TextView) ((OverlayChatBinding) this.binding.chat.pinnedMessage).textField).setTextColor(getResources().getColor(R.color.black));
        ((TextView) ((OverlayChatBinding) this.binding.chat.pinnedMessage).contentView).setTextColor(getResources().getColor(R.color.green_900));
    }

    /**
     * Resumes playback if it is paused and switches the badge to the red live state; called by the
     * ticker when no time remains.
     */
    public final void showLiveState() {
        if (!player.getPlayWhenReady()) {
            player.setPlayWhenReady(true);
        }

        binding.goLiveText.setText(getResources().getString(R.string.live));
        binding.goLiveText.setTextColor(getResources().getColor(R.color.red_500));
        binding.goLiveDot.setImageDrawable(getResources().getDrawable(R.drawable.live_dot, getTheme()));

        remainingDurationView.setVisibility(View.GONE);
    }

    /**
     * In all-chat mode it listens for all messages. In self mode it drops that listener and
     * empties both adapters. The pinned listener is registered in both modes.
     */
    public void updateChatStatus() {
        Timber.d("Chat Status - %s", chatStatus);
        if (!chatStatus.equals("2")){
            binding.chat.selfChatLayout.setVisibility(View.GONE);
            chatViewModel.listenChatMessages(this, chatId);
        } else{
            // Self mode shows its own layout and starts empty; rows then come from sendComment and
            // onPinnedMessages.
            binding.chat.selfChatLayout.setVisibility(View.VISIBLE);
            chatViewModel.removeChatListener(chatId);

            liveChatAdapter.clearMessages();
            overlayChatAdapter.messages.clear();
            overlayChatAdapter.notifyDataSetChanged();
        }

        chatViewModel.listenPinnedMessages(this, chatId);
    }

    /**
     * Checks, in this order, that comments are enabled, that the text is non-empty and that the
     * send gate is open, and shows a toast when a check fails.
     */
    public final void sendComment(String message) {
        if (commentStateViewModel.isCommentDisabled()) {
            Toast.makeText(this, getResources().getString(R.string.comment_disabled), Toast.LENGTH_SHORT).show();
        } else if (message.length() > 0) {
            if (canSendComment) {
                // Closing the gate before anything else means a second tap is refused until
                // something reopens canSendComment.
                canSendComment = false;

                new Handler().postDelayed(new DelayedAction(this, 1), 0L);
                // ServerValue.TIMESTAMP is a placeholder that the Firebase server replaces with
                // its own time on write.
                LiveChatModel chatModel = new LiveChatModel(loginManager.getUserId(), loginManager.getName(), message, ServerValue.TIMESTAMP);
                if (Objects.equals(chatStatus, "2")) {
                    chatViewModel.sendMessage(chatModel, chatId);

                    // The local self-chat copy gets the device time so that it has a real value
                    // and passes updateChatList's null filter later.
                    chatModel.setPostedAt(System.currentTimeMillis());
                    selfChatList.add(chatModel);
                    liveChatAdapter.messages = selfChatList;
                    overlayChatAdapter.messages = selfChatList;
                    liveChatAdapter.notifyDataSetChanged();
                    overlayChatAdapter.notifyDataSetChanged();

                    if (selfChatList.size() > 0) {
                        binding.chat.chatRecycler.smoothScrollToPosition(selfChatList.size() - 1);
                        ((RecyclerView) binding.overlayChat.contentView).smoothScrollToPosition(selfChatList.size() - 1);
                    }
                } else {
                    // In all-chat mode the sent message only appears once the chat listener
                    // reports it.
                    chatViewModel.sendMessage(chatModel, chatId);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.wait_30secs), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.enter_comment_first), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases any previous player and builds a new one. Failures are logged and finish the
     * activity.
     */
    public final void initExoPlayer(String videoUrl) {
        try {
            Timber.d("initExoPlayer: %s", videoUrl);
            if (player != null) {
                player.release();
            }
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            // These checks restate the orderings the load control requires on the literal values
            // used below: 2500 and 5000 are not negative, 60000 is at least each of them, and
            // 120000 is at least 60000.
            com.google.android.exoplayer2.util.Assertions.checkState(true);
            com.google.android.exoplayer2.util.Assertions.checkArgument(2500 >= 0, "bufferForPlaybackMs cannot be less than 0");
            com.google.android.exoplayer2.util.Assertions.checkArgument(5000 >= 0, "bufferForPlaybackAfterRebufferMs cannot be less than 0");
            com.google.android.exoplayer2.util.Assertions.checkArgument(60000 >= 2500, "minBufferMs cannot be less than bufferForPlaybackMs");
            com.google.android.exoplayer2.util.Assertions.checkArgument(60000 >= 5000, "minBufferMs cannot be less than bufferForPlaybackAfterRebufferMs");
            com.google.android.exoplayer2.util.Assertions.checkArgument(120000 >= 60000, "maxBufferMs cannot be less than minBufferMs");
            com.google.android.exoplayer2.util.Assertions.checkState(true);
            // Buffers hold between 60 and 120 seconds of media. Playback starts after 2.5 s
            // buffered, or 5 s after a rebuffer.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)).setBufferDurationsMs(60000, 120000, 2500, 5000).build();
            // A fresh track selector is made for each player, so earlier bitrate caps do not carry
            // over to it.
            trackSelector = new DefaultTrackSelector(this);
            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(this);
            playerBuilder.setTrackSelector(trackSelector);
            playerBuilder.setLoadControl(loadControl);
            player = playerBuilder.build();

            // The on-screen controller is only enabled for seekable streams.
            binding.simpleExoPlayerView.setUseController(isSeekable);
            binding.simpleExoPlayerView.requestFocus();
            binding.simpleExoPlayerView.setPlayer(player);
            binding.simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

            // Bandwidth measurements from this meter feed the HLS data source.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "sample_app"), bandwidthMeter);
            HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)));

            // The listener is registered before the source is set and prepared, so the first state
            // changes reach onPlayerStateChanged and onTracksChanged.
            player.addListener(this);
            player.setMediaSource(mediaSource);
            player.prepare();

            // Started before playback, so each new player build also replaces the watermark timer.
            startWatermarkTimer();

            player.setPlayWhenReady(true);
        } catch (Exception e) {
            Timber.e(e, "onCreate:");
            finish();
        }
    }

    /**
     * Fills the position rules, replaces any earlier timer with one firing every 10000 ms from
     * now, and shows the user's watermark text.
     */
    public final void startWatermarkTimer() {
        try {
            this.random = new Random();
            this.watermarkRules.add(RelativeLayout.ALIGN_PARENT_LEFT);
            this.watermarkRules.add(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.watermarkRules.add(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.watermarkRules.add(RelativeLayout.ALIGN_PARENT_TOP);
            this.watermarkRules.add(RelativeLayout.CENTER_VERTICAL);
            this.watermarkRules.add(RelativeLayout.CENTER_HORIZONTAL);
            this.watermarkRules.add(RelativeLayout.CENTER_IN_PARENT);

            if (watermarkTimer != null) {
                watermarkTimer.cancel();
            }
            watermarkTimer = new Timer();
            // Timer tasks run on the timer's background thread, not the UI thread.
            watermarkTimer.scheduleAtFixedRate(new LiveWatermarkTask(this),0,10000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the try block failed, so the text is always shown.
        binding.watermarkLayout.watermarkText.setVisibility(View.VISIBLE);
        binding.watermarkLayout.watermarkText.setText(loginManager.getWatermark());
    }

    /**
     * Maps a spinner index to its name and then to its URL. An out-of-range index throws, and an
     * unmapped name returns null.
     */
    public final String getQualityUrl(int index){
        return qualityUrls.get(qualityNames.get(index));
    }

    /**
     * Back first leaves fullscreen and forces portrait; only a second Back closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (inFullscreen) {
            exitFullscreenMode(true);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Follows the rotation that has already happened, so the mode methods are called without
     * changing the orientation request.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Timber.d("%s",newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreenMode(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullscreenMode(false);
        }
    }

    /**
     * Makes the player fill the window in immersive mode and swaps the fullscreen buttons. With
     * chat enabled it shows the collapsed overlay with only its chat icon.
     */
    public void enterFullscreenMode(boolean changeOrientation) {
        inFullscreen = true;
        // The all-chat listener is dropped while fullscreen; exitFullscreenMode re-registers it
        // through updateChatStatus.
        chatViewModel.removeChatListener(chatId);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {}

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        // True only when fullscreen is requested from a button; rotation callbacks pass false.
        if (changeOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.playerLayout.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
        binding.playerLayout.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
        fullscreenButton.setVisibility(View.GONE);
        binding.fullscreen.setVisibility(View.GONE);
        exitFullscreenButton.setVisibility(View.VISIBLE);
        binding.exitFullscreen.setVisibility(View.VISIBLE);
        if (!CollectionUtils.isChatDisabled()){
            binding.overlayChat.overlayLayout.setVisibility(View.VISIBLE);
            binding.overlayChat.contentView.setVisibility(View.GONE);
            binding.overlayChat.commentView.setVisibility(View.GONE);

            Glide.with(this).load(R.drawable.ic_chat).into((ImageView) binding.overlayChat.chatIcon);
        }
    }

    /**
     * Restores the action bar, system UI and portrait player height, swaps the buttons back and
     * hides the overlay.
     */
    public void exitFullscreenMode(boolean changeOrientation) {
        // Re-registers chat for the current mode; in self mode this also clears both adapters.
        if (!CollectionUtils.isChatDisabled()) updateChatStatus();
        inFullscreen = false;
        this.getSupportActionBar().show();
        if (changeOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Portrait player height comes from a dimension resource rather than a fixed value.
        binding.playerLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.potrairtsize2);
        binding.playerLayout.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
        exitFullscreenButton.setVisibility(View.GONE);
        binding.exitFullscreen.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.VISIBLE);
        binding.fullscreen.setVisibility(View.VISIBLE);

        binding.overlayChat.overlayLayout.setVisibility(View.GONE);
    }

    /**
     * Lets the helper set up the spinner from the track selector. With more than three entries,
     * and only once, it caps the bitrate and schedules a delayed action after 2000 ms; otherwise,
     * or on error, it hides the spinner.
     */
    public final void setupQualitySelection(){
        if (qualitySelectionEnabled) {
            try {
                binding.qualitySelection.setVisibility(View.VISIBLE);
                QualitySelectionHelper.setupSpinner(trackSelector, this);

                if (binding.qualitySelection.getItems() != null && binding.qualitySelection.getItems().size() > 3 && shouldShowQualitySelector) {
                    DefaultTrackSelector.Parameters currentParameters = trackSelector.getParameters();
                    DefaultTrackSelector.ParametersBuilder selectingMaxDefault = currentParameters.buildUpon();
                    // Caps the video bitrate at 732000 bits per second and prefers the highest
                    // bitrate under that cap.
                    selectingMaxDefault.setMaxVideoBitrate(732000);
                    selectingMaxDefault.setForceHighestSupportedBitrate(true);
                    trackSelector.setParameters(selectingMaxDefault.build());
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 2), 2000);
                    // Cleared here, so later READY states hide the spinner through the else
                    // branch.
                    shouldShowQualitySelector = false;
                } else {
                    binding.qualitySelection.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                binding.qualitySelection.setVisibility(View.GONE);
            }
        } else {
            binding.qualitySelection.setVisibility(View.GONE);
        }
    }

    /**
     * Warns once per new track set when the device cannot play the stream's video or audio tracks.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        if (trackGroups != lastTrackGroups) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    Toast.makeText(this, R.string.error_unsupported_video, Toast.LENGTH_SHORT).show();
                }

                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    Toast.makeText(this, R.string.error_unsupported_audio, Toast.LENGTH_SHORT).show();
                }
            }
            this.lastTrackGroups = trackGroups;
        }
    }

    /**
     * Releases the player, cancels the watermark timer and the seek ticker, and removes both chat
     * listeners before marking the user inactive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy()...");

        if (!CollectionUtils.isNull(player)) {
            player.release();
        }
        if (watermarkTimer != null) {
            watermarkTimer.cancel();
        }
        // Stops the seek ticker, which reposts itself every second.
        handler.removeCallbacksAndMessages(null);
        // Both listeners are removed even when chat is disabled.
        chatViewModel.removeChatListener(chatId);
        chatViewModel.removePinnedListener(chatId);

        if (!CollectionUtils.isChatDisabled()) {
            chatViewModel.markUserInactive(chatId, loginManager.getUserId());
        }
    }

    /**
     * Pauses playback without releasing the player; onResume rebuilds it anyway.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (!CollectionUtils.isNull(player)) {
            player.setPlayWhenReady(false);
        }

        Timber.d("onPause :%s", videoUrl);

        if (!CollectionUtils.isChatDisabled()) {
            chatViewModel.markUserInactive(chatId, loginManager.getUserId());
        }
    }

    /**
     * Every resume releases the player and builds a new one from videoUrl, then marks the user
     * active and listens to the stream's video status entry.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume: Releasing and Restarting player");

        if (player != null){
            player.release();
        }
        initExoPlayer(videoUrl);

        if (!CollectionUtils.isChatDisabled()) {
            chatViewModel.markUserActive(chatId, loginManager.getUserId());
            Objects.requireNonNull(liveVideoViewModel);
            Timber.d("VideoId : " + chatId);
            liveVideoViewModel.videoStatusListener = new VideoStatusListener(liveVideoViewModel, this);
            // onStop removes this listener when it is set, so the two calls pair up.
            liveVideoViewModel.database.child("videoStatus").child(chatId).addValueEventListener(liveVideoViewModel.videoStatusListener);
        }
    }

    /**
     * Marks the user active on start; onResume marks the user active again.
     */
    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart()...");

        if (!CollectionUtils.isChatDisabled()){
            chatViewModel.markUserActive(chatId, loginManager.getUserId());
        }
    }

    /**
     * Removes the status and quiz listeners and then finishes the activity, so the screen does not
     * survive being backgrounded.
     */
    @Override
    public void onStop() {
        super.onStop();

        Timber.d("onStop()...");

        if (liveVideoViewModel.videoStatusListener != null) {
            liveVideoViewModel.database.child("videoStatus").child(chatId).removeEventListener(liveVideoViewModel.videoStatusListener);
        }

        quizStateViewModel.removeLiveQuizListener(chatId);
        finish();
    }

    /**
     * The index is 0-based, so option n is passed as n - 1.
     */
    public void highlightWrongOption(final int optionIndex){
        optionLayouts.get(optionIndex).setBackgroundResource(R.drawable.red_button_normal);
        optionTextViews.get(optionIndex).setTextColor(Color.WHITE);
    }

    /**
     * Handles a tap on a 1-based option number. It records the answer once per question,
     * highlights the correct option and scores a correct choice.
     */
    public final void onQuizOptionChosen(final int optionNumber){
        // A question already answered, or a missing question, ignores the tap.
        if (currentQuizQuestion != null && !quizStateViewModel.getAnsweredQuestionId().equals(currentQuizQuestion.getId())){
            quizStateViewModel.setAnsweredQuestionId(currentQuizQuestion.getId());
            // The choice is committed to preferences so that onLiveQuizResponse can restore the
            // highlights later.
            quizStateViewModel.editor.putInt("LIVE_QUIZ_LAST_SELECTED_ANSWER", optionNumber);
            quizStateViewModel.editor.commit();

            binding.liveQuiz.statusText.setVisibility(View.VISIBLE);

            if (answerSubmitted) {
                return;
            }

            answerSubmitted = true;
            // The answer string must parse as an option number from 1 to 5 for the index below.
            int answer = Integer.parseInt(currentQuizQuestion.getAnswer());

            optionLayouts.get(answer - 1).setBackgroundResource(R.drawable.green_button_normal);

            if (optionNumber != answer) {
                highlightWrongOption(optionNumber - 1);
            } else {
                // Only a correct choice adds to the score, and its delayed action is posted on
                // handler 1000 ms later.
                quizStateViewModel.setScore(quizStateViewModel.getScore() + 1);
                handler.postDelayed(new DelayedAction(this, 3), 1000);
            }
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * The toolbar's home arrow finishes the activity; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
