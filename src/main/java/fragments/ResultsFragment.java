/*
 * Lists a course's test results. onCreate copies the courseid argument into courseId, and load()
 * asks the inherited view model for that course's results. Pull-to-refresh goes through a
 * DispatchingCallback built on this fragment.
 */
package fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

/**
 * The test results of a course (argument courseid).
 */
public class ResultsFragment extends ContentListFragment {

    public String courseId;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = argument("courseid");
    }

    @Override
    protected int titleRes() {
        return R.string.results_title;
    }

    @Override
    protected void load() {
        viewModel.fetchResults(courseId);
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }
}
