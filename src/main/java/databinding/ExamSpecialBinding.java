package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of activity_exam_special_activtiy: the title above the exam-special container.
 */
public class ExamSpecialBinding {

    public final LinearLayout rootView;
    public final FrameLayout specialFragmentContainer;
    public final TextView title;

    /** The last argument is the layout variant; this layout has one (0). */
    public ExamSpecialBinding(LinearLayout rootView, FrameLayout specialFragmentContainer, TextView title, int variant) {
        this.rootView = rootView;
        this.specialFragmentContainer = specialFragmentContainer;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
