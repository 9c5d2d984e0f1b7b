package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import a3.RetrofitClient;

import b3.UserSession;

import com.google.gson.Gson;
import com.tornevo.core.model.DataResponse;
import com.tornevo.core.model.ListResponse;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesContentModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestTitleModel;

import java.util.ArrayList;
import java.util.List;

import listeners.CounsellingListListener;
import listeners.LoadingListener;
import listeners.TestSeriesListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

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
    public static TestSeriesModel selectedSeries;

    public TestSeriesModel series;
    public List<TestTitleModel> titles = new ArrayList<>();
    public List<TestPdfModel> pdfs = new ArrayList<>();
    public List<TestSubjectiveModel> subjectives = new ArrayList<>();

    /** Loads the series and shows the selected one (none selected: no data). */
    public void loadTestSeriesList(TestSeriesListener listener) {
        fetchSeries(listener, selectedSeries == null ? null : selectedSeries.getId());
    }

    /** Loads the series and shows the one with the id. */
    public void loadTestTitlesById(TestSeriesListener listener, int testSeriesId, LoadingListener loading) {
        loading.setLoading(true);
        fetchSeries(listener, String.valueOf(testSeriesId));
    }

    private void fetchSeries(TestSeriesListener listener, String id) {
        UserSession session = new UserSession(getApplication());
        RetrofitClient.getInstance().getApi().getTestSeries(session.getUserId(), null).enqueue(new Callback<ListResponse<TestSeriesModel>>() {
            @Override
            public void onResponse(Call<ListResponse<TestSeriesModel>> call, Response<ListResponse<TestSeriesModel>> response) {
                List<TestSeriesModel> list = response.body() == null || response.body().getData() == null
                        ? new ArrayList<>() : response.body().getData();
                listener.showTestSeriesList(list);
                for (TestSeriesModel model : list) {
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
            public void onFailure(Call<ListResponse<TestSeriesModel>> call, Throwable t) {
                Timber.d(t, "getTestSeries failed");
                stopLoading(listener);
                listener.showNoData();
            }
        });
    }

    /** Loads a series' content for a subject (-1: all) into the tabs. */
    public void loadTestSeries(TestSeriesListener listener, TestSeriesModel model, boolean showTabs, int subjectId) {
        series = model;
        loadTestTitles(listener, model.getId(), String.valueOf(subjectId));
    }

    /** Loads the tests, PDFs and subjective tests of a series for a subject ("-1": all) into the tabs. */
    public void loadTestTitles(TestSeriesListener listener, String testSeriesId, String subjectId) {
        RetrofitClient.getInstance().getApi().getTestSeriesContent(testSeriesId, subjectId).enqueue(new Callback<DataResponse<TestSeriesContentModel>>() {
            @Override
            public void onResponse(Call<DataResponse<TestSeriesContentModel>> call, Response<DataResponse<TestSeriesContentModel>> response) {
                stopLoading(listener);
                TestSeriesContentModel content = response.body() == null ? null : response.body().getData();
                if (content == null) {
                    listener.showNoData();
                    return;
                }
                titles = content.getTitles() == null ? new ArrayList<>() : content.getTitles();
                pdfs = content.getPdfs() == null ? new ArrayList<>() : content.getPdfs();
                subjectives = content.getSubjective() == null ? new ArrayList<>() : content.getSubjective();
                listener.showTestTabs(titles, pdfs, subjectives);
            }

            @Override
            public void onFailure(Call<DataResponse<TestSeriesContentModel>> call, Throwable t) {
                Timber.d(t, "getTestSeriesContent failed");
                stopLoading(listener);
                listener.showNoData();
            }
        });
    }

    private static void stopLoading(Object listener) {
        if (listener instanceof LoadingListener) {
            ((LoadingListener) listener).setLoading(false);
        }
    }

    /** Starts the payment for a series at its price after the screen's applied coupon (rupees). */
    public <A extends FragmentActivity & CounsellingListListener> void fetchPurchaseOptions(A activity, int id, int typeId, String name, String thumbnail, int price) {
        String amount = new ViewModelProvider(activity).get(CouponViewModel.class).getDiscountedPrice(String.valueOf(price));
        activity.startPayment(id, typeId, name, amount);
    }

    /** Keeps a paid purchase until the API has it (the main screen sends it again). */
    public void savePurchase(PurchaseModel purchase) {
        new UserSession(getApplication()).preferences.edit().putString("LAST_PURCHASE_MODEL", new Gson().toJson(purchase)).apply();
    }

    /** The API has the purchase: the kept one is dropped. */
    public void refreshPurchases() {
        new UserSession(getApplication()).preferences.edit().remove("LAST_PURCHASE_MODEL").apply();
    }
}
