package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The instructors of a course page, one name a row.
 */
public class InstructorAdapter extends RecyclerView.Adapter<InstructorAdapter.ViewHolder> {

    private final List<String> instructors = new ArrayList<>();

    public void setInstructors(List<String> names) {
        instructors.clear();
        instructors.addAll(names);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(instructors.get(position));
    }

    @Override
    public int getItemCount() {
        return instructors.size();
    }

    /** One instructor row. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
