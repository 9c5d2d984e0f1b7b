/*
 * Lists a paid course topic's concepts by name; tapping one starts PaidCourseRecordActivity with
 * that concept's id, plus the course, subject and topic ids and the purchase flag fixed at
 * construction. The constructor copies each concept's name into the inherited items list in order,
 * so a row's position indexes both items and concepts.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.model.AllConceptModel;

import java.util.List;

/**
 * The concepts of a paid course's topic; tapping one opens its recorded classes.
 */
public class ConceptAdapter extends TextListAdapter {

    private final Activity activity;
    private final List<AllConceptModel> concepts;
    private final String courseId;
    private final String subjectId;
    private final String topicId;
    private final String isPurchased;

    public ConceptAdapter(Activity activity, List<AllConceptModel> concepts, String courseId, String subjectId, String topicId, String isPurchased) {
        this.activity = activity;
        this.concepts = concepts;
        this.courseId = courseId;
        this.subjectId = subjectId;
        this.topicId = topicId;
        this.isPurchased = isPurchased;
        // A null list adds no names, and the constructor still completes.
        if (concepts != null) {
            for (AllConceptModel concept : concepts) {
                items.add(concept.getConcept_name());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The superclass binds the row, and only the tap is added here. The tap looks up the
        // concept at the same position its name was added at, so both lists must keep the same
        // order.
        super.onBindViewHolder(holder, position);
        AllConceptModel concept = concepts.get(position);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PaidCourseRecordActivity.class);
            intent.putExtra("conceptid", concept.getConceptid());
            intent.putExtra("courseid", courseId);
            intent.putExtra("subjectid", subjectId);
            intent.putExtra("topicid", topicId);
            // The purchase flag goes on as the same string it came in as, with no parsing or
            // defaulting here.
            intent.putExtra("isPurchased", isPurchased);
            activity.startActivity(intent);
        });
    }
}
