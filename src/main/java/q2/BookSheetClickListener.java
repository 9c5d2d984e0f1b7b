/*
 * Handles the two buttons of a course's book add-on sheet. Each closes the sheet and sets the
 * activity's isBookSelected flag. It then either opens the book order form for the course or goes
 * straight to the payment sheet for the course alone.
 */
package q2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.PurchaseType;

import fragments.BookOrderDetailFragment;

/**
 * The book add-on sheet's buttons: 0 Add opens the book's delivery form, 1 Skip opens the payment
 * sheet without the book.
 */
public final class BookSheetClickListener implements View.OnClickListener {

    public final SliderCourseActivity activity;
    public final BottomSheetDialog sheet;
    public final CourseModel course;
    public final int action;

    public BookSheetClickListener(SliderCourseActivity activity, BottomSheetDialog sheet, CourseModel course, int action) {
        this.activity = activity;
        this.sheet = sheet;
        this.course = course;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The sheet is closed before either branch runs.
        sheet.dismiss();
        // Any action other than 0 is handled as Skip.
        if (action == 0) {
            activity.isBookSelected = 1;
            activity.showFragment(BookOrderDetailFragment.forCourse(course, "SliderCourseActivity"));
        } else {
            activity.isBookSelected = 0;
            // course.getId() must hold a decimal integer, or parseInt throws NumberFormatException
            // before the payment sheet opens.
            activity.showPaymentSheet(Integer.parseInt(course.getId()), PurchaseType.Course.getKey(), 0, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
        }
    }
}
