/*
 * Handles the categorized course screen's Pay row. One public constructor fixes an amount string.
 * The other keeps the course, so the price is worked out at tap time from the course and the
 * study-material flag. Both feed one private constructor that leaves the unused field null. On a
 * tap the chosen price goes through the payment binding's payable and then to startPayment with
 * the item and add-on flags.
 */
package q2;

import android.app.Activity;
import android.view.View;

import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.model.CourseModel;

/**
 * The categorized course screen's checkout "Pay" row: pays for the item at the given amount, or
 * at the course's amount with the chosen add-ons; after a coupon, at the price the sheet shows.
 */
public class PaymentOptionListener implements View.OnClickListener {

    private final CategorizedCourseActivity activity;
    private final int itemId;
    private final int itemType;
    private final String itemName;
    private final String amount;
    private final CourseModel course;
    private final Activity payingActivity;
    private final int isStudyMaterial;
    private final int isBook;

    /**
     * This is the fixed-price form: course stays null, so onClick uses amount as given.
     */
    public PaymentOptionListener(CategorizedCourseActivity activity, int itemId, int itemType, String itemName, String amount, Activity payingActivity, int isStudyMaterial, int isBook) {
        this(activity, itemId, itemType, itemName, amount, null, payingActivity, isStudyMaterial, isBook);
    }

    /**
     * This is the course form: amount stays null. Note that here the flags come before the paying
     * activity, unlike the other public constructor.
     */
    public PaymentOptionListener(CategorizedCourseActivity activity, int itemId, int itemType, String itemName, CourseModel course, int isStudyMaterial, int isBook, Activity payingActivity) {
        this(activity, itemId, itemType, itemName, null, course, payingActivity, isStudyMaterial, isBook);
    }

    private PaymentOptionListener(CategorizedCourseActivity activity, int itemId, int itemType, String itemName, String amount, CourseModel course, Activity payingActivity, int isStudyMaterial, int isBook) {
        this.activity = activity;
        this.itemId = itemId;
        this.itemType = itemType;
        this.itemName = itemName;
        this.amount = amount;
        this.course = course;
        this.payingActivity = payingActivity;
        this.isStudyMaterial = isStudyMaterial;
        this.isBook = isBook;
    }

    @Override
    public void onClick(View view) {
        // A null course is what selects the fixed amount. With a course, getCourseAmount is asked
        // on every tap with the stored study-material flag.
        String price = course == null ? amount : activity.getCourseAmount(course, isStudyMaterial);
        activity.startPayment(itemId, itemType, itemName, activity.paymentBinding.payable(price), payingActivity, isStudyMaterial, isBook);
    }
}
