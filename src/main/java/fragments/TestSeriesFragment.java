package fragments;

import android.content.Intent;

import com.tornevo.core.activity.NewTestTitleActivity;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

import a3.RetrofitClient;
import b3.UserSession;

/**
 * The test series; on a screen opened for one series (extra "id", as a slider or a notification
 * opens it) only that one. A tap opens the series' tests (NewTestTitleActivity).
 */
public class TestSeriesFragment extends ApiListFragment<TestSeriesModel> {

    /** The tab of the test series last opened. */
    public static int tabType = 0;

    @Override
    protected String title() {
        return getString(R.string.test_series_title);
    }

    @Override
    protected void load() {
        String id = requireActivity().getIntent().getStringExtra("id");
        enqueue(RetrofitClient.getInstance().getApi().getTestSeries(new UserSession(requireContext()).getUserId(), id == null ? "test" : null), body -> {
            List<TestSeriesModel> series = body.getData() == null ? new ArrayList<>() : new ArrayList<>(body.getData());
            series.removeIf(item -> id != null && !id.equals(item.getId()));
            return series;
        });
    }

    @Override
    public String titleOf(TestSeriesModel item) {
        return item.getTitle();
    }

    @Override
    public String detailOf(TestSeriesModel item) {
        return "1".equals(item.isPaid()) ? null : getString(R.string.price_rupees, item.getPrice());
    }

    @Override
    public void onItemClick(TestSeriesModel item) {
        Intent intent = new Intent(requireActivity(), NewTestTitleActivity.class);
        intent.putExtra("title", item.getTitle());
        intent.putExtra("testid", Integer.parseInt(item.getId()));
        intent.putExtra("isPurchased", item.isPaid());
        startActivity(intent);
    }
}
