/*
 * Shows exam categories as check boxes and keeps a caller-owned list of chosen ids in step with
 * them. The full list is kept apart from the shown subset, so filtering never drops a category for
 * good. Each row's checked state is read back from the shared id list on every bind, so it
 * survives filtering.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.AppCategoryDataModel;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The exam categories as check boxes; checking one adds its id to the chosen ids, unchecking
 * removes it. filter shows only the categories whose name holds a text.
 */
public class AppCategoryAdapter extends RecyclerView.Adapter<AppCategoryAdapter.ViewHolder> {

    private final List<AppCategoryDataModel> categories;
    private final List<Integer> selectedIds;
    private final List<AppCategoryDataModel> shown = new ArrayList<>();

    public AppCategoryAdapter(List<AppCategoryDataModel> categories, List<Integer> selectedIds) {
        this.categories = categories;
        this.selectedIds = selectedIds;
        shown.addAll(categories);
    }

    public void filter(String text) {
        shown.clear();
        for (AppCategoryDataModel category : categories) {
            // The match ignores case and surrounding spaces in the query. An empty query keeps
            // every category, and "ssc" matches "SSC CGL".
            if (category.getName().toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT))) {
                shown.add(category);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((CheckBox) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppCategoryDataModel category = shown.get(position);
        Integer id = Integer.valueOf(category.getId());
        // Clearing the listener first stops setChecked on a recycled box from firing the previous
        // row's listener and changing another category's id.
        holder.name.setOnCheckedChangeListener(null);
        holder.name.setText(category.getName());
        holder.name.setChecked(selectedIds.contains(id));
        holder.name.setOnCheckedChangeListener((button, checked) -> {
            if (checked && !selectedIds.contains(id)) {
                selectedIds.add(id);
            } else if (!checked) {
                // id is an Integer object, so this removes by value; a plain int would be taken as
                // an index.
                selectedIds.remove(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /** One category's check box. */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final CheckBox name;

        ViewHolder(CheckBox name) {
            super(name);
            this.name = name;
        }
    }
}
