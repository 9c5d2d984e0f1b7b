/*
 * Lists the store's products, each with a coupon field and a buy button, and leaves coupon checks
 * and sales to the host activity. Products and the applied discount arrive from the
 * activity-scoped StoreViewModel through two LiveData observers that fill a shared item list and
 * rebind the rows. Prices come from CouponViewModel each time a row is bound, so a new discount
 * changes every shown price after a rebind. The host must implement PurchaseActionListener.
 */
package x2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.ProductDataItem;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

import d3.StoreViewModel;
import viewmodel.CouponViewModel;
import y2.PurchaseActionListener;

/**
 * The pen-drive store's courses (fragment_pen_drive_course): each with its price after an applied
 * coupon, a coupon field and a buy button; the host screen checks coupons and sells.
 */
public class PenDriveCourseFragment extends Fragment {

    /** The item type the store's purchases are recorded under. */
    public static final int STORE_ITEM_TYPE = 2;

    /**
     * Filled only by the products observer and read by the adapter, which keeps no copy of its
     * own.
     */
    private final List<ProductDataItem> items = new ArrayList<>();
    private CouponViewModel couponViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pen_drive_course, container, false);
        // The cast requires the host activity to implement PurchaseActionListener; any other host
        // throws here.
        PurchaseActionListener listener = (PurchaseActionListener) requireActivity();
        // Both view models are scoped to the activity, so the host screen shares the same
        // products, discount and coupon state.
        StoreViewModel viewModel = new ViewModelProvider(requireActivity()).get(StoreViewModel.class);
        couponViewModel = new ViewModelProvider(requireActivity()).get(CouponViewModel.class);
        TextView empty = view.findViewById(R.id.pen_drive_empty);
        TextView couponStatus = view.findViewById(R.id.coupon_status);
        RecyclerView list = view.findViewById(R.id.pen_drive_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        Adapter adapter = new Adapter(listener);
        list.setAdapter(adapter);
        viewModel.products.observe(getViewLifecycleOwner(), products -> {
            items.clear();
            // Each update replaces the whole list, so a product gone from the latest list also
            // leaves the screen.
            items.addAll(products);
            empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        });
        viewModel.discount.observe(getViewLifecycleOwner(), discount -> {
            couponStatus.setVisibility(View.VISIBLE);
            couponStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.success));
            couponStatus.setText(String.format("%s - %s", getString(R.string.coupon_applied_successfully), discount.getCouponMessage()));
            // Rebinding every row makes each price be recomputed through getDiscountedPrice after
            // a coupon is applied.
            adapter.notifyDataSetChanged();
        });
        // Loading starts only after both observers are registered.
        viewModel.loadProducts();
        return view;
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        private final PurchaseActionListener listener;

        Adapter(PurchaseActionListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pen_drive_course, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ProductDataItem item = items.get(position);
            // The product id must be numeric; parseInt throws for any other id.
            int itemId = Integer.parseInt(item.getId());
            holder.title.setText(item.getTitle());
            holder.description.setText(item.getDescription());
            holder.price.setText("₹ " + couponViewModel.getDiscountedPrice(item.getPrice()));
            // The coupon text is read when the button is tapped, not when the row is bound, so it
            // holds what the user has just typed.
            holder.apply.setOnClickListener(v -> listener.showErrorDialog(itemId, holder.couponCode.getText().toString()));
            // The position is read at tap time, so it follows the row if the list has changed
            // since binding.
            holder.buy.setOnClickListener(v -> listener.fetchPurchaseOptions(holder.getAdapterPosition(), itemId, item.getTitle(), item.getPrice(), STORE_ITEM_TYPE));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final TextView price;
        final EditText couponCode;
        final Button apply;
        final Button buy;

        /**
         * The item layout must contain all six ids, since each field is found once here and reused
         * on every bind.
         */
        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.pen_drive_title);
            description = view.findViewById(R.id.pen_drive_description);
            price = view.findViewById(R.id.pen_drive_price);
            couponCode = view.findViewById(R.id.coupon_code);
            apply = view.findViewById(R.id.apply_coupon);
            buy = view.findViewById(R.id.pen_drive_buy);
        }
    }
}
