package listeners;

/**
 * A screen (or helper) that sells through Razorpay: the payment-failed dialog, and the purchase
 * steps a screen may take part in (each has a default, as not every seller takes every step).
 */
public interface CounsellingListListener extends y2.CounsellingListListener {

    @Override
    void showPaymentFailedDialog();

    default void onPaymentDismissed() {
    }

    default void onPaymentReset() {
    }

    /** Shows an error of the given kind. */
    default void showErrorDialog(int type, String errorMessage) {
    }

    /** Looks up how an item is sold (plans, price) before the payment starts. */
    default void fetchPurchaseOptions(int id, int typeId, String name, String thumbnail, int price) {
    }

    /** Opens the payment for an item; amount in rupees. */
    default void startPayment(int id, int type, String description, String amount) {
    }
}
