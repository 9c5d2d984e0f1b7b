package listeners;

/**
 * A screen from which the user buys items (its members are in PaymentListener and CouponListener).
 */
public interface PurchaseListener {
}
