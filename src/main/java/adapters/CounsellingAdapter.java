/*
 * Lists counselling offers and drives their purchase through the owning CounsellingActivity, whose
 * public fields it writes. A buy tap records the offer and its numeric id on the screen, builds a
 * payment bottom sheet, and stores the sheet and its binding there. The coupon button asks
 * CouponViewModel to check the typed code. The pay button hands off to the screen's startPurchase,
 * which runs with whichever offer was last selected or repriced.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.activity.CounsellingActivity;
import com.tornevo.core.model.CounsellingDataModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

import databinding.PaymentsBinding;
import listeners.CouponListener;
import viewmodel.CouponViewModel;

/**
 * The counselling offers (item_counselling). Buying one makes it the screen's selected offer and
 * opens the payment sheet: a coupon check, whose result the screen shows (the offer at the coupon's
 * price becomes the selected one), and the pay button, which starts the screen's purchase.
 */
public class CounsellingAdapter extends RecyclerView.Adapter<CounsellingAdapter.Holder> {

    public final CounsellingActivity activity;
    /**
     * Public and mutable: the screen fills it and must notify the adapter itself.
     */
    public final List<CounsellingDataModel> dataList = new ArrayList<>();

    public CounsellingAdapter(CounsellingActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_counselling, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CounsellingDataModel model = dataList.get(position);
        holder.title.setText(model.getCTitle());
        holder.description.setText(model.getCDescription());
        holder.price.setText("₹ " + model.getCPrice());
        holder.buy.setOnClickListener(v -> openPaymentSheet(model));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private void openPaymentSheet(CounsellingDataModel model) {
        activity.selectedModel = model;
        // The offer id must be numeric text; anything else makes parseInt throw before the sheet
        // is built.
        activity.itemId = Integer.parseInt(model.getId());
        PaymentsBinding binding = PaymentsBinding.inflate(activity.getLayoutInflater());
        binding.title.setText(model.getCTitle());
        binding.price.setText("₹ " + model.getCPrice());
        binding.applyCoupon.setOnClickListener(v -> {
            // Hides the previous coupon result so a stale message is not shown while the new check
            // runs.
            binding.resultLayout.setVisibility(View.GONE);
            new ViewModelProvider(activity).get(CouponViewModel.class).applyCoupon(activity, new CouponListener() {
                @Override
                public void applyCouponCode(int itemId, String couponCode, int isStudyProduct, int isBookProduct, int extras) {
                    // The code is typed in the sheet; only the discount goes back to the screen.
                }

                @Override
                public void onDiscountApplied(DiscountModel discountModel) {
                    // The discount is worked out from the original offer's price, not from the
                    // already selected one, so repeated coupon checks never stack discounts. The
                    // screen's selected offer becomes the repriced one that startPurchase will
                    // use.
                    activity.selectedModel = model.withPrice(discountModel.getDiscountedPrice(model.getCPrice()));
                    binding.price.setText("₹ " + activity.selectedModel.getCPrice());
                    activity.showCouponStatus(discountModel);
                }
            }, binding.couponCode.getText().toString(), activity.itemId, activity.purchaseType, 0, 0, 0);
        });
        binding.payButton.setOnClickListener(v -> activity.startPurchase());
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.setContentView(binding.getRoot());
        // Storing the binding and the sheet on the screen replaces any earlier ones, so the
        // screen's own code reaches the sheet opened last.
        activity.paymentsBinding = binding;
        activity.bottomSheet = sheet;
        sheet.show();
    }

    /** One offer's row. */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final TextView price;
        final Button buy;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.counselling_item_title);
            description = view.findViewById(R.id.counselling_item_description);
            price = view.findViewById(R.id.counselling_item_price);
            buy = view.findViewById(R.id.counselling_buy);
        }
    }
}
