/*
 * Handles the four buttons of the categorized course screen's add-on sheet. Every tap first
 * dismisses the sheet and parses the course id. Action 3 sets bookSelected and opens the book
 * delivery form instead of checkout. Actions 0 and 1 store themselves as the study-material flag
 * and action 2 clears bookSelected; these three then open the payment options with the course, its
 * price kicker and its thumbnail.
 */
package q2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.PurchaseType;

import fragments.BookOrderDetailFragment;

/**
 * The categorized course screen's add-on sheet buttons: 0 skip the study material, 1 add it, 2 skip
 * the book, 3 add it (its delivery form opens). Each closes the sheet; the others open the checkout.
 */
public class PurchaseOptionListener implements View.OnClickListener {

    private final CategorizedCourseActivity activity;
    private final BottomSheetDialog sheet;
    private final CourseModel course;
    private final int action;

    public PurchaseOptionListener(CategorizedCourseActivity activity, BottomSheetDialog sheet, CourseModel course, int action) {
        this.activity = activity;
        this.sheet = sheet;
        this.course = course;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        // parseInt runs before any branch, so a non-numeric id throws on every action, even 3.
        int courseId = Integer.parseInt(course.getId());
        int itemType = PurchaseType.Course.getKey();
        if (action == 3) {
            activity.bookSelected = 1;
            activity.showBookOrderDetail(BookOrderDetailFragment.forCourse(course, "CategorizedCourseActivity"));
            return;
        }
        // Actions 0 and 1 become the flag values 0 and 1 directly.
        if (action < 2) {
            activity.studyMaterialSelected = action;
        } else {
            activity.bookSelected = 0;
        }
        // The study-material flag is read back from the activity, so it carries the value just set
        // or, after action 2, the one set by an earlier tap.
        activity.startPaymentOptions(courseId, itemType, course.getCourseName(), course, activity, activity.studyMaterialSelected, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
    }
}
