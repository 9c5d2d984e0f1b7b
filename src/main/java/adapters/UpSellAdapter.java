/*
 * Lists a course's up-sells with a check box each and keeps a caller-owned map of the checked
 * ones, id to discounted price, in step with the boxes. Rows come from an AsyncListDiffer, so
 * callers supply data through submitList on differ or its alias listDiffer. The diff then decides
 * which rows to rebind. Each toggle updates the map first, then tells the listener the up-sell,
 * its new state and the adapter's course.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CourseUpSellModel;
import com.tornevo.future_ias.R;

import java.util.Map;
import java.util.Objects;

/**
 * The up-sells offered with a course, each with a check box; checking one tells the listener.
 * selected holds the checked up-sells (id to discounted price).
 */
public class UpSellAdapter extends RecyclerView.Adapter<UpSellAdapter.ViewHolder> {

    /** Told when an up-sell is checked or unchecked. */
    public interface Listener {
        void onUpSellToggled(CourseUpSellModel upSell, boolean selected, CourseModel course);
    }

    /**
     * Rows are matched by id. A matched row is rebound only when its title or discount price
     * changed, since those are the only fields it shows.
     */
    private static final DiffUtil.ItemCallback<CourseUpSellModel> DIFF = new DiffUtil.ItemCallback<CourseUpSellModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull CourseUpSellModel oldItem, @NonNull CourseUpSellModel newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CourseUpSellModel oldItem, @NonNull CourseUpSellModel newItem) {
            return Objects.equals(oldItem.getTitle(), newItem.getTitle()) && Objects.equals(oldItem.getDiscountPrice(), newItem.getDiscountPrice());
        }
    };

    private final Listener listener;
    private final CourseModel course;
    private final Map<String, String> selected;
    public final AsyncListDiffer<CourseUpSellModel> differ = new AsyncListDiffer<>(this, DIFF);

    public UpSellAdapter(Listener listener, CourseModel course, Map<String, String> selected) {
        this.listener = listener;
        this.course = course;
        this.selected = selected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_up_sell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseUpSellModel upSell = differ.getCurrentList().get(position);
        // Detaching the listener first keeps setChecked from firing a previous row's listener and
        // editing the map.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setText(upSell.getTitle());
        // Checked state is read from the map, not the view, so a recycled row shows its own
        // up-sell's state.
        holder.check.setChecked(selected.containsKey(upSell.getId()));
        holder.price.setText("₹ " + upSell.getDiscountPrice());
        holder.check.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                // The map is changed before the listener runs, so a total taken from it inside the
                // callback already counts this toggle. For example, CollectionUtils.getUpSellTotal
                // on a course priced 1000 with {"7":"200"} gives "1200".
                selected.put(upSell.getId(), upSell.getDiscountPrice());
            } else {
                selected.remove(upSell.getId());
            }
            listener.onUpSellToggled(upSell, isChecked, course);
        });
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /** One up-sell row. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.up_sell_check);
            price = itemView.findViewById(R.id.up_sell_price);
        }
    }

    /** The differ under the fit-app course page's name. */
    public final AsyncListDiffer<CourseUpSellModel> listDiffer = differ;

    /** Listener under the course screens' names; a screen overrides one of the two. */
    public interface UpSellListener extends Listener {
        /**
         * Routes toggles to onUpSellItemChecked, so a screen may override either name; overriding
         * neither ignores toggles.
         */
        @Override
        default void onUpSellToggled(CourseUpSellModel upSell, boolean selected, CourseModel course) {
            onUpSellItemChecked(upSell, selected, course);
        }

        default void onUpSellItemChecked(CourseUpSellModel upSell, boolean selected, CourseModel course) {
        }
    }
}
