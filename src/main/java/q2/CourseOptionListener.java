package q2;

import android.view.View;

import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.model.CourseModel;

import ui.EmiClickListener;

/**
 * The categorized course screen's checkout installment row: the EMI request form for the course
 * at its installment amount.
 */
public class CourseOptionListener implements View.OnClickListener {

    private final CategorizedCourseActivity activity;
    private final CourseModel course;
    private final int itemType;
    private final int itemId;

    public CourseOptionListener(CategorizedCourseActivity activity, CourseModel course, int itemType, int itemId) {
        this.activity = activity;
        this.course = course;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View view) {
        new EmiClickListener(activity, course.getInstallmentAmount(), itemType, itemId).onClick(view);
    }
}
