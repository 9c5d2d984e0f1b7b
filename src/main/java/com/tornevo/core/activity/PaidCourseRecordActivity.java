/*
 * Lists the records of one paid-course concept and acts on them: opening PDFs, opening or
 * streaming videos, and fetching and starting quizzes. onCreate reads the concept, course, subject
 * and topic ids and the purchased flag from the intent, shows a please-wait text and asks
 * PaidCourseViewModel for records; swipe-to-refresh repeats the request. Records arrive in
 * setRecords or showError, and RecordAdapter rows call back into this activity, which passes each
 * action to EbookViewModel, RecordViewModel or QuizViewModel. Startup also warns about installed
 * apps found in a stored blocked-app list, and isScreenshotNotAllowed reports whether screenshots
 * are currently possible.
 */
package com.tornevo.core.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.RecordAdapter;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;
import com.tornevo.core.model.Progressive;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.future_ias.R;

import config.AppConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import listener.PaidCourseListener;
import listener.QuizListener;
import listener.RecordListener;
import listener.VideoCallback;
import listener.VideoListener;

import timber.log.Timber;

import b3.CollectionUtils;
import util.StringListUtils;
import utils.VideoUtils;

import viewmodel.BlockedAppsType;
import viewmodel.EbookViewModel;
import viewmodel.PaidCourseViewModel;
import viewmodel.QuizViewModel;
import viewmodel.RecordViewModel;

public class PaidCourseRecordActivity extends BaseActivity implements RecordAdapter.Listener, RecordListener, VideoListener, QuizListener, PaidCourseListener {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView noInternetText;
    public TextView noDataText;
    public Dialog dialog;
    public EbookViewModel ebookViewModel;
    public RecordViewModel recordViewModel;
    public QuizViewModel quizViewModel;
    public PaidCourseRecordActivity activity;
    public String conceptId;
    public String courseId;
    public String subjectId;
    public String topicId;
    public String isPurchased;
    public RecordAdapter adapter;
    public PaidCourseViewModel paidCourseViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_all_record);

        ButterKnife.bind(this, getWindow().getDecorView());
        // activity lets the refresh lambda and other callbacks refer to this activity without a
        // qualified this.
        activity = PaidCourseRecordActivity.this;
        getSharedPreferences("IS_DEEP_LINK", MODE_PRIVATE);

        setSupportActionBar((Toolbar) findViewById(R.id.maintoolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        } else Log.e("TOOLBAR", "NULL");

        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra rather than throwing, so absent ids
        // reach the fetch as null.
        try {
            conceptId = intent.getStringExtra("conceptid");
            courseId = intent.getStringExtra("courseid");
            subjectId = intent.getStringExtra("subjectid");
            topicId = intent.getStringExtra("topicid");
            isPurchased = intent.getStringExtra("isPurchased");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ebookViewModel = new ViewModelProvider(this).get(EbookViewModel.class);
        recordViewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        paidCourseViewModel = new ViewModelProvider(this).get(PaidCourseViewModel.class);

        recyclerView = findViewById(R.id.eBook_rcv);
        recyclerView.setHasFixedSize(true);
        noInternetText = findViewById(R.id.ebookNoInternet);
        noDataText = findViewById(R.id.ebookNoData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout = findViewById(R.id.ebookRefresh);
        dialog = new Dialog(this);
        // Until records or an error arrive, only the please-wait text is visible.
        noDataText.setText(getResources().getString(R.string.please_wait_));
        recyclerView.setVisibility(View.GONE);
        noInternetText.setVisibility(View.GONE);
        noDataText.setVisibility(View.VISIBLE);

        paidCourseViewModel.fetchRecords(courseId, subjectId, topicId, conceptId, this);
        // A swipe repeats the fetch with the same ids that were read from the intent.
        refreshLayout.setOnRefreshListener(() -> paidCourseViewModel.fetchRecords(courseId, subjectId, topicId, conceptId, activity));

        // Warn about installed apps from the stored blocked app list
        PaidCourseViewModel viewModel = paidCourseViewModel;
        BaseActivity baseActivity = activity;
        Type type = new BlockedAppsType(viewModel).type;
        // The list is stored as JSON under BLOCKED_APP_LIST and parsed with the type from
        // BlockedAppsType. When the key is absent, getString returns null, Gson returns null for
        // it, and the list becomes empty, so no check runs.
        ArrayList list = (ArrayList) new Gson().fromJson(viewModel.sharedPreferences.getString("BLOCKED_APP_LIST", null), type);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            // Only listed apps that are installed end up in blockedApps; an empty result shows no
            // dialog.
            String blockedApps = StringListUtils.findInstalledApps(viewModel.context, list);
            if (!blockedApps.isEmpty()) {
                baseActivity.showAlertDialog("Blocked Apps", blockedApps, 0);
            }
        }
    }

    @Override
    public void setRecords(List<AllRecordModel> allRecordModels) {
        // A non-empty list gets a new adapter built with the shared dialog, the purchased flag and
        // this activity in three places. An empty result replaces the list with the no-data text.
        if (!CollectionUtils.isEmpty(allRecordModels)) {
            adapter = new RecordAdapter(this, allRecordModels, dialog, isPurchased, this, this);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter.notifyDataSetChanged();
            noDataText.setVisibility(View.GONE);
            noInternetText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noDataText.setText(getResources().getString(R.string.no_data_available));
            noDataText.setVisibility(View.VISIBLE);
            noInternetText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorMessage) {
        // An error stops the refresh spinner and shows the message in the no-internet text, hiding
        // both the list and the no-data text.
        refreshLayout.setRefreshing(false);
        noInternetText.setText(errorMessage);
        noDataText.setVisibility(View.GONE);
        noInternetText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setConcepts(List<AllConceptModel> dataModels) {

    }

    @Override
    public void setTopics(List<AllTopicModel> dataModels) {

    }

    @Override
    public void setCourseStudy(List<MyCourseStudyModel> dataModels) {

    }

    @Override
    public void setAllRecords(List<AllRecordModel> dataModels) {

    }

    @Override
    public void setLoading(boolean loading) {
        refreshLayout.setRefreshing(loading);
    }

    @Override
    public void toggleProgress(boolean show) {
        if (show) showPleaseWaitDialog();
        else dismissPleaseWaitDialog();
    }

    @Override
    public boolean isScreenshotNotAllowed() {
        // Returns false in two cases: the ACTIVATE_SCREENSHOT preference is on, or FLAG_SECURE is
        // already set, as onCreate does when AppConfig.secureScreen is set. Otherwise it shows a
        // toast and returns true; for example, with secureScreen off and the preference off, the
        // flag bit is 0 and the result is true.
        int flags = getWindow().getAttributes().flags;
        if (sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false))
            return false;
        if ((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
            return false;
        } else {
            Toast.makeText(activity, CollectionUtils.getString(R.string.please_disable_screenshot), Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    @Override
    public void startQuiz(QuizTitleModel quizTitleModel) {
        Intent quizAttemptIntent = new Intent(PaidCourseRecordActivity.this, VideoQuizAttemptActivity.class);
        // The quiz model travels as an intent extra, so its type must be Serializable or
        // Parcelable for putExtra to accept it.
        quizAttemptIntent.putExtra("quizTitleModel", quizTitleModel);
        startActivity(quizAttemptIntent);
    }

    @Override
    public void fetchQuiz(AllRecordModel dataModel) {
        quizViewModel.fetchQuiz(this, dataModel);
    }

    @Override
    public void fetchVideoDetails(String videoId, VideoCallback item) {
        recordViewModel.fetchVideoDetails(videoId, item, this);
    }

    @Override
    public void openPdf(String ebookUrl) {
        ebookViewModel.openEbook(this, ebookUrl);
    }

    @Override
    public void openVideo(String url, int viewType) {
        recordViewModel.openUrl(activity, url, viewType);
    }

    @Override
    public void selectRecord(AllRecordModel item) {
        recordViewModel.setSelectedRecord(item);
    }

    @Override
    public void playVideo(AllRecordModel item, List<Progressive> progressive) {
        // progressive must hold at least one entry: the first entry's URL becomes the current URL,
        // and an empty list throws IndexOutOfBoundsException.
        Timber.d(progressive.toString());
        item.setShowQualities(true);
        item.setCurrentUrl(progressive.get(0).getUrl());

        // The thumbnail comes from the record when it has one; otherwise VideoUtils derives it
        // from the file link, and any exception there leaves it as the empty string.
        String thumbnail = "";
        try {
            thumbnail = (item.getThumbnail() == null || item.getThumbnail().isEmpty()) ? VideoUtils.getThumbnailUrl(item.getFileLink()) : item.getThumbnail();
        } catch (Exception ignored) {
        }

        item.setImageUrl(thumbnail);
        // The prepared record is stored as selected in the record view model before
        // StreamingActivity starts; the intent carries no extras.
        recordViewModel.setSelectedRecord(item);
        startActivity(new Intent(this, StreamingActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts as back; the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
