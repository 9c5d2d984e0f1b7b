/*
 * Wraps one of three screen-specific actions in a Runnable, chosen by constructor overload, and a
 * tap runs it. Each action closes that screen's up-sell dialog, then starts payment for the course
 * as a course purchase. The course id is parsed with Integer.parseInt, which throws
 * NumberFormatException for a non-numeric id.
 */
package ui;

import android.view.View;

import b3.CollectionUtils;

import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.PurchaseType;

/**
 * The up-sell "buy" tap: closes the up-sell sheet and opens the payment sheet for the course.
 * Each constructor serves one screen.
 */
public final class UpSellBuyClickListener implements View.OnClickListener {

    /**
     * Set once by whichever constructor ran. The lambda captures the activity and course, so their
     * fields are read at tap time, not at construction.
     */
    private final Runnable action;

    public UpSellBuyClickListener(SliderCourseActivity activity, CourseModel course) {
        action = () -> {
            activity.upSellSheet.dismiss();
            activity.showPaymentSheet(Integer.parseInt(course.getId()), PurchaseType.Course.getKey(), 0, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
        };
    }

    @Override
    public void onClick(View view) {
        action.run();
    }

    public UpSellBuyClickListener(com.tornevo.core.activity.CourseActivity activity, CourseModel course) {
        action = () -> {
            activity.upSellDialog.dismiss();
            // The price passed is the up-sell total, computed from the course and the activity's
            // upSellPrices at tap time.
            activity.showPaymentSheet(Integer.parseInt(course.getId()), PurchaseType.Course.getKey(), course.getCourseName(), CollectionUtils.getUpSellTotal(course, activity.upSellPrices), activity, 0, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
        };
    }

    public UpSellBuyClickListener(com.tornevo.core.activity.CategorizedCourseActivity activity, CourseModel course) {
        action = () -> {
            activity.upSellDialog.dismiss();
            // The up-sell total from upSellDiscounts is set on the course through withPrice before
            // payment options start.
            activity.startPaymentOptions(Integer.parseInt(course.getId()), PurchaseType.Course.getKey(), course.getCourseName(), course.withPrice(CollectionUtils.getUpSellTotal(course, activity.upSellDiscounts)), activity, 0, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
        };
    }
}
