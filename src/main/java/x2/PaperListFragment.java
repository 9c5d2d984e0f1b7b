package x2;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;
import b3.UserSession;
import d3.PreviousYearsPaperViewModel;
import fragments.TestSeriesFragment;
import ui.PurchaseSheet;

/**
 * The previous-year paper sets. A set opens (through the screen: its subjects, then its tests); a
 * set the user hasn't bought offers itself for sale (coupon, then payment through the screen).
 */
public class PaperListFragment extends TestSeriesFragment {

    /** Item type of a paper set's purchase (a test series). */
    public static final int PAPER_TYPE = 2;

    @Override
    protected String title() {
        return getString(R.string.previous_papers_title);
    }

    @Override
    protected void load() {
        enqueue(RetrofitClient.getInstance().getApi().getTestSeries(new UserSession(requireContext()).getUserId(), "previous"), body -> body.getData());
    }

    @Override
    public String actionOf(TestSeriesModel item) {
        return "1".equals(item.isPaid()) ? null : getString(R.string.buy_now);
    }

    @Override
    public void onItemClick(TestSeriesModel item) {
        new ViewModelProvider(requireActivity()).get(PreviousYearsPaperViewModel.class).setSelectedSeries(item);
        ((y2.TestSeriesListener) requireActivity()).onTestSeriesSelected(item.isPaid());
    }

    @Override
    public void onActionClick(TestSeriesModel item) {
        int id = Integer.parseInt(item.getId());
        new PurchaseSheet(requireContext(), item.getTitle(), item.getPrice())
                .onApply(code -> ((y2.DiscountListener) requireActivity()).startBuyFlow(id, code))
                .onBuy(() -> ((y2.TestSeriesListener) requireActivity()).startPurchase(id, PAPER_TYPE, item.getTitle(), item.getPrice(), 0))
                .show();
    }
}
