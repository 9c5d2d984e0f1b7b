package x2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.SliderCourseResponse;
import com.tornevo.future_ias.R;

import java.util.List;

import a3.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * A list of courses from the API (fragment_course_list): each row shows the course's name and
 * price; tapping it opens the course's detail, its Buy button starts the screen's purchase.
 * Arguments: "title", and the filters "category", "class_id" and "featured".
 */
public class CourseListFragment extends Fragment {

    public LinearLayout courseList;
    public TextView emptyText;

    /** A list under the given title with the given filters (null leaves a filter out). */
    public static Bundle arguments(String title, String category, String classId, String featured) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("category", category);
        args.putString("class_id", classId);
        args.putString("featured", featured);
        return args;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.course_list_title)).setText(args.getString("title", getString(R.string.course_title)));
        courseList = view.findViewById(R.id.course_list);
        emptyText = view.findViewById(R.id.course_list_empty);
        load(args);
        return view;
    }

    /** Fetches the courses of the filters; a subclass may show courses it has already. */
    protected void load(Bundle args) {
        RetrofitClient.getInstance().getApi().getCourses(args.getString("category"), args.getString("class_id"), args.getString("featured")).enqueue(new Callback<SliderCourseResponse>() {
            @Override
            public void onResponse(@NonNull Call<SliderCourseResponse> call, @NonNull Response<SliderCourseResponse> response) {
                SliderCourseResponse body = response.body();
                if (isAdded()) {
                    show(body == null ? null : body.getData());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SliderCourseResponse> call, @NonNull Throwable t) {
                Timber.d("getCourses failed: %s", t.getMessage());
                if (isAdded()) {
                    show(null);
                }
            }
        });
    }

    public void show(List<CourseModel> courses) {
        showCourses(requireActivity(), courseList, courses);
        emptyText.setVisibility(courses == null || courses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Fills the list with one row (item_home_course) per course. */
    public static void showCourses(FragmentActivity host, LinearLayout list, List<CourseModel> courses) {
        list.removeAllViews();
        if (courses == null) {
            return;
        }
        for (CourseModel course : courses) {
            View row = host.getLayoutInflater().inflate(R.layout.item_home_course, list, false);
            ((TextView) row.findViewById(R.id.course_name)).setText(course.getCourseName());
            ((TextView) row.findViewById(R.id.course_price)).setText("₹ " + course.getPrice());
            row.setOnClickListener(v -> CourseDetailFragment.open(host, course));
            row.findViewById(R.id.course_buy_button).setOnClickListener(v -> CourseDetailFragment.buy(host, course));
            list.addView(row);
        }
    }
}
