package fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amplifyframework.devmenu.i_2;
import com.tornevo.future_ias.R;

/**
 * The exam-special content.
 */
public class ExamSpecialFragment extends ContentListFragment {

    @Override
    protected int titleRes() {
        return R.string.exam_special_title;
    }

    @Override
    protected void load() {
        loadData();
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new i_2(this);
    }

    public void loadData() {
        viewModel.fetchByCategory(this, "exam_special");
    }
}
