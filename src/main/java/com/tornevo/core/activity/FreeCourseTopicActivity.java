/*
 * Shows the topics of one free-course subject as a refreshable list. load reads the exam and
 * subject ids from the launching intent and creates a ContentViewModel. It shows each list the
 * view model publishes on items, and fetchData asks it again for that subject's free topics.
 */
package com.tornevo.core.activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

import viewmodel.ContentViewModel;

/**
 * The topics of a free course's subject (extras examid, subjectid).
 */
public class FreeCourseTopicActivity extends ContentListActivity {

    public String examId;
    public String subjectId;
    public ContentViewModel viewModel;

    @Override
    protected int titleRes() {
        return R.string.free_course_topics_title;
    }

    @Override
    protected void load() {
        // Either extra is null when the launching intent lacks it, and the null is passed on to
        // the fetch unchanged.
        examId = getIntent().getStringExtra("examid");
        subjectId = getIntent().getStringExtra("subjectid");
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        // The observer is tied to this activity's lifecycle, so show receives each published list
        // only while the screen is active.
        viewModel.items.observe(this, this::show);
        fetchData();
    }

    /** Loads the topics again. */
    public void fetchData() {
        viewModel.fetchFreeCourseTopics(examId, subjectId);
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }
}
