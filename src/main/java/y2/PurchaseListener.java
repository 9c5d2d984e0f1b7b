package y2;

import android.app.Activity;

import com.tornevo.core.model.BharatXDataModel;

/**
 * A course screen that sells courses: its fragments hand it the item to pay for. Each screen
 * overrides the steps it has; the others do nothing.
 */
public interface PurchaseListener {

    /** Pays for the item at the price (rupees; an installment price starts with "EMI - "). */
    default void startPayment(int itemId, int itemType, String itemName, String amount, Activity activity, int isStudyMaterial, int isBook) {
    }

    /** Starts the checkout of a course (with its EMI and add-on flags) through the screen's view model. */
    default void startItemCheckout(int courseId, String price, int emiStatus, int isStudyMaterial, int isBook) {
    }

    default void startOnlinePayment(int itemId, String courseName, int id, int isStudyMaterial, int isBook) {
    }

    /** Buys a course straight away (the Google-Drive course page). */
    default void startCoursePurchase(int itemId, int itemType, String title, String price, Activity activity) {
    }

    /** Opens the BharatX pay-later page of a transaction. */
    default void openBharatXPayment(BharatXDataModel model) {
    }

    /** Shows the pricing plans of a course. */
    default void requestPricingPlans(int id, String title, int catId, int subCatId, int subCatLevelTwoId) {
    }

    default void onStatusChanged(String state) {
    }
}
