package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.model.AllConceptModel;
import com.tornevo.future_ias.R;

import java.util.List;

/**
 * The concepts of a paid course's topic; tapping one opens its recorded classes.
 */
public class ConceptAdapter extends RecyclerView.Adapter<ConceptAdapter.Holder> {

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
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_concept, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AllConceptModel concept = concepts.get(position);
        holder.name.setText(concept.getConcept_name());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PaidCourseRecordActivity.class);
            intent.putExtra("conceptid", concept.getConceptid());
            intent.putExtra("courseid", courseId);
            intent.putExtra("subjectid", subjectId);
            intent.putExtra("topicid", topicId);
            intent.putExtra("isPurchased", isPurchased);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return concepts == null ? 0 : concepts.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.concept_name);
        }
    }
}
