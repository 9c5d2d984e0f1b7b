package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.future_ias.R;

import java.util.function.Consumer;

import viewmodel.CouponViewModel;

/**
 * A bottom sheet to buy an item: its title and price, a coupon field with Apply, and Buy. The price
 * and the status row show the coupon the screen's CouponViewModel holds, as Buy pays it.
 */
public class PurchaseSheet {

    public final BottomSheetDialog dialog;
    public final TextView titleText;
    public final TextView priceText;
    public final LinearLayout couponInput;
    public final EditText couponEdit;
    public final Button applyButton;
    public final LinearLayout couponStatusLayout;
    public final ImageView couponStatusIcon;
    public final TextView couponText;
    public final Button buyButton;
    private final String price;

    public PurchaseSheet(Context context, String title, String price) {
        dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.sheet_item_purchase, null, false);
        titleText = view.findViewById(R.id.sheet_title);
        priceText = view.findViewById(R.id.sheet_price);
        couponInput = view.findViewById(R.id.coupon_input);
        couponEdit = view.findViewById(R.id.coupon_edit);
        applyButton = view.findViewById(R.id.coupon_apply);
        couponStatusLayout = view.findViewById(R.id.coupon_status_layout);
        couponStatusIcon = view.findViewById(R.id.coupon_status_icon);
        couponText = view.findViewById(R.id.coupon_text);
        buyButton = view.findViewById(R.id.sheet_buy);
        titleText.setText(title);
        this.price = price;
        priceText.setText(context.getString(R.string.price_rupees, price));
        dialog.setContentView(view);
        CouponViewModel coupons = new ViewModelProvider((ViewModelStoreOwner) context).get(CouponViewModel.class);
        coupons.purchaseSheet = this::showDiscount;
        if (coupons.getDiscount() != null) {
            showDiscount(coupons.getDiscount());
        }
    }

    /** A coupon the screen applied: the price after it (what Buy pays), and its message. */
    private void showDiscount(DiscountModel discount) {
        priceText.setText(priceText.getContext().getString(R.string.price_rupees, discount.getDiscountedPrice(price)));
        couponInput.setVisibility(View.GONE);
        couponStatusLayout.setVisibility(View.VISIBLE);
        couponStatusIcon.setImageResource(R.drawable.ic_check_green);
        couponText.setText(discount.getCouponMessage());
    }

    /** Apply sends the typed code to the callback. */
    public PurchaseSheet onApply(Consumer<String> apply) {
        applyButton.setOnClickListener(v -> apply.accept(couponEdit.getText().toString()));
        return this;
    }

    /** Buy closes the sheet and runs the callback. */
    public PurchaseSheet onBuy(Runnable buy) {
        buyButton.setOnClickListener(v -> {
            dialog.dismiss();
            buy.run();
        });
        return this;
    }

    public PurchaseSheet show() {
        dialog.show();
        return this;
    }
}
