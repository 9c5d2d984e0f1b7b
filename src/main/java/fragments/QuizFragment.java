package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tornevo.future_ias.R;

/**
 * The Quiz page of the main screen.
 */
public class QuizFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz, container, false);
    }

    /** The quiz list this page shows, and the view model that loads it. */
    public String quizId;
    public final viewmodel.ContentViewModel viewModel = new viewmodel.ContentViewModel();
}
