/*
 * Lists the topic names of a paid course's subject. load reads the course, subject and purchase
 * flag from the intent and asks a PaidCourseViewModel for the topics, handing this activity in as
 * the PaidCourseListener. setTopics keeps the models in topics, in the same order as the names
 * shown, so a tapped row's position finds its topic. openTopic forwards that topic's id, with the
 * other extras, to PaidCourseConceptActivity.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

import adapter.TextListAdapter;
import listener.PaidCourseListener;
import viewmodel.PaidCourseViewModel;

/**
 * The topics of a paid course's subject (extras courseid, subjectid, isPurchased); tapping one
 * opens its concepts.
 */
public class PaidCourseTopicActivity extends ContentListActivity implements PaidCourseListener {

    public String courseId;
    public String subjectId;
    public String isPurchased;
    public PaidCourseViewModel courseViewModel;
    /**
     * Must stay index-for-index with the names passed to show, because the click handler looks
     * topics up by adapter position.
     */
    private final List<AllTopicModel> topics = new ArrayList<>();

    @Override
    protected int titleRes() {
        return R.string.topics_title;
    }

    @Override
    protected TextListAdapter createAdapter() {
        return new TextListAdapter() {
            @Override
            public void onBindViewHolder(Holder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The position captured at bind time selects the model, so tapping the third row
                // opens topics.get(2).
                holder.itemView.setOnClickListener(v -> openTopic(topics.get(position)));
            }
        };
    }

    @Override
    protected void load() {
        courseId = getIntent().getStringExtra("courseid");
        subjectId = getIntent().getStringExtra("subjectid");
        isPurchased = getIntent().getStringExtra("isPurchased");
        courseViewModel = new ViewModelProvider(this).get(PaidCourseViewModel.class);
        // This activity is passed as the listener whose setTopics, setLoading and showError
        // methods are implemented below.
        courseViewModel.fetchTopics(courseId, subjectId, this);
    }

    private void openTopic(AllTopicModel topic) {
        Intent intent = new Intent(this, PaidCourseConceptActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("topicid", topic.getTopicid());
        // isPurchased is forwarded as the same string it arrived as; it is never parsed here.
        intent.putExtra("isPurchased", isPurchased);
        startActivity(intent);
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }

    @Override
    public void setLoading(boolean callApi) {
        // callApi set to true shows the refresh spinner, and false hides it.
        refreshLayout.setRefreshing(callApi);
    }

    @Override
    public void setTopics(List<AllTopicModel> dataModels) {
        // Clearing first makes a second delivery replace the list instead of appending to it; a
        // null list leaves both topics and the shown names empty.
        topics.clear();
        List<String> names = new ArrayList<>();
        if (dataModels != null) {
            topics.addAll(dataModels);
            for (AllTopicModel topic : dataModels) {
                names.add(topic.getTopic_name());
            }
        }
        show(names);
    }

    /**
     * The concept, study and record callbacks are not used on this screen and do nothing.
     */
    @Override
    public void setConcepts(List<AllConceptModel> dataModels) {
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

    @Override
    public void showError(String errorMessage) {
        // An error shows an empty list, so no rows remain to tap even though topics keeps the
        // earlier models.
        show(new ArrayList<>());
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
