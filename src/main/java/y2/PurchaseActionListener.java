package y2;

/**
 * A store screen that sells its items: progress, a coupon code for an item, the purchase options
 * and the payment, and the test-series link.
 */
public interface PurchaseActionListener {

    void showLoading();

    void hideLoading();

    void dismissProgress();

    /** Checks a coupon code typed for an item (the code comes as message). */
    void showErrorDialog(int id, String message);

    void fetchPurchaseOptions(int adapterPosition, int itemId, String itemName, String amount, int purchaseType);

    void startPayment(int purchaseID, int purchaseTypeID, String itemName, String amount);

    void onTelegramLinkClicked(String isPurchased);
}
