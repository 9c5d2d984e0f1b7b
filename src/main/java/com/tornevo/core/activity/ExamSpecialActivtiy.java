/*
 * Builds its layout by hand: it inflates the exam-special layout, looks up the fragment container
 * and the title view, and wraps them in an ExamSpecialBinding. It then sets up the toolbar, the
 * formatted title and an ExamSpecialFragment in the container. If either view is absent, it throws
 * a NullPointerException naming the first missing id.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tornevo.future_ias.R;

import base.BaseActivity;

import databinding.ExamSpecialBinding;

import fragments.ExamSpecialFragment;

import config.AppConfig;

public class ExamSpecialActivtiy extends BaseActivity {

    public ExamSpecialBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        
        View view = getLayoutInflater().inflate(R.layout.activity_exam_special_activtiy, null, false);
        // Id of the first required view that is missing from the layout
        int missingId = R.id.special_fragment_container;
        FrameLayout container = AppConfig.findChildViewById(view, R.id.special_fragment_container);
        if (container != null) {
            TextView title = AppConfig.findChildViewById(view, R.id.tv_exam_special);
            if (title != null) {
                // The inflated root must be a LinearLayout for this cast to succeed.
                binding = new ExamSpecialBinding((LinearLayout) view, container, title, 0);

                setContentView(binding.getRoot());
                setSupportActionBar(findViewById(R.id.maintoolbar));

                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle("");
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                } else {
                    Log.e("TOOLBAR", "NULL");
                }

                // exam_special_title is a format string, and the supplied name fills its
                // placeholder.
                binding.title.setText(getResources().getString(R.string.exam_special_title, "Sample Academy"));

                ExamSpecialFragment fragment = new ExamSpecialFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Committed only on a first creation; on recreation the restored fragment stays.
                fragmentTransaction.replace(R.id.special_fragment_container, fragment);
                if (savedInstanceState == null) fragmentTransaction.commit();
                return;
            }
            // Reached only when the container exists but the title does not, so the error names
            // the title's id; when the container is missing, missingId keeps its first value.
            missingId = R.id.tv_exam_special;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // getResourceName turns the id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The up arrow finishes the activity; super still runs and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
