package listeners;

import com.tornevo.core.model.DiscountModel;

/**
 * A screen that takes coupon codes: it sends a typed code on and shows the discount it gets back.
 */
public interface CouponListener {

    void applyCouponCode(int itemId, String couponCode, int isStudyProduct, int isBookProduct, int extras);

    void onDiscountApplied(DiscountModel discountModel);
}
