package listener;

import com.tornevo.core.model.DiscountModel;

/**
 * A screen that shows the discount a coupon code got.
 */
public interface CouponListener {

    void onCouponApplied(DiscountModel discountModel);
}
