/*
 * Lists the signed-in user's courses, fetched with the user id from UserSession and titled by
 * course name. A tap starts the course page with the course id as the id extra.
 */
package fragments;

import android.content.Intent;

import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;
import b3.UserSession;

/**
 * The signed-in user's bought courses; a tap opens the course's page (SliderCourseActivity).
 */
public class MyCourseFragment extends ApiListFragment<CourseModel> {

    @Override
    protected String title() {
        return getString(R.string.my_course_title);
    }

    @Override
    protected void load() {
        // The mapper hands on the body's data list unchanged, so a null list is passed on as null.
        enqueue(RetrofitClient.getInstance().getApi().getMyCourses(new UserSession(requireContext()).getUserId()), body -> body.getData());
    }

    @Override
    public String titleOf(CourseModel item) {
        return item.getCourseName();
    }

    @Override
    public void onItemClick(CourseModel item) {
        startActivity(new Intent(requireActivity(), SliderCourseActivity.class).putExtra("id", item.getId()));
    }
}
