package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a content list: a title, a detail line and an optional action button (e.g. "Buy now");
 * tapping the row or the button goes to the Rows callbacks.
 */
public class ContentRowAdapter<T> extends RecyclerView.Adapter<ContentRowAdapter.Holder> {

    /** What a row shows, and where its taps go. */
    public interface Rows<T> {
        String titleOf(T item);

        String detailOf(T item);

        /** The action button's text, or null for none. */
        String actionOf(T item);

        void onItemClick(T item);

        void onActionClick(T item);
    }

    public final List<T> items = new ArrayList<>();
    private final Rows<T> rows;

    public ContentRowAdapter(Rows<T> rows) {
        this.rows = rows;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        holder.title.setText(rows.titleOf(item));
        String detail = rows.detailOf(item);
        holder.detail.setText(detail);
        holder.detail.setVisibility(detail == null || detail.isEmpty() ? View.GONE : View.VISIBLE);
        String action = rows.actionOf(item);
        holder.action.setText(action);
        holder.action.setVisibility(action == null ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> rows.onItemClick(item));
        holder.action.setOnClickListener(v -> rows.onActionClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView detail;
        public final Button action;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.row_title);
            detail = itemView.findViewById(R.id.row_detail);
            action = itemView.findViewById(R.id.row_action);
        }
    }
}
