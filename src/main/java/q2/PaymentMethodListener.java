package q2;

import android.view.View;

import com.tornevo.core.activity.CategorizedCourseActivity;

/**
 * The categorized course screen's checkout "apply coupon" row (from either checkout sheet, 0 or 1):
 * the coupon sheet for the item.
 */
public class PaymentMethodListener implements View.OnClickListener {

    private final CategorizedCourseActivity activity;
    private final int itemType;
    private final int itemId;
    private final int sheet;

    public PaymentMethodListener(CategorizedCourseActivity activity, int itemType, int itemId, int sheet) {
        this.activity = activity;
        this.itemType = itemType;
        this.itemId = itemId;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        ApplyClickListener.openCouponSheet(activity, itemType, itemId);
    }
}
