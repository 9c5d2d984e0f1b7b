/*
 * Handles the course screen's Pay row. It passes the item, the amount captured at construction and
 * the add-on flags to CourseActivity.startPayment, with the amount first run through the payment
 * sheet binding's payable.
 */
package q2;

import android.app.Activity;
import android.view.View;

import com.tornevo.core.activity.CourseActivity;

/**
 * The course screen's checkout "Pay" row: pays for the item at the sheet's price.
 */
public class PaymentClickListener implements View.OnClickListener {

    private final CourseActivity activity;
    private final int itemId;
    private final int itemType;
    private final String itemName;
    private final String amount;
    private final Activity payingActivity;
    private final int isStudyMaterial;
    private final int isBook;

    public PaymentClickListener(CourseActivity activity, int itemId, int itemType, String itemName, String amount, Activity payingActivity, int isStudyMaterial, int isBook) {
        this.activity = activity;
        this.itemId = itemId;
        this.itemType = itemType;
        this.itemName = itemName;
        this.amount = amount;
        this.payingActivity = payingActivity;
        this.isStudyMaterial = isStudyMaterial;
        this.isBook = isBook;
    }

    @Override
    public void onClick(View view) {
        // payable is called at tap time, so the stored amount goes through the binding's state as
        // it is then, not as it was when the listener was built.
        activity.startPayment(itemId, itemType, itemName, activity.paymentBinding.payable(amount), payingActivity, isStudyMaterial, isBook);
    }
}
