/*
 * Retrofit hands the course-details reply to onResponse, which checks it in order (401, any other
 * failed code, then an empty body) before it touches a view, so the page is filled only from a
 * first course that exists. The course is stored on the activity and in its courseViewModel before
 * any view is set, so later actions on the page read that same object. feature applies one
 * show-or-hide rule to each of the five feature lines. onFailure covers network errors with the
 * same server-error toast as a failed code, and leaves the page open.
 */
package base;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tornevo.core.activity.FitAppSliderCourseActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.SliderCourseResponse;
import com.tornevo.future_ias.R;

import b3.CollectionUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The fit-app course page's course details: fills the page (name, description, price, MRP struck
 * through with the discount, features, demo request, buy or view), keeps the course and starts its
 * demo video. Empty data closes the page; a 401 ends the session.
 */
public class CourseDetailsCallback implements Callback<SliderCourseResponse> {

    /**
     * The page whose public views and fields this callback writes; all of the UI work goes through
     * it.
     */
    private final FitAppSliderCourseActivity activity;

    public CourseDetailsCallback(FitAppSliderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SliderCourseResponse> call, Response<SliderCourseResponse> response) {
        // The 401 check comes before isSuccessful because a 401 is also unsuccessful and would
        // otherwise get only the server-error toast instead of ending the session.
        if (response.code() == 401) {
            Toast.makeText(activity, R.string.session_timeout, Toast.LENGTH_SHORT).show();
            activity.handleSessionTimeout();
            return;
        }
        if (!response.isSuccessful()) {
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing body or an empty data list closes the page rather than leaving it blank; only
        // the first course in the list is used below.
        if (response.body() == null || CollectionUtils.isEmpty(response.body().getData())) {
            activity.finish();
            return;
        }
        CourseModel course = response.body().getData().get(0);
        activity.course = course;
        activity.courseViewModel.setSelectedCourse(course);
        activity.courseName.setText(course.getCourseName());
        CollectionUtils.setHtmlText(course.getCourseDescription(), activity.findViewById(R.id.description));
        activity.priceText.setText(course.getPrice());
        // The empty check runs first, so parseInt never sees an empty MRP. Example: MRP "999" and
        // price "499" give true; price "0" gives false, and that same course counts as owned
        // further down.
        boolean discounted = !CollectionUtils.isEmpty(course.getMrp()) && Integer.parseInt(course.getMrp()) > Integer.parseInt(course.getPrice()) && Integer.parseInt(course.getPrice()) > 0;
        // One visibility value is used for all three views, so the MRP, the rupee sign and the
        // discount are always shown or hidden together.
        int mrpVisibility = discounted ? View.VISIBLE : View.GONE;
        activity.mrp.setVisibility(mrpVisibility);
        activity.rupeeMrp.setVisibility(mrpVisibility);
        activity.discountRange.setVisibility(mrpVisibility);
        if (discounted) {
            // The SPANNABLE buffer type makes getText return a Spannable, which the next line
            // needs for its cast so that it can strike through the whole MRP string.
            activity.mrp.setText(course.getMrp(), TextView.BufferType.SPANNABLE);
            ((Spannable) activity.mrp.getText()).setSpan(new StrikethroughSpan(), 0, course.getMrp().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Set only when discounted; otherwise the view is hidden and keeps whatever text it
            // had.
            activity.discountRange.setText(CollectionUtils.discountRange(course.getMrp(), course.getPrice()));
        }
        feature(activity.feature1, course.getCourseFeature1());
        feature(activity.feature2, course.getCourseFeature2());
        feature(activity.feature3, course.getCourseFeature3());
        feature(activity.feature4, course.getCourseFeature4());
        feature(activity.feature5, course.getCourseFeature5());
        // The demo request shows only when demoEnabled is exactly "1"; null or any other value
        // hides it.
        activity.requestDemoLayout.setVisibility("1".equals(course.getDemoEnabled()) ? View.VISIBLE : View.GONE);
        // Owned means paid for or priced at the string "0"; the two lines after it then show
        // exactly one of the buy and view layouts.
        boolean owned = "1".equals(course.getIsPaid()) || "0".equals(course.getPrice());
        activity.buyCourseLayout.setVisibility(owned ? View.GONE : View.VISIBLE);
        activity.viewCourseLayout.setVisibility(owned ? View.VISIBLE : View.GONE);
        // The demo player is started only when a demo video is set.
        if (!CollectionUtils.isEmpty(course.getCourseDemoVideo())) {
            activity.initializePlayer(course.getCourseDemoVideo());
        }
    }

    /**
     * The text is set even when it is empty, so a view that has been hidden holds no stale text.
     */
    private static void feature(TextView view, String text) {
        view.setText(text);
        view.setVisibility(CollectionUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(Call<SliderCourseResponse> call, Throwable t) {
        // Only logs at debug level; the page stays as it was.
        Timber.d("Course details failure : %s", t.toString());
        Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
    }
}
