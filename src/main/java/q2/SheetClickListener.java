/*
 * Handles the course screen's add-on sheet buttons. Each tap dismisses the sheet, parses the
 * course id and builds the payment details from the price kicker and thumbnail. Action 0 sets the
 * book flag and opens the book order form. Action 2 sets the study-material flag and opens the
 * payment sheet at the course price plus the material's discount price. Actions 1 and 3 clear the
 * book or study-material flag and open the sheet at the plain course price.
 */
package q2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.PurchaseType;

import fragments.BookOrderDetailFragment;

/**
 * The course screen's add-on sheet buttons: 0 add the book (its delivery form opens), 1 skip the
 * book, 2 add the study material, 3 skip it. Each closes the sheet; the others open the checkout.
 */
public class SheetClickListener implements View.OnClickListener {

    private final CourseActivity activity;
    private final BottomSheetDialog sheet;
    private final CourseModel course;
    private final int action;

    public SheetClickListener(CourseActivity activity, BottomSheetDialog sheet, CourseModel course, int action) {
        this.activity = activity;
        this.sheet = sheet;
        this.course = course;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        int courseId = Integer.parseInt(course.getId());
        int itemType = PurchaseType.Course.getKey();
        PaymentDetailsModel details = new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail());
        if (action == 0) {
            activity.bookSelected = 1;
            activity.showBookOrderFragment(BookOrderDetailFragment.forCourse(course, "CourseActivity"));
        } else if (action == 2) {
            activity.studyMaterialSelected = 1;
            // Both prices must be whole-number strings: a price of "4999" and a discount of "999"
            // give "5998".
            String amount = String.valueOf(Integer.parseInt(course.getPrice()) + Integer.parseInt(course.getStudyMaterial().getDiscountPrice()));
            activity.showPaymentSheet(courseId, itemType, course.getCourseName(), amount, activity, 1, 0, details);
        } else {
            if (action == 1) {
                activity.bookSelected = 0;
            } else {
                activity.studyMaterialSelected = 0;
            }
            // The course's price string is passed unchanged, with nothing added for add-ons.
            activity.showPaymentSheet(courseId, itemType, course.getCourseName(), course.getPrice(), activity, 0, 0, details);
        }
    }
}
