package y2;

/**
 * A screen that checks a coupon code for an item before it is bought.
 */
public interface DiscountListener {

    void startBuyFlow(int itemId, String couponCode);
}
