/*
 * Handles the payment sheet's other-payment option. The sheet closes, the course amount in paise
 * comes from the activity, and GST is added when the course flags it. The gateway is then started
 * with the activity's own item id and add-on choices.
 */
package q2;

import android.view.View;

import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.model.CourseModel;

/**
 * The payment sheet's other-payment option: the course's checkout with GST added when the course
 * charges it ("gst_active" "1", "gst" in percent).
 */
public final class OtherPaymentClickListener implements View.OnClickListener {

    public final SliderCourseActivity activity;
    public final int itemType;

    public OtherPaymentClickListener(SliderCourseActivity activity, int itemType) {
        this.activity = activity;
        this.itemType = itemType;
    }

    @Override
    public void onClick(View view) {
        activity.paymentSheet.dismiss();
        CourseModel course = activity.course;
        double amount = activity.getAmountInPaise(course);
        // With gst "18", 50000 becomes 50000 * 118 / 100 = 59000. Any gst_active other than "1",
        // including null, leaves the amount unchanged.
        if ("1".equals(course.getGstActive())) {
            amount = amount * (100 + Double.parseDouble(course.getGst())) / 100;
        }
        activity.startPaymentGateway(activity, activity.itemId, itemType, "Buying a Course : " + course.getCourseName(), amount, activity.isStudyMaterialSelected, activity.isBookSelected);
    }
}
