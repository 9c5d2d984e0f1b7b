/*
 * Handles the payment sheet's instalment option by closing the sheet and sending the activity's
 * course to the payment gateway at its instalment amount, with no add-ons.
 */
package q2;

import android.view.View;

import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.model.CourseModel;

/**
 * The payment sheet's instalment option: the checkout for the course's instalment amount.
 */
public final class InstalmentClickListener implements View.OnClickListener {

    public final SliderCourseActivity activity;
    public final int itemType;
    public final int itemId;

    public InstalmentClickListener(SliderCourseActivity activity, int itemType, int itemId) {
        this.activity = activity;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        activity.paymentSheet.dismiss();
        CourseModel course = activity.course;
        // The instalment string is parsed and multiplied by 100, so "499.50" goes in as 49950.0.
        // The two zeros leave study material and book unselected.
        activity.startPaymentGateway(activity, itemId, itemType, "Buying a Course : " + course.getCourseName() + " (Instalment)", Double.parseDouble(course.getInstallmentAmount()) * 100, 0, 0);
    }
}
