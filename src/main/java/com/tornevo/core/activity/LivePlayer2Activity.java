/*
 * Plays a YouTube video in a chromeless player driven by the screen's own play, pause, seek and
 * fullscreen views, with a live chat panel and, when a quiz id is passed, a live quiz panel in its
 * place. onCreate binds the layout by hand, reads the intent extras and starts the player
 * fragment; a successful init works out the video id and loads it, and onLoaded starts a
 * one-second ticker that moves the seek bar and elapsed label. The activity passes itself to the
 * view models' listen calls and handles quiz responses, chat lists and pinned lists in its
 * listener methods. Lifecycle callbacks mark the user online or offline for the stream url and add
 * or remove listeners.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b3.UserSession;
import util.AccessGuard;
import utils.DateUtils;
import b3.YouTubeConfig;
import b3.CollectionUtils;

import com.tornevo.core.Appx;
import com.tornevo.core.model.LiveAdminPinnedModel;
import com.tornevo.core.model.LiveChatModel;
import com.tornevo.core.model.LiveQuizQuestionModel;
import com.tornevo.core.model.LiveQuizResponseModel;
import com.tornevo.future_ias.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;

import config.AppConfig;

import d3.LiveViewModel;
import viewmodels.QuizViewModel;
import d3.ChatViewModel;
import d3.StreamViewModel;

import emptystate.NoDataBinding;

import toolbar.ToolbarBinding;

import timber.log.Timber;

import spinner.SpinnerItemSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import base.BaseActivity;
import shared.ActivityClickListener;
import shared.IndexedClickListener;
import ui.RevokePermissionsCallback;
import shared.DelayedRunnable;
import shared.ImageLoader;
import base.TextResourceBinder;

import adapters.ChatAdapter;

import databinding.LiveQuizBinding;
import databinding.ChangePasswordBinding;
import databinding.ActivityLivePlayer2Binding;
import databinding.ChatBinding;

import listeners.PlayerListener;
import listeners.ChatListener;

public class LivePlayer2Activity extends BaseActivity implements YouTubePlayer.PlaybackEventListener, YouTubePlayer.PlayerStateChangeListener, SeekBar.OnSeekBarChangeListener, PlayerListener, ChatListener {

    /**
     * Holds this same instance, so inner classes and Toasts can refer to the activity directly.
     */
    public LivePlayer2Activity activity;
    public ActivityLivePlayer2Binding binding;
    public UserSession userSession;

    public String videoUrl;
    public String videoId;
    public boolean autoPlay = true;
    public boolean isFullscreen;

    public QuizViewModel quizViewModel;
    public LiveViewModel liveViewModel;
    public StreamViewModel liveSessionViewModel;

    public LiveQuizQuestionModel currentQuestion;
    /**
     * After onLoaded this holds the video's duration in whole seconds, not the playback position.
     */
    public int currentSeconds;
    /**
     * Stays null until the player fragment reports a successful init.
     */
    public YouTubePlayer youTubePlayer;
    /**
     * Created with the activity, so delayed answer callbacks can be posted before any video loads;
     * onLoaded replaces it with a new Handler.
     */
    public Handler handler = new Handler();
    /**
     * Null until onLoaded; once set, it reposts itself every second while a player exists.
     */
    public Runnable progressRunnable;

    public List<LiveChatModel> chatList;
    public ChatAdapter chatAdapter;

    public YouTubePlayerSupportFragmentX playerFragment;
    public YouTubePlayer.OnInitializedListener playerStateListener;

    /**
     * Zero when the intent has no "live_quiz_id" extra; any positive value puts the screen in quiz
     * mode.
     */
    public int liveQuizId;
    /**
     * Replaced in onCreate by the "chat_status" extra; the value "2" means no live chat listener
     * and no chat spinner.
     */
    public String chatStatus = "";

    /**
     * These three lists are filled only in quiz mode, five entries each; index i holds the views
     * for option i + 1. Outside quiz mode they stay empty, so the option loops below do nothing.
     */
    public List<TextView> optionViews = new ArrayList<>();
    public List<LinearLayout> optionLayouts = new ArrayList<>();
    public List<ImageView> optionImages = new ArrayList<>();

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set once the current question has been answered and cleared when a new question is shown, so
     * one question gives at most one score update.
     */
    public boolean answerSubmitted;
    /**
     * Compared by object identity in onLiveQuizResponse, not by appearance.
     */
    public Drawable selectedOptionBackground;
    /**
     * Reused as a single list: onPinnedLoaded clears and refills it in place before handing it to
     * the chat adapter.
     */
    public List<LiveChatModel> pinnedChats;

    /**
     * Output of updateTimeLabel: padded hour, minute and second text, read right after each call
     * to build the time labels.
     */
    public String hours;
    public String minutes;
    public String seconds;

    /**
     * Scratch values for the option being filled in onLiveQuizResponse's loop.
     */
    public String currentOption = "";
    public String currentOptionImage = "";
    public NoDataBinding noDataBinding;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the whole screen; the order matters: the binding must exist before any view is
     * touched, and the player listener must be created before playerFragment.initialize is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings when the app
        // config asks for it.
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        activity = this;
        userSession = new UserSession(this);

        // Inflated with no parent because the root becomes the content view through setContentView
        // below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_live_player_2, null, false);
        int missingId;
        // Binds every required view of the layout; a missing one ends in the exception below
        bind:
        {
            missing:
            {
                // missingId is set before each lookup, so if a lookup returns null the exception
                // reports the resource name of the view that failed.
                missingId = R.id.chat;
                View chatView = AppConfig.findChildViewById(rootView, R.id.chat);
                if (chatView == null) break missing;
                ChatBinding chatBinding = ChatBinding.bind(chatView);
                missingId = R.id.controller;
                LinearLayout controller = (LinearLayout) AppConfig.findChildViewById(rootView, R.id.controller);
                if (controller == null) break missing;
                missingId = R.id.duration;
                TextView duration = (TextView) AppConfig.findChildViewById(rootView, R.id.duration);
                if (duration == null) break missing;
                missingId = R.id.elapsed;
                TextView elapsed = (TextView) AppConfig.findChildViewById(rootView, R.id.elapsed);
                if (elapsed == null) break missing;
                missingId = R.id.exit_fullscreen;
                ImageView exitFullscreen = (ImageView) AppConfig.findChildViewById(rootView, R.id.exit_fullscreen);
                if (exitFullscreen == null) break missing;
                missingId = R.id.fullscreen;
                ImageView fullscreen = (ImageView) AppConfig.findChildViewById(rootView, R.id.fullscreen);
                if (fullscreen == null) break missing;
                missingId = R.id.go_live;
                CardView goLive = (CardView) AppConfig.findChildViewById(rootView, R.id.go_live);
                if (goLive == null) break missing;
                missingId = R.id.live_icon;
                LinearLayout liveIcon = (LinearLayout) AppConfig.findChildViewById(rootView, R.id.live_icon);
                if (liveIcon == null) break missing;
                missingId = R.id.live_quiz;
                View liveQuizView = AppConfig.findChildViewById(rootView, R.id.live_quiz);
                if (liveQuizView == null) break missing;
                LiveQuizBinding liveQuizBinding = LiveQuizBinding.bind(liveQuizView);
                missingId = R.id.live_quiz_result;
                View liveQuizResultView = AppConfig.findChildViewById(rootView, R.id.live_quiz_result);
                if (liveQuizResultView == null) break missing;
                ChangePasswordBinding resultBinding = ChangePasswordBinding.bind(liveQuizResultView);
                missingId = R.id.lower_layout;
                LinearLayout lowerLayout = (LinearLayout) AppConfig.findChildViewById(rootView, R.id.lower_layout);
                if (lowerLayout == null) break missing;
                // The root itself is the main layout, so it needs no lookup and is passed to the
                // binding twice, as root and as mainLayout.
                LinearLayout mainLayout = (LinearLayout) rootView;
                missingId = R.id.pause;
                ImageView pause = (ImageView) AppConfig.findChildViewById(rootView, R.id.pause);
                if (pause == null) break missing;
                missingId = R.id.play;
                ImageView play = (ImageView) AppConfig.findChildViewById(rootView, R.id.play);
                if (play == null) break missing;
                missingId = R.id.player_layout;
                LinearLayout playerLayout = (LinearLayout) AppConfig.findChildViewById(rootView, R.id.player_layout);
                if (playerLayout == null) break missing;
                missingId = R.id.player_view;
                FrameLayout playerView = (FrameLayout) AppConfig.findChildViewById(rootView, R.id.player_view);
                if (playerView == null) break missing;
                missingId = R.id.report;
                ImageView report = (ImageView) AppConfig.findChildViewById(rootView, R.id.report);
                if (report == null) break missing;
                missingId = R.id.seek_back;
                ImageView seekBack = (ImageView) AppConfig.findChildViewById(rootView, R.id.seek_back);
                if (seekBack == null) break missing;
                missingId = R.id.seek_bar;
                AppCompatSeekBar seekBar = (AppCompatSeekBar) AppConfig.findChildViewById(rootView, R.id.seek_bar);
                if (seekBar == null) break missing;
                missingId = R.id.seek_fwd;
                ImageView seekFwd = (ImageView) AppConfig.findChildViewById(rootView, R.id.seek_fwd);
                if (seekFwd == null) break missing;
                missingId = R.id.title_tv;
                TextView titleTv = (TextView) AppConfig.findChildViewById(rootView, R.id.title_tv);
                if (titleTv == null) break missing;
                missingId = R.id.toolbar;
                View toolbarView = AppConfig.findChildViewById(rootView, R.id.toolbar);
                if (toolbarView == null) break missing;
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                binding = new ActivityLivePlayer2Binding(mainLayout, chatBinding, controller, duration, elapsed,
                        exitFullscreen, fullscreen, goLive, liveIcon, liveQuizBinding, resultBinding,
                        lowerLayout, mainLayout, pause, play, playerLayout, playerView, report, seekBack,
                        seekBar, seekFwd, titleTv, toolbarBinding);
                // Leaving the outer block skips the throw; the throw is reached only through a
                // break out of the inner block.
                break bind;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }

        quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        setContentView(binding.getRoot());

        // The toolbar shows no title, only a back arrow; onOptionsItemSelected finishes the screen
        // when it is tapped.
        setSupportActionBar(binding.toolbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        ChatViewModel liveChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);

        liveSessionViewModel = new ViewModelProvider(this).get(StreamViewModel.class);

        chatList = new ArrayList<>();
        pinnedChats = new ArrayList<>();

        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("url");
        chatStatus = intent.getStringExtra("chat_status");

        String title = intent.getStringExtra("title");
        String classId = intent.getStringExtra("classid");
        String courseId = intent.getStringExtra("courseID");
        String liveCourseId = intent.getStringExtra("liveCourseID");
        int flag = intent.getExtras().getInt("ytFlag");

        // Read with DEFAULT_VALUE so a missing extra gives 0 and turns quiz mode off.
        this.liveQuizId = intent.getIntExtra("live_quiz_id", DEFAULT_VALUE);

        binding.titleTv.setText(title);
        // The pause button starts visible because the player is told to play as soon as it loads.
        binding.play.setVisibility(View.GONE);
        binding.pause.setVisibility(View.VISIBLE);
        binding.duration.setVisibility(View.GONE);

        binding.chat.chatHeader.setVisibility(View.GONE);
        // Any status other than "2" gets a two-entry spinner starting at "Self Chat", and
        // chatStatus is then set to "2"; a status of "2" hides the spinner instead.
        if(!chatStatus.equals("2")) {
            ArrayList<CharSequence> spinnerList = new ArrayList<>();
            spinnerList.add("Self Chat");
            spinnerList.add("All Chat");
            binding.chat.chatSpinner.setItems(spinnerList);
            binding.chat.chatSpinner.setSelectedIndex(0);
            chatStatus = "2";
            binding.chat.chatSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(LivePlayer2Activity.this, spinnerList));
        } else {
            binding.chat.chatSpinner.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        binding.chat.recyclerView.addItemDecoration(decoration);
        binding.chat.recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with the empty chatList; updateChatList later replaces its comments
        // list wholesale.
        chatAdapter = new ChatAdapter(this, chatList);
        binding.chat.recyclerView.setAdapter(chatAdapter);
        binding.chat.commentInput.setFilters(CollectionUtils.getInputFilters());
        binding.chat.recyclerView.addItemDecoration(new DividerItemDecoration(Appx.appContext, LinearLayoutManager.VERTICAL));

        // Runs before the player starts, so the pinned-chat listener is in place as soon as the
        // screen opens.
        updateChatStatus();

        playerFragment = (YouTubePlayerSupportFragmentX) getSupportFragmentManager().findFragmentById(R.id.youtube_player_view);
        // Parsing and loading wait for this callback, because only then is a YouTubePlayer
        // available.
        playerStateListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // First attempt: id from a youtu.be link or from the watch/videos/embed path
                String parsedId;
                if (videoUrl != null) {
                    try {
                        // The "&feature=youtu.be" suffix is removed before the short-link check;
                        // without that, a watch url carrying it would be taken for a short link
                        // and the text after its last '/' would become the id.
                        String cleanUrl = videoUrl.replace("&feature=youtu.be", "");
                        if (cleanUrl.toLowerCase().contains("youtu.be")) {
                            parsedId = cleanUrl.substring(cleanUrl.lastIndexOf("/") + 1);
                        } else {
                            // The lookbehind keeps the prefix out of the match, and the match
                            // stops at '#', '&' or '?'; for "watch?v=XYZ&t=10" the id is "XYZ".
                            Matcher matcher = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(cleanUrl);
                            if (matcher.find()) {
                                parsedId = matcher.group();
                            } else {
                                parsedId = null;
                            }
                        }
                    } catch (Exception ex) {
                        parsedId = null;
                    }
                } else {
                    parsedId = null;
                }
                // Null here means the url was null, threw while parsing, or matched neither form.
                videoId = parsedId;
                // Only a url the pattern did not match falls back to its last '=' or '/' part
                if (videoId == null && videoUrl != null) {
                    // lastIndexOf gives -1 when there is no '=', so the substring is then the
                    // whole url; that case, and a url ending in '=', fall back to the part after
                    // the last '/'. For ".../path?id=XYZ" the id is "XYZ"; for ".../live/XYZ" it
                    // is "XYZ" via the second step.
                    videoId = videoUrl.substring(videoUrl.lastIndexOf("=") + 1);
                    if (videoId.length() == videoUrl.length() || videoId.isEmpty()) {
                        videoId = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                    }
                }

                // CHROMELESS hides YouTube's own controls, so the layout's play, pause and seek
                // views are the only controls; loadVideo also starts playback.
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
                player.loadVideo(videoId);

                youTubePlayer = player;

                binding.play.setVisibility(View.GONE);
                binding.pause.setVisibility(View.VISIBLE);

                // The player is stored before these registrations, so state and playback callbacks
                // always find youTubePlayer set.
                youTubePlayer.setPlayerStateChangeListener(LivePlayer2Activity.this);
                youTubePlayer.setPlaybackEventListener(LivePlayer2Activity.this);
                // The seek bar listener is added only after the player exists, which keeps
                // onStopTrackingTouch from running with a null player.
                binding.seekBar.setOnSeekBarChangeListener(LivePlayer2Activity.this);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Shows the library's error dialog for the failure, with request code 10.
                youTubeInitializationResult.getErrorDialog(LivePlayer2Activity.this, 10).show();
            }
        };

        binding.chat.sendButton.setOnClickListener(new ActivityClickListener(this, 0));
        binding.seekFwd.setOnClickListener(new ActivityClickListener(this, 1));
        binding.seekBack.setOnClickListener(new ActivityClickListener(this, 2));
        binding.play.setOnClickListener(new ActivityClickListener(this, 3));
        binding.pause.setOnClickListener(new ActivityClickListener(this, 4));
        binding.fullscreen.setOnClickListener(new ActivityClickListener(this, 5));
        binding.exitFullscreen.setOnClickListener(new ActivityClickListener(this, 6));
        playerFragment.initialize(YouTubeConfig.API_KEY, playerStateListener);

        // Quiz mode swaps the chat panel for the quiz panel and starts listening for questions on
        // the stream url.
        if(liveQuizId > 0) {
            binding.chat.chatLayout.setVisibility(View.GONE);
            binding.liveQuiz.quizLayout.setVisibility(View.VISIBLE);

            quizViewModel.listenQuiz(this, videoUrl);

            selectedOptionBackground = ContextCompat.getDrawable(Appx.appContext, R.drawable.options_button_selector);

            optionViews.add(binding.liveQuiz.option1);
            optionViews.add(binding.liveQuiz.option2);
            optionViews.add(binding.liveQuiz.option3);
            optionViews.add(binding.liveQuiz.option4);
            optionViews.add(binding.liveQuiz.option5);

            optionLayouts.add(binding.liveQuiz.optionLayout1);
            optionLayouts.add(binding.liveQuiz.optionLayout2);
            optionLayouts.add(binding.liveQuiz.optionLayout3);
            optionLayouts.add(binding.liveQuiz.optionLayout4);
            optionLayouts.add(binding.liveQuiz.optionLayout5);

            optionImages.add(binding.liveQuiz.optionImage1);
            optionImages.add(binding.liveQuiz.optionImage2);
            optionImages.add(binding.liveQuiz.optionImage3);
            optionImages.add(binding.liveQuiz.optionImage4);
            optionImages.add(binding.liveQuiz.optionImage5);

            // The layout, image and text of each option get their own listener, each carrying the
            // 1-based option number and a distinct last argument (0, 1 or 2).
            for (int i = 0; i < optionLayouts.size(); i++) {
                int finalI = i;
                optionLayouts.get(i).setOnClickListener(new IndexedClickListener(this, finalI + 1, 0));
            }
            for (int i = 0; i < optionImages.size(); i++) {
                int finalI = i;
                optionImages.get(i).setOnClickListener(new IndexedClickListener(this, finalI + 1, 1));
            }

            for (int i = 0; i < optionViews.size(); i++) {
                int finalI = i;
                optionViews.get(i).setOnClickListener(new IndexedClickListener(this, finalI + 1, 2));
            }
        }

        binding.report.setOnClickListener(new ActivityClickListener(this, 7));
        binding.chat.chatButton.setOnClickListener(new ActivityClickListener(this, 8));

        // Runs after all setup, so a blocked user still sees the screen built before it closes.
        if (AccessGuard.isBlocked(activity)) {
            finish();
        }
    }

    /**
     * Tears down in reverse: stops the ticker and pending posts, removes the chat and pinned
     * listeners, then marks the user offline.
     */
    @Override
    public void onDestroy() {
        // Removing every message also drops pending delayed
        // answer callbacks.
        if(handler != null) {
            handler.removeCallbacks(progressRunnable);
            handler.removeCallbacksAndMessages(null);
        }
        liveSessionViewModel.removeChatListener(videoUrl);
        liveSessionViewModel.removePinnedListener(videoUrl);
        liveSessionViewModel.markOffline(videoUrl, userSession.getUserId());
        super.onDestroy();
    }

    /**
     * onStart and onResume both mark the user online, so returning from a pause or from a stop
     * restores presence.
     */
    @Override
    public void onStart() {
        super.onStart();
        liveSessionViewModel.markOnline(videoUrl, userSession.getUserId());
    }

    /**
     * Only the quiz listener is dropped on stop; onRestart adds it back in quiz mode.
     */
    @Override
    public void onStop() {
        super.onStop();
        quizViewModel.removeQuizListener(videoUrl);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back from a stop, which removed the quiz listener: listen for questions again.
        if (liveQuizId > 0) {
            quizViewModel.listenQuiz(this, videoUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        liveSessionViewModel.markOnline(videoUrl, userSession.getUserId());
    }

    /**
     * Pausing shows the play button, forces portrait layout and marks the user offline; onResume
     * marks them online again.
     */
    @Override
    public void onPause() {
        binding.play.setVisibility(View.VISIBLE);
        binding.pause.setVisibility(View.GONE);

        // enterPortraitMode also calls updateChatStatus, so chat and pinned listeners are set up
        // again on every pause.
        enterPortraitMode();
        liveSessionViewModel.markOffline(videoUrl, userSession.getUserId());
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // progressRunnable is set in onLoaded. Leaving fullscreen keeps it ticking; only a Back
        // that closes the screen stops it.
        if (progressRunnable != null && !isFullscreen) {
            handler.removeCallbacks(progressRunnable);
            handler.removeCallbacksAndMessages(null);
        }
        // In fullscreen, Back only triggers the exit-fullscreen view's click, and does so only
        // once a player exists; otherwise it closes the screen.
        if (isFullscreen) {
            if (youTubePlayer != null) {
                binding.exitFullscreen.callOnClick();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen rather than navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Timber.d("onStartTrackingTouch");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Timber.d("onProgressChanged");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek bar works in whole seconds, so the value is scaled to milliseconds; progress 90
        // seeks to 90000 ms.
        this.youTubePlayer.seekToMillis(binding.seekBar.getProgress() * 1000);
        Timber.d("onStopTrackingTouch : " + binding.seekBar.getProgress());
    }

    @Override
    public void onStopped() {
        // A stop at position 0, before anything has played, leaves the pause button showing.
        if (youTubePlayer != null && youTubePlayer.getCurrentTimeMillis() > 0) {
            binding.play.setVisibility(View.VISIBLE);
            binding.pause.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSeekTo(int newPositionMillis) {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onBuffering(boolean isBuffering) {

    }

    @Override
    public void onVideoStarted() {

    }

    /**
     * Sets up the seek bar and both time labels once a video has loaded, then starts the
     * per-second ticker.
     */
    @Override
    public void onLoaded(String loadedVideoId) {
        Timber.d("onLoaded");

        currentSeconds = youTubePlayer.getDurationMillis();
        Timber.d("onLoaded : " + currentSeconds);
        // Milliseconds become whole seconds, which is the unit used for the seek bar's max and
        // progress.
        currentSeconds = currentSeconds / 1000;
        binding.seekBar.setMax(currentSeconds);

        updateTimeLabel(currentSeconds);
        // updateTimeLabel fills the hour, minute and second fields that are read right here; the
        // hour part appears only when it is not "0", so 3725 s reads "01:02:05" and 65 s reads
        // "01:05".
        binding.duration.setText(!hours.equals("0") ? String.format("%s:%s:%s", hours, minutes, seconds) : String.format("%s:%s", minutes, seconds));

        // A new Handler is created for the ticker; onDestroy and onBackPressed remove callbacks
        // from whichever handler the field then holds.
        handler = new Handler();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (youTubePlayer != null) {
                    int positionSeconds = youTubePlayer.getCurrentTimeMillis() / 1000;

                    updateTimeLabel(positionSeconds);
                    binding.elapsed.setText(!hours.equals("0") ? String.format("%s:%s:%s", hours, minutes, seconds) : String.format("%s:%s", minutes, seconds));

                    binding.seekBar.setProgress(positionSeconds);
                    // The max grows when the position passes it, so a live stream longer than its
                    // reported duration keeps moving the thumb instead of pinning it at the end.
                    if (binding.seekBar.getMax() < positionSeconds) {
                        binding.seekBar.setMax(positionSeconds);
                    }
                    // The repost is inside the null check, so the ticker stops by itself once
                    // youTubePlayer is null.
                    handler.postDelayed(this, 1000);
                    Timber.d("onLoaded : " + positionSeconds);
                }
            }

        };
        // Called from the main thread, this runs the first tick at once; later ticks come from
        // postDelayed.
        runOnUiThread(progressRunnable);
    }

    /**
     * Handles each quiz update: a status of 2 shows the result card, otherwise the current
     * question is shown, or a loading message when there is none.
     */
    @Override
    public void onLiveQuizResponse(LiveQuizResponseModel model) {
        // The score is reset when no quiz is stored ("-1") or a different quiz starts, so scores
        // never carry over between quizzes.
        if (quizViewModel.getQuizId().equals("-1") || !quizViewModel.getQuizId().equals(model.getQuiz_id())) {
            quizViewModel.setScore(0);
        }

        quizViewModel.setQuizId(model.getQuiz_id());
        if (model.getStatus() == 2) {
            binding.chat.chatLayout.setVisibility(View.GONE);

            binding.liveQuiz.quizLayout.setVisibility(View.GONE);
            binding.liveQuizResult.resultLayout.setVisibility(View.VISIBLE);

            // Half the question count, rounded down: with 5 questions the bar is 2, so a score of
            // 2 counts as bad and 3 as good.
            int checkValue = (int) (model.getTotal_question() / 2);
            if (quizViewModel.getScore() <= checkValue) {
                binding.liveQuizResult.resultIcon.setImageResource(R.drawable.ic_quiz_complete_icon);
                binding.liveQuizResult.scoreText.setTextColor(ContextCompat.getColor(Appx.appContext, R.color.red_500));
                TextResourceBinder.setText(Appx.appContext, R.string.bad_score_overview, binding.liveQuizResult.overviewText);
            } else {
                binding.liveQuizResult.resultIcon.setImageResource(R.drawable.good_score);
                binding.liveQuizResult.scoreText.setTextColor(ContextCompat.getColor(Appx.appContext, R.color.green_400));
                TextResourceBinder.setText(Appx.appContext, R.string.good_score_overview, binding.liveQuizResult.overviewText);
            }
            binding.liveQuizResult.scoreText.setText(quizViewModel.getScore() + "/" + model.getTotal_question());
            binding.liveQuizResult.resultButton.setOnClickListener(new ActivityClickListener(this, 9));

            Toast.makeText(activity, getResources().getString(R.string.live_quiz_ended), Toast.LENGTH_SHORT).show();
            return;
        }

        // Kept even when the question is empty, since onAnswerSelected checks it against the last
        // answered id.
        currentQuestion = model.getLivequestion();
        Timber.d(model.toString());
        LiveQuizQuestionModel question = model.getLivequestion();

        if (!CollectionUtils.isEmpty(question)) {
            binding.liveQuiz.quizLayout.setVisibility(View.VISIBLE);
            // Must come before the question image check below, because it makes the image visible
            // whatever the question holds.
            setQuizVisibility(true);
            Timber.d(question.toString());
            // A new question payload clears the submitted flag, letting onAnswerSelected score it
            // once.
            answerSubmitted = false;
            binding.liveQuiz.questionText.setText(question.getQuestion());
            for (int i = 0; i < optionViews.size(); i++) {

                optionViews.get(i).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                optionViews.get(i).setClickable(true);

                // Layouts keep their colour only if their background is the exact
                // selectedOptionBackground object; any other background, such as a green or red
                // mark, is reset with the text colour.
                if (optionLayouts.get(i).getBackground() != selectedOptionBackground) {
                    optionLayouts.get(i).setBackgroundResource(R.drawable.options_button_selector);
                    optionViews.get(i).setTextColor(ContextCompat.getColor(activity, R.color.dark_blue));
                }

                // Each index maps to its option getter; index 4 is option 5.
                switch (i) {
                    case 0:
                        currentOption = question.getOption_1();
                        currentOptionImage = question.getOption_image_1();
                        break;
                    case 1:
                        currentOption = question.getOption_2();
                        currentOptionImage = question.getOption_image_2();
                        break;
                    case 2:
                        currentOption = question.getOption_3();
                        currentOptionImage = question.getOption_image_3();
                        break;
                    case 3:
                        currentOption = question.getOption_4();
                        currentOptionImage = question.getOption_image_4();
                        break;
                    case 4:
                        currentOption = question.getOption_5();
                        currentOptionImage = question.getOption_image_5();
                        break;
                }

                optionViews.get(i).setText(currentOption);
                Glide.with(getApplicationContext()).load(currentOptionImage).diskCacheStrategy(DiskCacheStrategy.NONE).into(optionImages.get(i));

                // The image view is shown only for a non-empty url and the option row only for
                // non-empty text, so questions with fewer than five options hide the unused rows.
                if (currentOptionImage != null && !currentOptionImage.isEmpty()) {
                    optionImages.get(i).setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(currentOptionImage).diskCacheStrategy(DiskCacheStrategy.NONE).into(optionImages.get(i));
                } else {
                    optionImages.get(i).setVisibility(View.GONE);
                }

                if (currentOption != null && !currentOption.isEmpty()) {
                    optionLayouts.get(i).setVisibility(View.VISIBLE);
                } else {
                    optionLayouts.get(i).setVisibility(View.GONE);
                }
            }

            if (question.getQuestion_image() != null && !question.getQuestion_image().isEmpty()) {
                binding.liveQuiz.questionImage.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(question.getQuestion_image()).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.liveQuiz.questionImage);
            } else {
                binding.liveQuiz.questionImage.setVisibility(View.GONE);
            }
            binding.liveQuiz.responseText.setText(getResources().getString(R.string.thanks_for_your_response_please_wait_for_the_next_question));
            // A matching last question id means this question was already answered, for example
            // when the same question arrives again after a restart; the stored answer is used to
            // redraw the green and red marks.
            if (quizViewModel.getLastQuestionId().equals(question.getId())) {
                binding.liveQuiz.responseText.setVisibility(View.VISIBLE);
                if (quizViewModel.getLastSelectedAnswer() > 0) {
                    // The answer is a 1-based option number in text form; "3" marks layout index 2
                    // green. A stored choice of 1 that is wrong turns index 0 red.
                    int correctAnswer = Integer.parseInt(question.getAnswer());
                    optionLayouts.get(correctAnswer - 1).setBackgroundResource(R.drawable.green_button_normal);

                    if (correctAnswer != quizViewModel.getLastSelectedAnswer()) {
                        highlightWrongOption(quizViewModel.getLastSelectedAnswer() - 1);
                    }
                }
            } else {
                binding.liveQuiz.responseText.setVisibility(View.GONE);
            }
            binding.liveQuiz.questionLayout.setVisibility(View.VISIBLE);
        } else {
            // No question yet: the question block is hidden and the loading text is shown in the
            // response slot.
            binding.liveQuiz.questionLayout.setVisibility(View.GONE);
            binding.liveQuiz.responseText.setVisibility(View.VISIBLE);
            setQuizVisibility(false);
            binding.liveQuiz.responseText.setText(getResources().getString(R.string.live_quiz_loading));
        }
    }

    /**
     * Records and marks the user's choice; optionNumber is 1-based, the same scale as the
     * question's answer.
     */
    public final void onAnswerSelected(int optionNumber) {
        // An answer is taken only if this question id differs from the stored last id, so repeated
        // taps or a reopened question cannot score twice.
        if (currentQuestion != null && !quizViewModel.getLastQuestionId().equals(currentQuestion.getId())) {
            quizViewModel.setLastQuestionId(currentQuestion.getId());
            // The chosen option is committed at once, so onLiveQuizResponse can redraw the marks
            // if the same question arrives later.
            quizViewModel.editor.putInt("LIVE_QUIZ_LAST_SELECTED_ANSWER", optionNumber);
            quizViewModel.editor.commit();
            binding.liveQuiz.responseText.setVisibility(View.VISIBLE);
            if (!answerSubmitted) {
                answerSubmitted = true;
                // The correct option is always turned green; only a wrong choice also turns its
                // own option red.
                int correctAnswer = Integer.parseInt(currentQuestion.getAnswer());
                optionLayouts.get(correctAnswer - 1).setBackgroundResource(R.drawable.green_button_normal);

                if (optionNumber != correctAnswer) {
                    highlightWrongOption(optionNumber - 1);
                } else {
                    // Only a correct answer adds to the score and schedules a delayed callback one
                    // second later.
                    quizViewModel.setScore(quizViewModel.getScore() + 1);
                    // The delayed call uses the screen's handler, so it works before the video
                    // has loaded.
                    handler.postDelayed(new DelayedRunnable(this, 1), 1000);
                }
            }
        }
    }

    /**
     * index is 0-based.
     */
    public void highlightWrongOption(int index) {
        // The text becomes white on the red background; onLiveQuizResponse resets both only for
        // layouts whose background is not selectedOptionBackground.
        optionLayouts.get(index).setBackgroundResource(R.drawable.red_button_normal);
        optionViews.get(index).setTextColor(Color.WHITE);
    }

    /**
     * Subscribes to the full chat stream unless chatStatus is "2", in which case it unsubscribes
     * and clears the adapter; pinned chats are listened to either way.
     */
    public void updateChatStatus() {
        if (!chatStatus.equals("2")) {
            liveSessionViewModel.listenChats(this, videoUrl);
        } else {
            liveSessionViewModel.removeChatListener(videoUrl);
            chatAdapter.reset();
        }
        liveSessionViewModel.listenPinnedChats(this, videoUrl);
    }

    /**
     * Hands the list to the adapter as its new data and scrolls to the newest entry, the last one.
     */
    public final void updateChatList(List<LiveChatModel> comments) {
        Timber.d("Comments Size : %s", comments.size());
        ChatAdapter adapter = chatAdapter;
        CollectionUtils.prepareList(comments);
        // The adapter keeps this exact list object, so later in-place changes to it, such as
        // pinnedChats being refilled, are what the adapter shows.
        adapter.comments = comments;
        // The smooth scroll is skipped for an empty list, since there is no last position to
        // scroll to.
        if (comments.size() > 0) {
            binding.chat.recyclerView.smoothScrollToPosition(comments.size() - 1);
        }
        chatAdapter.notifyDataSetChanged();
        binding.chat.recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void onPaused() {
        binding.play.setVisibility(View.VISIBLE);
        binding.pause.setVisibility(View.GONE);
    }

    @Override
    public void onPlaying() {
        binding.pause.setVisibility(View.VISIBLE);
        binding.play.setVisibility(View.GONE);
    }

    /**
     * Splits a number of seconds into hour, minute and second text. Worked cases: 3725 gives "01",
     * "02", "05"; 3600 gives "01", "00", "00"; 45 gives "0", "0", "45".
     */
    public void updateTimeLabel(int totalSeconds) {
        int hours;
        int minutes;
        int seconds;
        // Defaults cover the zero parts: a zero hour stays "0", which the callers read as "leave
        // the hour out".
        this.hours = "0";
        this.minutes = "0";
        this.seconds = "00";

        int total = totalSeconds;
        // Integer division peels off whole hours and then whole minutes, leaving 0 to 59 seconds.
        hours = (int) (total / 3600);
        total = total - hours * 3600;

        minutes = (int) (total / 60);
        total = total - minutes * 60;

        seconds = total;

        // With hours present a zero minute becomes "00", so 3605 s reads "01:00:05", not
        // "01:0:05".
        if (minutes == 0 && hours > 0) this.minutes = "00";
        if (hours > 0) this.hours = hours < 10 ? "0" + hours : String.valueOf(hours);
        if (minutes > 0) this.minutes = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        if (seconds > 0) this.seconds = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
    }

    /**
     * Deletes the app's granted permissions through the Graph API, asynchronously, only when a
     * current access token exists.
     */
    @Override
    public void revokePermissions() {
        if (AccessToken.getCurrentAccessToken() == null) {
            return;
        }
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, RevokePermissionsCallback.INSTANCE).executeAsync();
    }

    @Override
    public void hideQuiz() {
        setQuizVisibility(false);
    }

    /**
     * Toggles the question label, image, text and every option text view together; option layouts
     * and images are handled separately in onLiveQuizResponse.
     */
    public final void setQuizVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.liveQuiz.questionLabel.setVisibility(visibility);
        binding.liveQuiz.questionImage.setVisibility(visibility);
        for (TextView optionView : optionViews) {
            optionView.setVisibility(visibility);
        }
        binding.liveQuiz.questionText.setVisibility(visibility);
    }

    /**
     * Restores the portrait layout: shows the action bar, locks portrait, shows the system UI,
     * resets colours and icons for a white background, sets the player to its portrait height and
     * shows the fullscreen button.
     */
    public void enterPortraitMode() {
        updateChatStatus();

        getSupportActionBar().show();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        binding.controller.setBackground(getResources().getDrawable(R.color.white));
        binding.mainLayout.setBackground(getResources().getDrawable(R.color.white));

        binding.elapsed.setTextColor(getResources().getColor(R.color.black));
        binding.duration.setTextColor(getResources().getColor(R.color.black));

        ImageLoader.load(this, R.drawable.play_player, binding.play);
        ImageLoader.load(this, R.drawable.pause_player, binding.pause);
        ImageLoader.load(this, R.drawable.seek_fwd_5, binding.seekFwd);
        ImageLoader.load(this, R.drawable.seek_back_5, binding.seekBack);
        // Both layout params are changed in place; the new size takes effect on the next layout
        // pass.
        binding.playerLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.potrairtsize);
        binding.playerLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        binding.exitFullscreen.setVisibility(View.GONE);
        binding.fullscreen.setVisibility(View.VISIBLE);
    }

    /**
     * The raw cast lets the wildcard list be passed where a List of LiveChatModel is expected.
     */
    @Override
    public void onChatLoaded(List<? extends LiveChatModel> chatModels) {
        Timber.d("Live Chat Count - %s", chatModels.size());
        updateChatList((List) chatModels);
    }

    /**
     * Updates the pinned banner and, when chatStatus is "2", fills the chat list with the pinned
     * admin entries.
     */
    @Override
    public void onPinnedLoaded(List<? extends LiveAdminPinnedModel> pinned) {
        List<LiveChatModel> tempArray = new ArrayList<>();
        // Entries are checked in order: a non-"1" status hides the banner, and the first "1"
        // status shows that entry and stops the loop. The banner ends shown if any entry has
        // status "1", hidden if none has, and unchanged for an empty list.
        for (LiveAdminPinnedModel pinnedModel : pinned) {
            if (!pinnedModel.getPinstatus().equals("1")) {
                binding.chat.pinnedComment.getRoot().setVisibility(View.GONE);
            } else {
                binding.chat.pinnedComment.getRoot().setVisibility(View.VISIBLE);
                binding.chat.pinnedComment.userName.setText(pinnedModel.getUserName());
                binding.chat.pinnedComment.comment.setText(pinnedModel.getUserComment());
                binding.chat.pinnedComment.postedAt.setText(DateUtils.formatTime(String.valueOf(pinnedModel.getPostedAt())));

                // A user id of "-1" gets the highlight colour; any other id gets a white
                // background.
                if (pinnedModel.getUserId().equals("-1")) {
                    binding.chat.pinnedComment.pinnedLayout.setBackgroundColor(getResources().getColor(R.color.live_chat_highlight));
                } else {
                    binding.chat.pinnedComment.pinnedLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }
                binding.chat.pinnedComment.comment.setTextColor(getResources().getColor(R.color.black));
                binding.chat.pinnedComment.postedAt.setTextColor(getResources().getColor(R.color.black));
                binding.chat.pinnedComment.userName.setTextColor(getResources().getColor(R.color.green_900));
                break;
            }
        }

        // A separate pass collects every entry with user id "-1" and status "0" as a chat message,
        // whatever the banner loop found.
        for (LiveAdminPinnedModel pinnedModel : pinned) {
            if (pinnedModel.getUserId().equals("-1") && pinnedModel.getPinstatus().equals("0")) {
                tempArray.add(new LiveChatModel(pinnedModel.getUserId(), pinnedModel.getUserName(), pinnedModel.getUserComment(), pinnedModel.getPostedAt()));
            }
        }

        // Only with chatStatus "2", where no live chat listener runs, do these collected entries
        // replace the chat list.
        if (chatStatus.equals("2")) {
            pinnedChats.clear();
            pinnedChats.addAll(tempArray);
            updateChatList(pinnedChats);
        }
    }
}
