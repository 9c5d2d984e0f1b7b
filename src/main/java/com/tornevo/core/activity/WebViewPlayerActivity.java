/*
 * Shows a course record's embedded video in a WebView and lets the user download it or open its
 * quiz. onCreate reads the selected record from RecordViewModel, picks a download URL, loads the
 * embed URL and decides which controls are visible. onConfigurationChanged swaps between a
 * full-screen landscape layout and a portrait layout with a fixed player height. After a storage
 * permission result, pendingAction decides which download method saves a NewDownloadModel through
 * DownloadViewModel, opens DownloadsActivity on its first tab and closes this screen.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import b3.CollectionUtils;
import util.AccessGuard;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.VideoDownloadQuality;
import com.tornevo.future_ias.R;
import com.bumptech.glide.Glide;

import config.AppConfig;

import viewmodel.DownloadViewModel;
import viewmodel.QuizViewModel;
import viewmodel.RecordViewModel;
import viewmodel.VideoViewModel;

import download.DownloadRecordHelper;
import download.DownloadRunnable;


import timber.log.Timber;

import base.BaseActivity;
import base.PlayerClickListener;

import databinding.ActivityWebViewPlayerBinding;

import callbacks.PlayerCallbacks;

public final class WebViewPlayerActivity extends BaseActivity implements PlayerCallbacks {
    /**
     * Set in onCreate and used by every later method, so no view access may come before onCreate
     * runs.
     */
    public ActivityWebViewPlayerBinding binding;
    public DownloadViewModel downloadViewModel;
    public QuizViewModel quizViewModel;
    public AllRecordModel allRecordModel;
    
    public String url;
    public String url2;
    /**
     * True only while the landscape layout from onConfigurationChanged is showing.
     */
    public boolean isFullscreen;
    public String youtubeVideoLink;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        
        View decorView = getWindow().getDecorView();
        
        // Hide the status and navigation bars.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        
        // The binding has to be inflated before setSupportActionBar, because the toolbar comes
        // from it.
        binding = ActivityWebViewPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.toolbarCompat);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else {
            Timber.d("TOOLBAR NULL");
        }
        
        // Each ViewModelProvider(this) is scoped to this activity, so these view models last
        // across configuration changes for as long as the activity does.
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        RecordViewModel videoRecordViewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        // The record must already be selected: it is dereferenced with no null check on the next
        // lines, so a null record throws here in onCreate.
        allRecordModel = videoRecordViewModel.getSelectedRecord();
        VideoViewModel videoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        
        Timber.d(allRecordModel.toString());
        
        // The record's image URL is kept as the thumbnail that both download methods store.
        youtubeVideoLink = allRecordModel.getImageUrl();
        // Uses the path of the first encrypted link when that list has entries, or else the plain
        // download link. For example, links ["a.mp4", "b.mp4"] give "a.mp4", and an empty list
        // gives getDownloadLink().
        url = !CollectionUtils.isEmpty(allRecordModel.getEncryptedLinks()) && allRecordModel.getEncryptedLinks().size() != 0 ? allRecordModel.getEncryptedLinks().get(0).getPath() : allRecordModel.getDownloadLink();
        url2 = "";
        
        binding.titleTv.setText(allRecordModel.getTitle());
        Timber.d(allRecordModel.getEmbedUrl());
        
        binding.webviewPlayerView.loadUrl(allRecordModel.getEmbedUrl());
        
        // The download layout is hidden when the URL is the "0" marker, is empty, or the screen
        // starts in landscape.
        if (url.equalsIgnoreCase("0") || url.length() == 0 || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.downloadLayout.setVisibility(View.GONE);
        }
        
        // When it was not hidden above, any URL that is not a YouTube URL shows the download
        // layout and starts the download lookup.
        else if (!CollectionUtils.isYoutubeUrl(url)) {
            binding.downloadLayout.setVisibility(View.VISIBLE);
            
            // DownloadRunnable gets this activity, the chosen URL and HIGH_QUALITY, and runs on
            // its own thread so the UI thread is not blocked.
            new Thread(new DownloadRunnable(this, url, VideoDownloadQuality.HIGH_QUALITY)).start();
        }
        
        // Each control gets its own PlayerClickListener, told apart by the index 0 to 4 passed
        // with this activity.
        binding.fullscreen.setOnClickListener(new PlayerClickListener(this, 0));
        
        // The quiz title id must be a numeric string: "0" or a negative value hides the quiz
        // button, and a non-numeric value throws NumberFormatException.
        if (Integer.parseInt(allRecordModel.getQuizTitleId()) > 0) {
            binding.attemptQuiz.setVisibility(View.VISIBLE);
        } else {
            binding.attemptQuiz.setVisibility(View.GONE);
        }
        
        binding.attemptQuiz.setOnClickListener(new PlayerClickListener(this, 1));
        binding.downloadLayout.setOnClickListener(new PlayerClickListener(this, 2));
        binding.watchFullscreen.setOnClickListener(new PlayerClickListener(this, 3));
        binding.backToPortrait.setOnClickListener(new PlayerClickListener(this, 4));
        
        // This check runs after all setup, so a blocked user sees the screen built and then closed
        // at once.
        if (AccessGuard.isBlocked(this)) {
            finish();
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        // Landscape hides the title, toolbar and lower section, stretches the player to fill the
        // parent and turns the background black. Orientations other than landscape and portrait
        // leave the layout as it is.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.titleTv.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.ayp_ic_fullscreen_exit_24dp).into(binding.fullscreen);
            binding.fullscreen.setColorFilter(ContextCompat.getColor(this, R.color.white));
            binding.toolbar.getRoot().setVisibility(View.GONE);
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            binding.playerLayout.setLayoutParams(params);
            binding.playerLayout.requestLayout();
            
            binding.mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
            binding.relativeLayout.setVisibility(View.GONE);
            isFullscreen = true;
            
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.titleTv.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.youtube_fullscreen_icon).into(binding.fullscreen);
            binding.fullscreen.setColorFilter(ContextCompat.getColor(this, R.color.white));
            binding.toolbar.getRoot().setVisibility(View.VISIBLE);
            
            // Portrait puts back the title, toolbar and lower section and sets the player height
            // to the dp250 dimension.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp250));
            binding.playerLayout.setLayoutParams(params);
            binding.playerLayout.requestLayout();
            
            binding.relativeLayout.setVisibility(View.VISIBLE);
            binding.mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            isFullscreen = false;
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        CollectionUtils.isYoutubeUrl(youtubeVideoLink);
    }
    
    @Override
    public void onDestroy() {
        CollectionUtils.isYoutubeUrl(youtubeVideoLink);
        super.onDestroy();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        CollectionUtils.isYoutubeUrl(youtubeVideoLink);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        CollectionUtils.isYoutubeUrl(youtubeVideoLink);
    }
    
    /**
     * Holds "1" for a direct download or "2" for an embed download until the permission result
     * arrives. Any other value, including the empty default, runs nothing.
     */
    public String pendingAction = "";
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 10001 is handled here; other codes go only to the superclass.
        if (requestCode == 10001) {
            // Only the first grant result is checked. An empty result array counts as a denial,
            // shows the toast and starts no download.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, getResources().getString(R.string.allow_permission_to_continue), Toast.LENGTH_SHORT).show();
                return;
            }

            Timber.d("button: %s", pendingAction);

            if (pendingAction.length() > 0 && "1".equals(pendingAction)) {
                downloadDirectVideo();
            } else if (pendingAction.length() > 0 && "2".equals(pendingAction)) {
                downloadEmbedVideo();
            }
        }
    }
    
    /**
     * Saves the download with url2 as its URL, which onCreate sets to an empty string. Any
     * exception is printed, and the activity then stays open without navigating.
     */
    public final void downloadEmbedVideo() {
        try {
            String id = allRecordModel.getId();
            String title = allRecordModel.getTitle();
            String thumb = youtubeVideoLink;
            String url = url2;
            // The storage path is built from the current session's user id.
            String path = CollectionUtils.formatForDownload(b3.UserSession.getInstance().getUserId(), this);
            
            // The fixed strings "Video", "0", "0", "0" fill the rest of the model's constructor
            // arguments.
            NewDownloadModel downloadModel = new NewDownloadModel(id, title, thumb, url, path, "Video", "0", "0", "0");
            downloadViewModel.saveDownload(downloadModel);

            Intent intent = new Intent(this, DownloadsActivity.class);
            intent.putExtra("tab", 0);

            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Saves the download with the URL chosen in onCreate, then shows DownloadsActivity and
     * finishes. An exception at any step prints its trace and leaves the activity open.
     */
    public final void downloadDirectVideo() {
        try {
            Timber.d("Url :" + url);
            String id = allRecordModel.getId();
            String title = allRecordModel.getTitle();
            String thumb = youtubeVideoLink;
            String path = CollectionUtils.formatForDownload(b3.UserSession.getInstance().getUserId(), this);
            
            NewDownloadModel downloadModel = new NewDownloadModel(id, title, thumb, url, path, "Video", "0", "0", "0");
            // The record is attached before the model is saved, so the saved model already carries
            // what the helper copies from the record.
            DownloadRecordHelper.attach(downloadModel, allRecordModel);
            
            Timber.d(downloadModel.toString());
            
            downloadViewModel.saveDownload(downloadModel);
            
            Intent intent = new Intent(this, DownloadsActivity.class);
            intent.putExtra("tab", 0);

            startActivity(intent);
            finish();
            

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Calls enterFullscreen for true and exitFullscreen for false.
     */
    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        if (fullscreen) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }

    @Override
    public void openQuizAttempt(QuizTitleModel quizTitleModel) {
        // The quiz model travels as the "quizTitleModel" extra. This activity is not finished, so
        // going back returns to the player.
        Intent intent = new Intent(this, VideoQuizAttemptActivity.class);
        intent.putExtra("quizTitleModel", quizTitleModel);
        startActivity(intent);
    }
    public static final int DEFAULT_INDEX = 0;
}
