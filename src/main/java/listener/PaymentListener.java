package listener;

/**
 * A screen that sells an item: the price after the coupon, the payment, and the payment-failed
 * dialog.
 */
public interface PaymentListener {

    void purchaseWithDiscount(int itemId, int itemType, String itemName, String itemPrice, int examId);

    void buyItem(int itemId, int itemType, String itemName, String itemPrice);

    void showPaymentFailedDialog();
}
