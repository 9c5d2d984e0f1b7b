/*
 * Lists a free course in two levels within one fragment: first the exam's subjects, then the
 * tapped subject's topics. Tapping a topic starts the recorded-classes screen. The subject field
 * alone picks the level: load() reads it to choose the request, and onItemClick sets it before
 * reloading. Every request and intent takes the exam id from the arguments.
 */
package fragments;

import android.content.Intent;

import com.tornevo.core.activity.FreeCourseRecordActivity;
import com.tornevo.core.model.AllTopicYoutubeClassModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;

/**
 * A free course's home (arguments examid, examName): the exam's subjects; a subject shows its
 * topics, and a topic opens its recorded classes (FreeCourseRecordActivity).
 */
public class FreeCourseFragment extends ApiListFragment<Object> {

    /** The subject whose topics are listed, or null while the subjects are. */
    public YoutubeClassStudyModel subject;

    @Override
    protected String title() {
        String examName = argument("examName");
        return examName == null ? getString(R.string.free_course_subjects_title) : examName;
    }

    @Override
    protected void load() {
        if (subject == null) {
            // Both mappers copy the data into a list of Object, so subjects and topics share one
            // item type. Missing data is passed on as null, not as an empty list.
            enqueue(RetrofitClient.getInstance().getApi().getFreeCourseSubjects(argument("examid")), body -> body.getData() == null ? null : new java.util.ArrayList<Object>(body.getData()));
        } else {
            enqueue(RetrofitClient.getInstance().getApi().getFreeCourseTopics(argument("examid"), subject.getSubjectid()), body -> body.getData() == null ? null : new java.util.ArrayList<Object>(body.getData()));
        }
    }

    @Override
    public String titleOf(Object item) {
        // Rows are told apart by class, and anything that is not a subject is cast to a topic.
        return item instanceof YoutubeClassStudyModel ? ((YoutubeClassStudyModel) item).getSubject_name() : ((AllTopicYoutubeClassModel) item).getTopic_name();
    }

    @Override
    public void onItemClick(Object item) {
        if (item instanceof YoutubeClassStudyModel) {
            subject = (YoutubeClassStudyModel) item;
            titleText.setText(subject.getSubject_name());
            load();
            return;
        }
        Intent intent = new Intent(requireActivity(), FreeCourseRecordActivity.class);
        intent.putExtra("examid", argument("examid"));
        intent.putExtra("subjectid", subject.getSubjectid());
        intent.putExtra("topicid", ((AllTopicYoutubeClassModel) item).getTopicid());
        startActivity(intent);
    }
}
