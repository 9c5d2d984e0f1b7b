/*
 * Plays one selected record's video and offers it for download. onCreate takes the record from
 * RecordViewModel, starts a DownloadRunnable thread on the first download link or, when that is
 * empty, the second, and then either builds an ExoPlayer over that same link or hides the player
 * view. The YouTube view loads the record's file link in both cases. The quiz and download buttons
 * share VideoDownloadClickListener through codes 0 to 2. After a permission result, downloadChoice
 * decides which link startDownload saves before the screen moves to DownloadsActivity. Rotation
 * switches between a full portrait layout and a landscape layout that shows only the player.
 */
package com.tornevo.core.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.VideoDownloadQuality;
import com.tornevo.core.youtube.YTubePlayerView;
import com.tornevo.future_ias.R;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import config.AppConfig;

import databinding.PinnedLayoutBinding;
import databinding.WatermarkLayoutBinding;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import download.DownloadRecordHelper;
import download.DownloadRunnable;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.AccessToken;

import java.util.Objects;

import listener.VideoPlayerCallback;

import timber.log.Timber;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;

import base.BaseActivity;
import ui.VideoDownloadClickListener;

import b3.CollectionUtils;
import util.AccessGuard;
import b3.UserSession;

import viewmodel.DownloadViewModel;
import viewmodel.PlayerViewModel;
import viewmodel.RecordViewModel;
import viewmodel.VideoViewModel;

/**
 * Also serves as a VideoPlayerCallback, so it supplies openQuiz, setEnabledState and
 * revokeFacebookPermissions.
 */
public class VideoDownloadActivity extends BaseActivity implements VideoPlayerCallback {
    /**
     * downloadLink goes to DownloadRunnable as HIGH_QUALITY and downloadLink2 as LOW_QUALITY; a
     * value of null, empty or "0" counts as absent when the buttons are set up.
     */
    public String downloadLink;
    public String downloadLink2;
    public VideoViewModel videoViewModel;
    public RecordViewModel recordViewModel;
    public LinearLayout downloadLayout;
    public Button downloadButton;
    public Button secondDownloadButton;
    public TextView titleView;
    public Button attemptQuizButton;
    public ScrollView chatScrollView;
    public UserSession session;
    public PlayerView exoPlayerView;
    public AllRecordModel record;
    /**
     * Compared in onRequestPermissionsResult; results that carry any other request code are
     * ignored there.
     */
    public int PERMISSION_REQUEST_CODE = 10011;
    /**
     * Read after a permission result: "1" downloads downloadLink, "2" downloads downloadLink2, and
     * empty or any other value starts nothing.
     */
    public String downloadChoice = "";
    public YTubePlayerView youtubePlayerView;
    public DownloadViewModel downloadViewModel;
    /**
     * The launching intent's extras, passed on unchanged to DownloadsActivity by startDownload.
     */
    public Bundle extras;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the screen awake during playback and starts the activity locked to portrait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Throws NullPointerException naming the first missing view, before any findViewById call
        // below can return null.
        setCheckedContentView();
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        Toolbar toolbar = findViewById(R.id.maintoolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        } else {
            Timber.d("NULL");
        }

        exoPlayerView = findViewById(R.id.playerView);
        RelativeLayout relativeLayout = findViewById(R.id.chat_layout);
        // The chat area and the bottom bar are hidden here, and nothing in this class shows them
        // again.
        relativeLayout.setVisibility(View.GONE);

        chatScrollView = findViewById(R.id.buttons_chat);

        LinearLayout bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.GONE);

        titleView = findViewById(R.id.name);
        downloadButton = findViewById(R.id.download_button);
        secondDownloadButton = findViewById(R.id.download_button2);
        downloadLayout = findViewById(R.id.downloadLayout);
        attemptQuizButton = findViewById(R.id.attempt_quiz);

        YTubePlayerView youTubePlayerView = new YTubePlayerView(this);
        youTubePlayerView.setInstanseOfActivity(this);

        videoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        recordViewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        PlayerViewModel viewModel = new ViewModelProvider(this).get(PlayerViewModel.class);

        youtubePlayerView = findViewById(R.id.youtube_player_view);
        session = new UserSession(this);

        // Precondition: a record must already be selected in RecordViewModel; a null record fails
        // at the getDownloadLink call below.
        record = recordViewModel.getSelectedRecord();

        extras = getIntent().getExtras();

        downloadLink = record.getDownloadLink();
        Timber.d("Hi : " + record.getDownloadLink());
        downloadLink2 = record.getDownloadLink2();

        // Example: with the first link empty and the second set, the runnable gets downloadLink2
        // at LOW_QUALITY. If both are empty it is still started, with downloadLink2.
        if (!CollectionUtils.isEmpty(downloadLink)){
            new Thread(new DownloadRunnable(this, downloadLink, VideoDownloadQuality.HIGH_QUALITY)).start();
        }else {
            new Thread(new DownloadRunnable(this, downloadLink2, VideoDownloadQuality.LOW_QUALITY)).start();
        }

        titleView.setText(record.getTitle());

        // ExoPlayer path: the YouTube view is hidden and a progressive, non-adaptive source is
        // built over the same link the download thread received.
        if (session.isExoPlayerEnabled()) {

            youtubePlayerView.setVisibility(View.GONE);

            SimpleExoPlayer simpleExoPlayer = new SimpleExoPlayer.Builder(this).build();

            exoPlayerView.setPlayer(simpleExoPlayer);

            // The same mode that portrait restores in onConfigurationChanged.
            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

            // The user agent is passed to the data source factory and sent with the player's HTTP
            // requests.
            String userAgent = Util.getUserAgent(this, "sample_app");

            DefaultDataSourceFactory dataSourceFactory =
        new DefaultDataSourceFactory(this, userAgent, null);

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // Each call returns a fresh adapter over the shared DefaultExtractorsFactory, so each
            // load gets its own extractor instance.
            ProgressiveMediaExtractor.Factory mediaSourceFactory = () -> new BundledExtractorsAdapter(extractorsFactory);
            DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

            // The player uses the first download link, or else the second. Either is also offered as a
            // download.
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(CollectionUtils.isEmpty(downloadLink) ? downloadLink2 : downloadLink));
            // Fails at once if the MediaItem has no playback properties; these come from the Uri
            // given to fromUri.
            Objects.requireNonNull(mediaItem.playbackProperties);

            simpleExoPlayer.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, mediaSourceFactory).setDrmSessionManagerProvider(drmSessionManagerProvider)
        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem));
            // prepare starts buffering; playback itself is left to the player's controls because
            // playWhenReady is not set here.
            simpleExoPlayer.prepare();
        } else {
            exoPlayerView.setVisibility(View.GONE);
        }

        // Runs on both paths. A failure is logged, and the screen continues without the YouTube
        // page.
        try {
            youtubePlayerView.loadUrl("https://www.youtube.com/embed/" + record.getFileLink());
        } catch (Exception e) {
            Timber.d("NO YOUTUBE ID");
            e.printStackTrace();
        }

        // A null, "0" or empty link, or an activity created in landscape, hides that link's button
        // and relabels the other button as a plain download. Example: link 1 is "0" and link 2 is
        // set, so only the second button remains, with the download_video text. If both links are
        // absent, both buttons are hidden. The null test comes first so that equalsIgnoreCase is
        // never called on null.
        if (downloadLink == null || downloadLink.equalsIgnoreCase("0") || downloadLink.isEmpty() || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            downloadButton.setVisibility(View.GONE);
            secondDownloadButton.setText(getResources().getString(R.string.download_video));
        }
        if (downloadLink2 == null || downloadLink2.equalsIgnoreCase("0") || downloadLink2.isEmpty() || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            downloadButton.setText(getResources().getString(R.string.download_video));
            secondDownloadButton.setVisibility(View.GONE);
        }

        // The quiz id is a numeric string, and any value above zero shows the quiz button; a
        // non-numeric id throws NumberFormatException out of onCreate.
        if (Integer.parseInt(record.getQuizTitleId()) > 0) {
            attemptQuizButton.setVisibility(View.VISIBLE);
        } else {
            attemptQuizButton.setVisibility(View.GONE);
        }

        // Codes 0, 1 and 2 tell the shared listener whether the quiz button, the first download
        // button or the second was tapped.
        attemptQuizButton.setOnClickListener(new VideoDownloadClickListener(this, 0));

        downloadButton.setOnClickListener(new VideoDownloadClickListener(this, 1));

        secondDownloadButton.setOnClickListener(new VideoDownloadClickListener(this, 2));

        CollectionUtils.isEmpty(record.getFileLink());

        youtubePlayerView.setInstanseOfActivity(this);

        // Checked last, so all of the setup above has already run by the time a blocked session
        // closes the activity.
        if (AccessGuard.isBlocked(this)) {
            finish();
        }
    }


    @Override
    public void openQuiz(QuizTitleModel quizTitleModel) {
        Intent intent = new Intent(VideoDownloadActivity.this, VideoQuizAttemptActivity.class);
        intent.putExtra("quizTitleModel", quizTitleModel);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        youtubePlayerView.loadUrl("");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // Landscape hides
        // the chat, the title and the download row, and switches the player to fixed height.
        // Portrait restores them with FIT.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Locks the activity to the orientation it has just reached.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Any exception from hiding the action bar is swallowed, so the remaining views are
            // still hidden.
            try {
                getSupportActionBar().hide();
            } catch (Exception e) {

            }
            chatScrollView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the title keeps its space in the layout.
            titleView.setVisibility(View.INVISIBLE);
            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
            downloadLayout.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Timber.d("setPortrait");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Shows the action bar again after the landscape branch hid it.
            getSupportActionBar().show();

            chatScrollView.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            Timber.d("setPortrait: %s", downloadLink);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        youtubePlayerView.loadUrl("");
        CollectionUtils.isEmpty(record.getFileLink());
        // The ExoPlayer lives only in the view, so it is released through it.
        if (exoPlayerView.getPlayer() != null) exoPlayerView.getPlayer().release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up button.
        if (menuItem.getItemId() == android.R.id.home) {
            Timber.d("onOptionsItemSelected");
            youtubePlayerView.loadUrl("");
            // finish is called, and the default handling result from super is still returned.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        CollectionUtils.isEmpty(record.getFileLink());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array, as on a cancelled request, or a first result other than
            // PERMISSION_GRANTED (0) shows a toast. Only the first permission is checked.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                Toast.makeText(this, getResources().getString(R.string.allow_permission_to_continue), Toast.LENGTH_SHORT).show();
            } else if (!downloadChoice.isEmpty() && "1".equals(downloadChoice)) {
                startDownload(downloadLink);
            } else if (!downloadChoice.isEmpty() && "2".equals(downloadChoice)) {
                startDownload(downloadLink2);
            }
        }
    }

    /**
     * Builds a NewDownloadModel from the record, the given link, a user id formatted by
     * CollectionUtils, the type "Video" and three "0" fields. It lets DownloadRecordHelper attach
     * the record and saves the model through DownloadViewModel. It then replaces this screen with
     * DownloadsActivity. Any exception is printed, and the user stays on this screen.
     */
    public void startDownload(String link) {
        try {
            NewDownloadModel newDownloadModel = new NewDownloadModel(
                    record.getId(),
                    record.getTitle(),
                    record.getFileLink(),
                    link,
                    CollectionUtils.formatForDownload(session.getUserId(), this),
                    "Video",
                    "0",
                    "0",
                    "0");

            DownloadRecordHelper.attach(newDownloadModel, record);

            downloadViewModel.saveDownload(newDownloadModel);

            Intent intent = new Intent(this, DownloadsActivity.class);
            // Carries this activity's original extras forward, adding tab 0 so that
            // DownloadsActivity opens on its first tab.
            intent.putExtras(extras);
            intent.putExtra("tab", 0);
            startActivity(intent);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        CollectionUtils.isEmpty(record.getFileLink());
    }

    @Override
    public void onStart() {
        super.onStart();
        CollectionUtils.isEmpty(record.getFileLink());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setEnabledState(boolean enabled) {
        if (enabled) {
            applyEnabledState();
        } else {
            applyDisabledState();
        }
    }

    @Override
    public void revokeFacebookPermissions() {
        // With no current Facebook token, nothing is sent. Otherwise an asynchronous DELETE on the
        // user's permissions runs, and its callback logs out whatever the response is, including
        // an error.
        if (AccessToken.getCurrentAccessToken() == null) {
            return;
        }
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                LoginManager.getInstance().logOut();
            }
        }).executeAsync();
    }

    // Inflates the layout, checks that every required child view is present and sets it as content.
    private void setCheckedContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_download, null, false);
        // Holds the id being checked, so after a break it names the first view that was not found.
        int missingId;
        check:
        {
            missingId = R.id.attempt_quiz;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.bottom_layout;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.buttons_chat;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.chat;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.chat_layout;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.chat_list;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.comment_box;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.download_button;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.download_button2;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.downloadLayout;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.linearLayout;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.name;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            // The cast is reached only once the views before it exist; the root view must be a
            // LinearLayout or it throws ClassCastException.
            LinearLayout rootLayout = (LinearLayout) view;
            missingId = R.id.pinned_layout;
            View pinnedLayout = AppConfig.findChildViewById(view, missingId);
            if (pinnedLayout == null) break check;
            // Binding the included layout is part of the check; the returned binding is not kept.
            PinnedLayoutBinding.bind(pinnedLayout);
            missingId = R.id.playerView;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.send;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.view;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.view1;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            missingId = R.id.watermark_layout;
            View watermarkLayout = AppConfig.findChildViewById(view, missingId);
            if (watermarkLayout == null) break check;
            WatermarkLayoutBinding.bind(watermarkLayout);
            missingId = R.id.youtube_player_view;
            if (AppConfig.findChildViewById(view, missingId) == null) break check;
            setContentView(rootLayout);
            return;
        }
        // Reached only through a break. The views are checked in the order written, so if
        // attempt_quiz and name are both missing, the message names attempt_quiz.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
