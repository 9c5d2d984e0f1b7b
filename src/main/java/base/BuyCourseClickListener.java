package base;

import android.view.View;

import com.tornevo.core.fragment.FragmentLiveClassYoutubeUnpaid;
import com.tornevo.core.model.ModelAllCourseData;

/**
 * The free preview's buy button: Razorpay's checkout for the live class's course (item type 1, a
 * course), opened by the screen that shows the preview.
 */
public class BuyCourseClickListener implements View.OnClickListener {

    private final FragmentLiveClassYoutubeUnpaid fragment;

    public BuyCourseClickListener(FragmentLiveClassYoutubeUnpaid fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ModelAllCourseData course = fragment.courseData;
        BaseActivity activity = (BaseActivity) fragment.requireActivity();
        activity.startPaymentGateway(activity, Integer.parseInt(course.getId()), 1, "Buying a Course : " + course.getCourse_name(),
                Double.parseDouble(course.getPrice()) * 100, 0, 0);
    }
}
