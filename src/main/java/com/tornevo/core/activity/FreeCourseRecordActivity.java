/*
 * Lists the recorded classes of a free course for the exam, subject and topic ids given in the
 * launching intent. loadRecords runs on creation and on each swipe-to-refresh. It checks
 * connectivity, requests the records asynchronously through RetrofitClient, and switches among the
 * list, the no-data text and the no-internet text depending on the outcome. The adapter is given
 * this activity as its RecordActionListener, so row actions come back to onRecordSelected,
 * onPlayRecord and onOpenRecord. Playback stores a built AllRecordModel in the RecordViewModel
 * before StreamingActivity is started.
 */
package com.tornevo.core.activity;

import a3.RetrofitClient;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import utils.VideoUtils;

import butterknife.ButterKnife;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllRecordYoutubeClassModel;
import com.tornevo.core.model.AllRecordYoutubeClassResponse;
import com.tornevo.core.model.Progressive;
import com.tornevo.future_ias.R;

import viewmodel.RecordViewModel;

import config.AppConfig;
import b3.CollectionUtils;

import java.util.HashMap;
import java.util.List;

import base.BaseActivity;

import adapters.AllRecordYoutubeClassAdapter;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

import listeners.RecordActionListener;

public class FreeCourseRecordActivity extends BaseActivity implements RecordActionListener {
    public FreeCourseRecordActivity activity;
    public String examId, subjectId, topicId;

    public TextView noInternetText, noDataText;
    public RecyclerView recordList;
    public SwipeRefreshLayout refreshLayout;
    public RecordViewModel viewModel;
    public RecordViewModel selectedRecordViewModel;
    public AllRecordYoutubeClassAdapter adapter;
    public static final int DEFAULT_OFFSET = 0;

    public List<AllRecordYoutubeClassModel> records;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen)getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_allrecord_youtube_class);
        ButterKnife.bind(this, getWindow().getDecorView());

        // Both calls ask the same ViewModelProvider, scoped to this activity, for the same class,
        // so viewModel and selectedRecordViewModel hold the same RecordViewModel instance.
        viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        selectedRecordViewModel = new ViewModelProvider(this).get(RecordViewModel.class);

        // Kept as a field so the Retrofit callback and onPlayRecord can refer to the activity
        // without an inner-class this.
        activity = FreeCourseRecordActivity.this;

        Toolbar toolbarMain = findViewById(R.id.maintoolbar);
        setSupportActionBar(toolbarMain);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        }

        Intent intent = getIntent();
        examId = intent.getStringExtra("examid");
        subjectId = intent.getStringExtra("subjectid");
        topicId = intent.getStringExtra("topicid");

        recordList = findViewById(R.id.eBook_rcv);
        recordList.setHasFixedSize(true);
        noInternetText = findViewById(R.id.ebookNoInternet);
        noDataText = findViewById(R.id.ebookNoData);
        recordList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout = findViewById(R.id.ebookRefresh);

        // The first load runs directly in onCreate; later ones come from the refresh gesture
        // registered below.
        loadRecords();

        refreshLayout.setOnRefreshListener(() -> {
            loadRecords();
        });
    }

    public final void loadRecords() {
        SharedPreferences sharedPreferences = getSharedPreferences("login-check", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (CollectionUtils.isNetworkAvailable(this)) {
            // While the request is in flight the spinner runs and noDataText serves as a "please
            // wait" message, with the list and the no-internet text hidden.
            refreshLayout.setRefreshing(true);
            noDataText.setText(getResources().getString(R.string.please_wait_));
            recordList.setVisibility(View.GONE);
            noInternetText.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);

            HashMap<String, String> map = new HashMap<>();
            // Each call sends the same four parameters; the ids come straight from the intent
            // extras and may be null.
            map.put("start", "-1");
            map.put("examid", examId);
            map.put("subjectid", subjectId);
            map.put("topicid", topicId);
            Timber.d("Params : " + map.toString());
            RetrofitClient.getInstance().getApi().getFreeCourseRecords(map).enqueue(new retrofit2.Callback<AllRecordYoutubeClassResponse>() {
                @Override
                public void onResponse(Call<AllRecordYoutubeClassResponse> call, Response<AllRecordYoutubeClassResponse> response) {
                    if (response.isSuccessful()) {
                        // A successful response is assumed to carry a body. A non-null but empty
                        // data list still takes this branch, so the list is shown with no rows and
                        // noDataText stays hidden.
                        if (response.body().getData() != null) {
                            records = response.body().getData();
                            // A new adapter replaces the previous one on each load, so refreshed
                            // data is not merged with the old list; this activity is passed as the
                            // row listener.
                            adapter = new AllRecordYoutubeClassAdapter(FreeCourseRecordActivity.this,
                                                                    records, activity);
                            recordList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            noDataText.setVisibility(View.GONE);
                            noInternetText.setVisibility(View.GONE);
                            recordList.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setText(getResources().getString(R.string.no_data_available));
                            noDataText.setVisibility(View.VISIBLE);
                            noInternetText.setVisibility(View.GONE);
                            recordList.setVisibility(View.GONE);
                        }
                    } else if (401 == response.code()) {
                        Toast.makeText(FreeCourseRecordActivity.this.activity,
                                FreeCourseRecordActivity.this.activity.getResources().getString(R.string.session_timeout),
                                Toast.LENGTH_SHORT).show();
                        handleSessionTimeout();
                    } else {
                        noDataText.setText(getResources().getString(R.string.no_response_from_server_try_again_later));
                        noDataText.setVisibility(View.VISIBLE);
                        noInternetText.setVisibility(View.GONE);
                        recordList.setVisibility(View.GONE);
                    }
                    // Runs after every onResponse branch, including 401, so the refresh spinner
                    // does not stay on after a server reply.
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<AllRecordYoutubeClassResponse> call, Throwable throwable) {
                    refreshLayout.setRefreshing(false);
                    noDataText.setText(getResources().getString(R.string.server_not_responding));
                    noDataText.setVisibility(View.VISIBLE);
                    noInternetText.setVisibility(View.GONE);
                    recordList.setVisibility(View.GONE);
                }
            });
        } else {
            // Without connectivity no request is made, and only the no-internet text is shown.
            refreshLayout.setRefreshing(false);
            noInternetText.setText(getResources().getString(R.string.no_internet_));
            noDataText.setVisibility(View.GONE);
            noInternetText.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecordSelected(AllRecordModel recordModel) {
        selectedRecordViewModel.setSelectedRecord(recordModel);
    }

    @Override
    public void onPlayRecord(AllRecordYoutubeClassModel youtubeModel, List<Progressive> progressives) {
        Timber.d(progressives.toString());
        // Only the first Progressive is used, so the list must hold at least one entry; an empty
        // list throws IndexOutOfBoundsException here.
        String videoUrl = progressives.get(0).getUrl();
        String mediaType = "-1";
        String youtubeUrl = "";
        // A non-empty thumbnail from the model is used first; otherwise one is derived from the
        // file link, and any exception from that leaves youtubeUrl as the empty string.
        if ((youtubeModel.getThumbnail() != null) && (!youtubeModel.getThumbnail().isEmpty()))
            youtubeUrl = youtubeModel.getThumbnail();
        else {
            try {
                youtubeUrl = VideoUtils.getThumbnailUrl(youtubeModel.getFile_link());
            } catch (Exception e) {}
        }
        AllRecordModel recordModel = new AllRecordModel(youtubeModel, videoUrl, mediaType, youtubeUrl);
        // The record is stored in the view model before StreamingActivity is launched, so it is
        // already set when the new activity starts.
        selectedRecordViewModel.setSelectedRecord(recordModel);
        startActivity(new Intent(activity, StreamingActivity.class));
    }

    @Override
    public void onOpenRecord(AllRecordYoutubeClassModel pdfModel) {
        viewModel.openRecord(FreeCourseRecordActivity.this, pdfModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pressing the home arrow finishes the screen, and the superclass handler still receives
        // the item.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
