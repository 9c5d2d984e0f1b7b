package x2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tornevo.future_ias.R;

/**
 * The Google-Drive course page: the courses on sale, each to open or buy, and a request for a
 * demo call (the screen's OpenPopup).
 */
public class GoogleDriveFragment extends CourseListFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() == null) {
            setArguments(arguments(getString(R.string.google_drive_courses), null, null, null));
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.course_list_request_demo).setVisibility(View.VISIBLE);
        return view;
    }
}
