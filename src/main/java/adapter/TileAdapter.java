/*
 * Shows numbered tiles: each row puts the integer at a position as text in tile_icon and the
 * string at the same position in tile_title. The two lists are held as given, not copied, so a
 * caller's later edits show after a notify.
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

/**
 * The developer-access tiles (item_tile): each tile's number (its icon index) and title.
 */
public class TileAdapter extends RecyclerView.Adapter<TileAdapter.Holder> {

    private final ArrayList<Integer> icons;
    private final ArrayList<String> titles;

    /**
     * The two lists are indexed together, and the row count comes from titles alone. So icons
     * needs at least as many entries as titles, or binding a row fails.
     */
    public TileAdapter(ArrayList<Integer> icons, ArrayList<String> titles) {
        this.icons = icons;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.icon.setText(String.valueOf(icons.get(position)));
        holder.title.setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /** One tile's row. */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.tile_icon);
            title = view.findViewById(R.id.tile_title);
        }
    }
}
