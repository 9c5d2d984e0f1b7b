/*
 * Lists one schedule's classes. onCreate takes the scheduleid argument, and each load empties the
 * shown rows before asking the view model for that schedule, passing this fragment along.
 */
package fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.future_ias.R;

/**
 * A schedule of classes (argument scheduleid).
 */
public class ScheduleFragment extends ContentListFragment {

    public String scheduleId;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scheduleId = argument("scheduleid");
    }

    @Override
    protected int titleRes() {
        return R.string.schedule_title;
    }

    @Override
    protected void load() {
        // Clearing first keeps rows from the previous load from sitting beside the new ones.
        // resetState() skips the clearing when no adapter exists yet.
        resetState();
        viewModel.fetchSchedule(scheduleId, this);
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new DispatchingCallback(this);
    }

    /** Clears the shown schedule before it is loaded again. */
    public void resetState() {
        if (listAdapter != null) {
            listAdapter.items.clear();
            listAdapter.notifyDataSetChanged();
        }
    }
}
