/*
 * Shows a list of strings as one text row each, using the item_concept layout. Callers fill the
 * public items list directly, and the adapter keeps no copy of it. After changing it they must
 * call one of the notify methods so RecyclerView re-reads getItemCount and rebinds.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of titles, one row each.
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.Holder> {

    /**
     * Live backing list; getItemCount and onBindViewHolder read it on every call.
     */
    public final List<String> items = new ArrayList<>();

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_concept, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.concept_name);
        }
    }
}
