package q2;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.future_ias.R;

import base.BaseActivity;
import listeners.CouponListener;
import viewmodel.CouponViewModel;

/**
 * A course screen's "apply coupon" row: opens the coupon sheet; the typed code is checked through
 * the screen's CouponViewModel and the discount goes to the screen's onDiscountApplied.
 */
public class ApplyClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int itemType;
    private final int itemId;

    public ApplyClickListener(Activity activity, int itemType, int itemId) {
        this.activity = activity;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        openCouponSheet(activity, itemType, itemId);
    }

    /** The coupon sheet (coupon_sheet) for the item. */
    public static void openCouponSheet(Activity activity, int itemType, int itemId) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        View sheet = activity.getLayoutInflater().inflate(R.layout.coupon_sheet, null, false);
        dialog.setContentView(sheet);
        EditText code = sheet.findViewById(R.id.coupon_code);
        Button apply = sheet.findViewById(R.id.apply_button);
        apply.setOnClickListener(v -> {
            dialog.dismiss();
            CouponViewModel couponViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(CouponViewModel.class);
            couponViewModel.applyCoupon(activity, new CouponListener() {
                @Override
                public void applyCouponCode(int id, String couponCode, int isStudyProduct, int isBookProduct, int extras) {
                    // The code was typed on this sheet; only the discount goes back to the screen.
                }

                @Override
                public void onDiscountApplied(DiscountModel discountModel) {
                    ((BaseActivity) activity).onDiscountApplied(discountModel);
                }
            }, code.getText().toString(), itemId, itemType, 0, 0, 0);
        });
        dialog.show();
    }
}
