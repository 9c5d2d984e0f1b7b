package listeners;

import android.app.Activity;

/**
 * A screen that sells something: it opens the payment, shows progress and the payment-failed
 * dialog.
 */
public interface PaymentListener {

    void startPayment(int itemId, int itemType, String itemTitle, String itemAmount, Activity activity, int isStudyProduct, int isBookProduct);

    void showPaymentFailedDialog();

    void showProgressDialog();

    void dismissProgressDialog();

    void dismissAllDialogs();
}
