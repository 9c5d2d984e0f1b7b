package y2;

import com.tornevo.core.model.CourseModel;

/**
 * A course page that runs the purchase steps: asks for the payment (the OTP check first), shows
 * and hides its progress, opens and closes the OTP dialog and goes to the checkout.
 */
public interface PurchaseStepsListener {

    void startPayment();

    void showProgress();

    void dismissProgress();

    void hideProgress();

    void showOtpDialog();

    void closeOtpDialog();

    void onBuyClicked();

    void onCourseUpdated(CourseModel course);

    /** The fit-app course page's names for the OTP dialog's submit and cancel. */
    default void proceedToPayment() {
        onBuyClicked();
    }

    default void cancelOtp() {
        closeOtpDialog();
    }
}
