package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * The test series screens' state.
 */
public class TestSeriesViewModel extends AndroidViewModel {

    public TestSeriesViewModel(@NonNull Application application) {
        super(application);
    }

    /*
     * The test-series screen (NewTestTitleActivity): the series it shows, that series' tests, PDFs
     * and subjective tests (which its tabs list), and its purchase. A series chosen on another
     * screen (a previous-year paper set) is the selected series; "testid" -1 opens it.
     */

    /** The series chosen on the screen before, which "testid" -1 opens. */
    public static com.tornevo.core.model.TestSeriesModel selectedSeries;

    public com.tornevo.core.model.TestSeriesModel series;
    public java.util.List<com.tornevo.core.model.TestTitleModel> titles = new java.util.ArrayList<>();
    public java.util.List<com.tornevo.core.model.TestPdfModel> pdfs = new java.util.ArrayList<>();
    public java.util.List<com.tornevo.core.model.TestSubjectiveModel> subjectives = new java.util.ArrayList<>();

    /** Loads the series and shows the selected one (none selected: no data). */
    public void loadTestSeriesList(listeners.TestSeriesListener listener) {
        fetchSeries(listener, selectedSeries == null ? null : selectedSeries.getId());
    }

    /** Loads the series and shows the one with the id. */
    public void loadTestTitlesById(listeners.TestSeriesListener listener, int testSeriesId, listeners.LoadingListener loading) {
        loading.setLoading(true);
        fetchSeries(listener, String.valueOf(testSeriesId));
    }

    private void fetchSeries(listeners.TestSeriesListener listener, String id) {
        b3.UserSession session = new b3.UserSession(getApplication());
        a3.RetrofitClient.getInstance().getApi().getTestSeries(session.getUserId(), null).enqueue(new retrofit2.Callback<com.tornevo.core.model.ListResponse<com.tornevo.core.model.TestSeriesModel>>() {
            @Override
            public void onResponse(retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.TestSeriesModel>> call, retrofit2.Response<com.tornevo.core.model.ListResponse<com.tornevo.core.model.TestSeriesModel>> response) {
                java.util.List<com.tornevo.core.model.TestSeriesModel> list = response.body() == null || response.body().getData() == null
                        ? new java.util.ArrayList<>() : response.body().getData();
                listener.showTestSeriesList(list);
                for (com.tornevo.core.model.TestSeriesModel model : list) {
                    if (model.getId().equals(id)) {
                        series = model;
                        listener.showTestSeries(model);
                        return;
                    }
                }
                stopLoading(listener);
                listener.showNoData();
            }

            @Override
            public void onFailure(retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.TestSeriesModel>> call, Throwable t) {
                timber.log.Timber.d(t, "getTestSeries failed");
                stopLoading(listener);
                listener.showNoData();
            }
        });
    }

    /** Loads a series' content for a subject (-1: all) into the tabs. */
    public void loadTestSeries(listeners.TestSeriesListener listener, com.tornevo.core.model.TestSeriesModel model, boolean showTabs, int subjectId) {
        series = model;
        loadTestTitles(listener, model.getId(), String.valueOf(subjectId));
    }

    /** Loads the tests, PDFs and subjective tests of a series for a subject ("-1": all) into the tabs. */
    public void loadTestTitles(listeners.TestSeriesListener listener, String testSeriesId, String subjectId) {
        a3.RetrofitClient.getInstance().getApi().getTestSeriesContent(testSeriesId, subjectId).enqueue(new retrofit2.Callback<com.tornevo.core.model.DataResponse<com.tornevo.core.model.TestSeriesContentModel>>() {
            @Override
            public void onResponse(retrofit2.Call<com.tornevo.core.model.DataResponse<com.tornevo.core.model.TestSeriesContentModel>> call, retrofit2.Response<com.tornevo.core.model.DataResponse<com.tornevo.core.model.TestSeriesContentModel>> response) {
                stopLoading(listener);
                com.tornevo.core.model.TestSeriesContentModel content = response.body() == null ? null : response.body().getData();
                if (content == null) {
                    listener.showNoData();
                    return;
                }
                titles = content.getTitles() == null ? new java.util.ArrayList<>() : content.getTitles();
                pdfs = content.getPdfs() == null ? new java.util.ArrayList<>() : content.getPdfs();
                subjectives = content.getSubjective() == null ? new java.util.ArrayList<>() : content.getSubjective();
                listener.showTestTabs(titles, pdfs, subjectives);
            }

            @Override
            public void onFailure(retrofit2.Call<com.tornevo.core.model.DataResponse<com.tornevo.core.model.TestSeriesContentModel>> call, Throwable t) {
                timber.log.Timber.d(t, "getTestSeriesContent failed");
                stopLoading(listener);
                listener.showNoData();
            }
        });
    }

    private static void stopLoading(Object listener) {
        if (listener instanceof listeners.LoadingListener) {
            ((listeners.LoadingListener) listener).setLoading(false);
        }
    }

    /** Starts the payment for a series at its price after the screen's applied coupon (rupees). */
    public <A extends androidx.fragment.app.FragmentActivity & listeners.CounsellingListListener> void fetchPurchaseOptions(A activity, int id, int typeId, String name, String thumbnail, int price) {
        String amount = new androidx.lifecycle.ViewModelProvider(activity).get(CouponViewModel.class).getDiscountedPrice(String.valueOf(price));
        activity.startPayment(id, typeId, name, amount);
    }

    /** Keeps a paid purchase until the API has it (the main screen sends it again). */
    public void savePurchase(com.tornevo.core.model.PurchaseModel purchase) {
        new b3.UserSession(getApplication()).preferences.edit().putString("LAST_PURCHASE_MODEL", new com.google.gson.Gson().toJson(purchase)).apply();
    }

    /** The API has the purchase: the kept one is dropped. */
    public void refreshPurchases() {
        new b3.UserSession(getApplication()).preferences.edit().remove("LAST_PURCHASE_MODEL").apply();
    }
}
