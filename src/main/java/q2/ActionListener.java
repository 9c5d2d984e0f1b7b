package q2;

import android.view.View;

import com.tornevo.core.activity.CategorizedCourseActivity;

/**
 * The categorized course screen's taps: 0 the toolbar's back arrow; 1 and 2 the checkout's coupon
 * row, which closes the open sheets.
 */
public class ActionListener implements View.OnClickListener {

    private final CategorizedCourseActivity activity;
    private final int action;

    public ActionListener(CategorizedCourseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.onBackPressed();
        } else {
            activity.dismissDialogs();
        }
    }
}
