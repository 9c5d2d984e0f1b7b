/*
 * Hosts a single QuizAttemptFragment for the QuizTitleModel that the caller passes under
 * quizTitleModel, as VideoDownloadActivity.openQuiz does. The system back button and the toolbar
 * up button both simply close the screen.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.future_ias.R;

import fragment.QuizAttemptFragment;

import base.BaseActivity;

import timber.log.Timber;

import config.AppConfig;

public class VideoQuizAttemptActivity extends BaseActivity {
    public QuizTitleModel quizTitle;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_quiz_attempt);

        // FLAG_SECURE can be set after setContentView and still covers the whole window.
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        Toolbar toolbar = findViewById(R.id.maintoolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        } else {
            Log.e("TOOLBAR", "NULL");
        }

        // The extra must be present: a missing bundle fails here, and a missing key fails with
        // NullPointerException at the log call below.
        quizTitle = (QuizTitleModel) getIntent().getExtras().get("quizTitleModel");

        Timber.d("onCreate: " + quizTitle.toString());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment receives the same container id it is placed in, plus a true flag. Because
        // onCreate runs again after recreation, such as rotation, this replaces any restored
        // fragment with a new one.
        fragmentTransaction.replace(R.id.videoQuizFrag, new QuizAttemptFragment(quizTitle, R.id.videoQuizFrag, true), null);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button closes the quiz.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
