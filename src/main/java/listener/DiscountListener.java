package listener;

import com.tornevo.core.model.DiscountModel;

/**
 * A screen that checks a coupon code for an item and shows the result (null: the code was
 * refused).
 */
public interface DiscountListener {

    void applyCoupon(int itemId, String couponCode);

    void setDiscount(DiscountModel discountModel);
}
