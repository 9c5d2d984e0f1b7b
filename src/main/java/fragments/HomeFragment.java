/*
 * Builds the home page from two independent network requests started when the view is created. One
 * hands the exam categories to the host activity; the other fills a list with one row per course.
 * Each row's Buy button calls back into MainActivity, which shows either a pricing-plan sheet or
 * the purchase options. Both callbacks check isAdded() first, because a reply can arrive after the
 * fragment has left its activity. Failures are only logged.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.model.AppCategoryResponseModel;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.SliderCourseResponse;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;
import listeners.AppCategoryListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The main screen's home page: the courses on sale, each with a Buy button that starts the
 * purchase on the main screen; it also loads the exam categories for the screen's label.
 */
public class HomeFragment extends Fragment {

    /**
     * Holds the container the course rows are added to. It is set in onCreateView and rebuilt on
     * every successful course reply.
     */
    private LinearLayout courseList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        courseList = view.findViewById(R.id.home_course_list);
        loadCategories();
        loadCourses();
        return view;
    }

    private void loadCategories() {
        RetrofitClient.getInstance().getApi().getAppCategories().enqueue(new Callback<AppCategoryResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<AppCategoryResponseModel> call, @NonNull Response<AppCategoryResponseModel> response) {
                AppCategoryResponseModel body = response.body();
                // The categories reach the activity only if it implements AppCategoryListener; any
                // other host, an empty body or null data drops them silently.
                if (isAdded() && body != null && body.getData() != null && getActivity() instanceof AppCategoryListener) {
                    ((AppCategoryListener) getActivity()).onAppCategoriesLoaded(body.getData());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AppCategoryResponseModel> call, @NonNull Throwable t) {
                Timber.d("getAppCategories failed: %s", t.getMessage());
            }
        });
    }

    private void loadCourses() {
        RetrofitClient.getInstance().getApi().getHomeCourses().enqueue(new Callback<SliderCourseResponse>() {
            @Override
            public void onResponse(@NonNull Call<SliderCourseResponse> call, @NonNull Response<SliderCourseResponse> response) {
                SliderCourseResponse body = response.body();
                if (!isAdded() || body == null || body.getData() == null) {
                    return;
                }
                // Old rows are cleared first, so a second reply replaces the list instead of
                // adding to it.
                courseList.removeAllViews();
                for (CourseModel course : body.getData()) {
                    addCourse(course);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SliderCourseResponse> call, @NonNull Throwable t) {
                Timber.d("getHomeCourses failed: %s", t.getMessage());
            }
        });
    }

    private void addCourse(CourseModel course) {
        View row = getLayoutInflater().inflate(R.layout.item_home_course, courseList, false);
        ((TextView) row.findViewById(R.id.course_name)).setText(course.getCourseName());
        ((TextView) row.findViewById(R.id.course_price)).setText("₹ " + course.getPrice());
        View buy = row.findViewById(R.id.course_buy_button);
        buy.setTag(course.getId());
        buy.setOnClickListener(v -> {
            // The cast assumes the host is MainActivity. The lambda captures course, so each
            // button buys the course of its own row.
            MainActivity activity = (MainActivity) requireActivity();
            // A course with at least one pricing plan lets the user pick a plan. A course whose
            // plan list is null or empty goes straight to the purchase options, with "-1" as the
            // plan argument.
            if (course.getPricingPlans() != null && !course.getPricingPlans().isEmpty()) {
                activity.showPricingPlanSheet(course);
            } else {
                activity.showCoursePurchaseOptions(course, "-1");
            }
        });
        courseList.addView(row);
    }
}
