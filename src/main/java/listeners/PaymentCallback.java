package listeners;

import com.tornevo.core.model.CounsellingDataModel;
import com.tornevo.core.model.DiscountModel;

import java.util.List;

/**
 * The counselling screen: it lists the offers, buys the chosen one and shows how the purchase and
 * a coupon went.
 */
public interface PaymentCallback {

    void showCounsellingList(List<CounsellingDataModel> list);

    void startPurchase();

    void showPaymentError(String message);

    void showTransactionSuccess();

    void onRetry();

    void dismissDialogs();

    void hideProgress();

    void showCouponStatus(DiscountModel discountModel);
}
