package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tornevo.future_ias.R;

/**
 * The Study Material page of the main screen.
 */
public class StudyMaterialFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study_material, container, false);
    }

    /** The course whose study material this page lists, and the view model that loads it. */
    public String courseId;
    public final viewmodel.ContentViewModel viewModel = new viewmodel.ContentViewModel();
}
