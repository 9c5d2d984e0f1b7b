package fragments;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.future_ias.R;

import java.util.List;

import listeners.CounsellingListListener;
import ui.PurchaseSheet;
import viewmodel.TestSeriesViewModel;

/**
 * A tab of the test-series screen (argument isPurchased): a list that the screen's
 * TestSeriesViewModel has loaded. A free item, or any item of a bought series, opens; any other
 * offers to buy the series (coupon, then payment through the screen).
 */
public abstract class TestTabFragment<T> extends ApiListFragment<T> {

    /** Item type of a test-series purchase. */
    public static final int TEST_SERIES_TYPE = 2;

    protected TestSeriesViewModel seriesViewModel() {
        return new ViewModelProvider(requireActivity()).get(TestSeriesViewModel.class);
    }

    /** The tab's items, from the screen's view model. */
    protected abstract List<T> items(TestSeriesViewModel viewModel);

    /** The item's free flag ("1": free). */
    protected abstract String freeFlagOf(T item);

    /** Opens an item the user may open. */
    protected abstract void open(T item);

    @Override
    protected void load() {
        show(items(seriesViewModel()));
    }

    public boolean isOpen(T item) {
        return "1".equals(argument("isPurchased")) || "1".equals(freeFlagOf(item));
    }

    @Override
    public String actionOf(T item) {
        return getString(isOpen(item) ? R.string.open : R.string.buy_now);
    }

    @Override
    public void onItemClick(T item) {
        onActionClick(item);
    }

    @Override
    public void onActionClick(T item) {
        if (isOpen(item)) {
            open(item);
            return;
        }
        TestSeriesModel series = seriesViewModel().series;
        if (series == null) {
            return;
        }
        int id = Integer.parseInt(series.getId());
        CounsellingListListener listener = (CounsellingListListener) requireActivity();
        new PurchaseSheet(requireContext(), series.getTitle(), series.getPrice())
                .onApply(code -> listener.showErrorDialog(id, code))
                .onBuy(() -> listener.fetchPurchaseOptions(id, TEST_SERIES_TYPE, series.getTitle(), "", (int) Double.parseDouble(series.getPrice())))
                .show();
    }
}
