package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.future_ias.R;

import base.BaseActivity;
import x2.CourseDetailFragment;

/**
 * The detail of the course last selected (kept by the course screens), in its own screen.
 */
public class CourseDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        setTitle(R.string.course_detail_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.course_detail_container, new CourseDetailFragment()).commit();
        }
    }
}
