package y2;

/**
 * A screen that takes payments and shows the payment-failed dialog when one fails.
 */
public interface CounsellingListListener {

    void showPaymentFailedDialog();
}
