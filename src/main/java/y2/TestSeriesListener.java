package y2;

import com.tornevo.core.model.TestSeriesSubjectDataModel;

import java.util.List;

/**
 * The previous-year papers screen: a paper set chosen, its subjects loaded, and the purchase
 * steps (the price after the coupon, then the payment).
 */
public interface TestSeriesListener {

    void onSubjectsLoaded(List<TestSeriesSubjectDataModel> subjects);

    void onTestSeriesSelected(String isPurchased);

    void startPurchase(int itemId, int itemType, String itemName, String itemPrice, int examId);

    void initiatePayment(int itemId, int itemType, String itemName, String itemPrice);
}
