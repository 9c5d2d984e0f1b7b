/*
 * Lists the "exam_special" category through an ExamSpecialViewModel and makes each row open an
 * EPSpecialWatchActivity with the item it shows.
 */
package fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.utils.DispatchingCallback;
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
        return new DispatchingCallback(this);
    }

    public void loadData() {
        viewModel.fetchByCategory(this, "exam_special");
    }

    /** The items come from the API (ExamSpecialViewModel). */
    @Override
    protected Class<? extends viewmodel.ContentViewModel> viewModelClass() {
        // The base class creates this type, so the cast in the click handler below holds.
        return viewmodel.ExamSpecialViewModel.class;
    }

    /** A tapped item opens its watch page with the item as "data". */
    @Override
    protected adapter.TextListAdapter createAdapter() {
        return new adapter.TextListAdapter() {
            @Override
            public void onBindViewHolder(@androidx.annotation.NonNull Holder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The listener is set again on every bind and reads the position at click time, so
                // a recycled row opens the item it shows now.
                holder.itemView.setOnClickListener(v -> {
                    android.content.Intent intent = new android.content.Intent(requireActivity(), com.tornevo.core.activity.EPSpecialWatchActivity.class);
                    // The view model's models list must line up index by index with the rows
                    // shown.
                    intent.putExtra("data", ((viewmodel.ExamSpecialViewModel) viewModel).models.get(holder.getAdapterPosition()));
                    startActivity(intent);
                });
            }
        };
    }
}
