package viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.model.CounsellingDataModel;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.future_ias.R;

import a3.ApiService;
import a3.RetrofitClient;
import b3.CollectionUtils;
import b3.UserSession;
import listeners.PaymentCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The counselling screen's view model: the API, the network check, the preferences editor and the
 * recording of a paid counselling offer.
 */
public class CounsellingViewModel extends AndroidViewModel {

    /** How often a purchase whose request failed is sent again before it counts as failed. */
    private static final int PURCHASE_TRIES = 3;

    public final ApiService api;
    public final UserSession userSession;
    public final SharedPreferences.Editor editor;

    public CounsellingViewModel(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getInstance().getApi();
        userSession = new UserSession(application);
        editor = userSession.preferences.edit();
    }

    public boolean isOnline() {
        return CollectionUtils.isNetworkAvailable(getApplication());
    }

    /** Reports an error: 1001 is no connection, any other code a server that did not answer. */
    public void handleError(PaymentCallback listener, int code) {
        listener.hideProgress();
        Toast.makeText(getApplication(), code == 1001 ? R.string.no_connection : R.string.server_not_responding, Toast.LENGTH_LONG).show();
    }

    /** Records the paid offer (amount in paise); the stored last purchase is dropped once recorded. */
    public void purchaseCounselling(PaymentCallback listener, CounsellingDataModel model, String paymentId) {
        submit(listener, model, paymentId, PURCHASE_TRIES);
    }

    private void submit(PaymentCallback listener, CounsellingDataModel model, String paymentId, int triesLeft) {
        String amount = String.valueOf(100 * Double.parseDouble(model.getCPrice()));
        api.postPurchase(Integer.parseInt(userSession.getUserId()), Integer.parseInt(model.getId()), paymentId, PurchaseType.Counselling.getKey(), amount, "0", "0", "-1").enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                listener.dismissDialogs();
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 200) {
                    editor.remove("LAST_PURCHASE_MODEL").commit();
                    listener.showTransactionSuccess();
                } else {
                    listener.showPaymentError("Purchase Table not Updated");
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                Timber.d(t, "purchaseCounselling failed");
                if (triesLeft > 1) {
                    listener.onRetry();
                    submit(listener, model, paymentId, triesLeft - 1);
                } else {
                    listener.dismissDialogs();
                    listener.showPaymentError("Purchase API Call Failed");
                }
            }
        });
    }
}
