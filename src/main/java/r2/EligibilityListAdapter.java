/*
 * Fills a RecyclerView with one row per eligibility result, each row showing the exam name and the
 * remark text from the model.
 */
package r2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.EligibilityListModel;
import com.tornevo.future_ias.R;

import java.util.List;

/**
 * The eligibility result list: each exam's name and the API's remark on it.
 */
public class EligibilityListAdapter extends RecyclerView.Adapter<EligibilityListAdapter.Holder> {

    /**
     * Kept as passed, not copied, so rows reflect this same list object; a null list would fail in
     * getItemCount.
     */
    private final List<EligibilityListModel> items;

    public EligibilityListAdapter(List<EligibilityListModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while the RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eligibility_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EligibilityListModel item = items.get(position);
        holder.examName.setText(item.getExamName());
        holder.remark.setText(item.getRemark());
    }

    @Override
    public int getItemCount() {
        // Read on each call, so a change to the list shows once the adapter is notified.
        return items.size();
    }

    /** One row's views. */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView examName;
        final TextView remark;

        Holder(View itemView) {
            super(itemView);
            // Ids are looked up once per holder, not on each bind.
            examName = itemView.findViewById(R.id.exam_name);
            remark = itemView.findViewById(R.id.remark);
        }
    }
}
