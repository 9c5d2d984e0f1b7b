package fragment;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.activity.PDFNotesDynamicActivity;
import com.tornevo.core.model.NoteCategoryModel;
import com.tornevo.core.model.PurchaseType;

import a3.RetrofitClient;
import b3.UserSession;
import fragments.ApiListFragment;
import ui.PurchaseSheet;
import viewmodel.EbookViewModel;

/**
 * The PDF notes of one category. A note the user has (or a free one) opens in the PDF viewer; any
 * other offers itself for sale in a sheet whose coupon views are the notes screen's, which shows
 * the coupon's result in them and buys at the price after it.
 */
public class NotesCategoryFragment extends ApiListFragment<NoteCategoryModel> {

    public String category;

    public NotesCategoryFragment() {
    }

    public NotesCategoryFragment(String category) {
        this.category = category;
    }

    @Override
    protected String title() {
        return category;
    }

    @Override
    protected void load() {
        enqueue(RetrofitClient.getInstance().getApi().getCategoryNotes(new UserSession(requireContext()).getUserId(), category), body -> body.getCategoryList());
    }

    @Override
    public String titleOf(NoteCategoryModel item) {
        return item.getTitle();
    }

    @Override
    public String actionOf(NoteCategoryModel item) {
        return getString("1".equals(item.getIsPurchased()) ? com.tornevo.future_ias.R.string.open : com.tornevo.future_ias.R.string.buy_now);
    }

    @Override
    public void onItemClick(NoteCategoryModel item) {
        onActionClick(item);
    }

    @Override
    public void onActionClick(NoteCategoryModel item) {
        if ("1".equals(item.getIsPurchased())) {
            new ViewModelProvider(this).get(EbookViewModel.class).openEbook(requireActivity(), item.getPdfLink());
            return;
        }
        PDFNotesDynamicActivity activity = (PDFNotesDynamicActivity) requireActivity();
        int id = Integer.parseInt(item.getId());
        PurchaseSheet sheet = new PurchaseSheet(activity, item.getTitle(), item.getPrice())
                .onApply(code -> activity.applyCoupon(id, code))
                .onBuy(() -> activity.purchaseWithDiscount(id, PurchaseType.DynamicNotes.getKey(), item.getTitle(), item.getPrice(), 0));
        activity.progressDialog = sheet.dialog;
        activity.couponEditText = sheet.couponEdit;
        activity.couponInput = sheet.couponInput;
        activity.couponStatusLayout = sheet.couponStatusLayout;
        activity.couponStatusIcon = sheet.couponStatusIcon;
        activity.couponText = sheet.couponText;
        activity.priceText = sheet.priceText;
        sheet.show();
    }
}
