/*
 * Handles the two buttons on the study-material add-on sheet, using the int fixed at construction.
 * Either tap closes the sheet, stores the choice on the activity as 1 or 0, and opens the payment
 * sheet for the activity's current course.
 */
package q2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.PurchaseType;

/**
 * The study-material add-on sheet's buttons: 0 Add, 1 Skip. Either closes the sheet and opens
 * the payment sheet with the choice.
 */
public final class StudyMaterialSheetClickListener implements View.OnClickListener {

    public final SliderCourseActivity activity;
    public final BottomSheetDialog sheet;
    public final int action;

    public StudyMaterialSheetClickListener(SliderCourseActivity activity, BottomSheetDialog sheet, int action) {
        this.activity = activity;
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The add-on sheet is closed before the payment sheet opens, so the two are never shown
        // together.
        sheet.dismiss();
        // There is no null check, so the activity's course must be loaded before this sheet can be
        // tapped.
        CourseModel course = activity.course;
        // Action 0 gives 1; any other action, including 1, gives 0.
        activity.isStudyMaterialSelected = action == 0 ? 1 : 0;
        // The course id is parsed as an int, so a non-numeric id throws NumberFormatException
        // before the sheet opens.
        activity.showPaymentSheet(Integer.parseInt(course.getId()), PurchaseType.Course.getKey(), activity.isStudyMaterialSelected, 0, new PaymentDetailsModel(course.getPriceKicker(), course.getCourseThumbnail()));
    }
}
