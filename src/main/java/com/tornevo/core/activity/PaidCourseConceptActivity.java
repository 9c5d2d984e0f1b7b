/*
 * Shows the concepts of one paid-course topic in a pull-to-refresh list. onCreate binds the layout
 * by hand, reads the course, subject and topic ids plus the purchased flag from the intent, and
 * asks PaidCourseViewModel for concepts; a swipe repeats the same request with the same ids.
 * Results come back through the PaidCourseListener methods: setLoading drives the refresh spinner,
 * setConcepts fills the list and showError replaces it with the no-data message. The topic,
 * course-study and record callbacks of that interface do nothing on this screen.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.ConceptAdapter;

import base.BaseActivity;

import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;
import com.tornevo.future_ias.R;

import config.AppConfig;

import databinding.AllConceptBinding;

import emptystate.NoDataBinding;

import java.util.List;

import listener.PaidCourseListener;

import toolbar.ToolbarBinding;

import viewmodel.PaidCourseViewModel;

public class PaidCourseConceptActivity extends BaseActivity implements PaidCourseListener {
    public AllConceptBinding binding;

    public PaidCourseViewModel viewModel;
    public ConceptAdapter adapter;

    public String courseId;
    public String subjectId;
    public String isPurchased;
    public String topicId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = getLayoutInflater().inflate(R.layout.activity_all_concept, null, false);
        // id tracks the lookup in progress, so the exception at the end names whichever required
        // view was missing.
        int id = R.id.allConcept_rcv;
        RecyclerView conceptList = AppConfig.findChildViewById(view, R.id.allConcept_rcv);
        if (conceptList != null) {
            id = R.id.allConceptRefresh;
            SwipeRefreshLayout refreshLayout = AppConfig.findChildViewById(view, R.id.allConceptRefresh);
            if (refreshLayout != null) {
                id = R.id.no_internet;
                View noInternetView = AppConfig.findChildViewById(view, R.id.no_internet);
                if (noInternetView != null) {
                    NoDataBinding noDataBinding = NoDataBinding.bind(noInternetView);
                    id = R.id.title_tv;
                    TextView titleText = AppConfig.findChildViewById(view, R.id.title_tv);
                    if (titleText != null) {
                        id = R.id.toolbar;
                        View toolbarView = AppConfig.findChildViewById(view, R.id.toolbar);
                        if (toolbarView != null) {
                            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                            // The trailing 0 sets the binding variant that the switch below reads.
                            binding = new AllConceptBinding((LinearLayout) view, conceptList, refreshLayout, noDataBinding, titleText, toolbarBinding, 0);
                            // Every layout variant of this binding uses the same root view
                            LinearLayout root;
                            switch (binding.variant) {
                                case 0:
                                    root = binding.rootView;
                                    break;
                                default:
                                    root = binding.rootView;
                                    break;
                            }
                            setContentView(root);

                            setSupportActionBar(binding.toolbar.toolbar);

                            if (getSupportActionBar() != null) {
                                getSupportActionBar().setTitle("");
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                getSupportActionBar().setDisplayShowHomeEnabled(true);
                            }

                            viewModel = new ViewModelProvider(this).get(PaidCourseViewModel.class);

                            Intent intent = getIntent();
                            // An extra missing from the intent leaves its field null, and that
                            // null is passed to the fetch and the adapter unchanged.
                            courseId = intent.getStringExtra("courseid");
                            subjectId = intent.getStringExtra("subjectid");
                            isPurchased = intent.getStringExtra("isPurchased");
                            topicId = intent.getStringExtra("topicid");

                            // setHasFixedSize tells RecyclerView that content changes do not alter
                            // the list's own size, so it can skip some layout passes.
                            binding.allConceptRcv.setHasFixedSize(true);
                            binding.allConceptRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

                            viewModel.fetchConcepts(courseId, subjectId, topicId, this);

                            // A refresh reuses the ids read in onCreate, so it reloads the same
                            // topic.
                            binding.allConceptRefresh.setOnRefreshListener(() -> {
                                viewModel.fetchConcepts(courseId, subjectId, topicId, PaidCourseConceptActivity.this);
                            });
                            return;
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the tracked id into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setLoading(boolean loading) {
        // The refresh spinner serves as the loading indicator for every fetch, including the first
        // one.
        binding.allConceptRefresh.setRefreshing(loading);
    }

    @Override
    public void setTopics(List<AllTopicModel> dataModels) {

    }

    @Override
    public void setConcepts(List<AllConceptModel> dataModels) {
        binding.allConceptRefresh.setRefreshing(false);

        // Each result gets a new adapter that carries the course, subject and topic ids and the
        // purchased flag along with the list.
        adapter = new ConceptAdapter(this, dataModels, courseId, subjectId, topicId, isPurchased);
        binding.allConceptRcv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // A successful load hides any earlier error message and shows the list again.
        binding.noInternet.noDataLayout.setVisibility(View.GONE);
        binding.allConceptRcv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errorMessage) {
        // An error stops the spinner and replaces the list with the message in the no-data layout
        // until the next successful load.
        binding.allConceptRefresh.setRefreshing(false);
        binding.noInternet.noDataLayout.setVisibility(View.VISIBLE);
        ((TextView) binding.noInternet.noDataText).setText(errorMessage);
        binding.allConceptRcv.setVisibility(View.GONE);
    }

    @Override
    public void setCourseStudy(List<MyCourseStudyModel> dataModels) {

    }

    @Override
    public void setAllRecords(List<AllRecordModel> dataModels) {

    }

    @Override
    public void setRecords(List<AllRecordModel> dataModels) {

    }
}
