package d3;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.model.StoreProductResponse;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

import a3.ApiService;
import a3.RetrofitClient;
import b3.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import y2.PurchaseActionListener;

/**
 * The pen-drive store's view model: the store's courses from the API, the coupon discount shown
 * with them, the purchase options of an item, and the purchase kept until the API has it.
 */
public class StoreViewModel extends AndroidViewModel {

    public final ApiService api;
    public final UserSession userSession;
    public final MutableLiveData<List<ProductDataItem>> products = new MutableLiveData<>();
    public final MutableLiveData<DiscountModel> discount = new MutableLiveData<>();

    public StoreViewModel(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getInstance().getApi();
        userSession = new UserSession(application);
    }

    /** After a recorded purchase: the purchase kept for resending is done with; the courses load again. */
    public void refresh() {
        userSession.preferences.edit().remove("LAST_PURCHASE_MODEL").apply();
        loadProducts();
    }

    /** Loads the store's courses. */
    public void loadProducts() {
        api.getStoreProducts().enqueue(new Callback<StoreProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<StoreProductResponse> call, @NonNull Response<StoreProductResponse> response) {
                StoreProductResponse body = response.body();
                products.setValue(body != null && body.getData() != null ? body.getData() : new ArrayList<>());
            }

            @Override
            public void onFailure(@NonNull Call<StoreProductResponse> call, @NonNull Throwable t) {
                Toast.makeText(getApplication(), R.string.server_not_responding, Toast.LENGTH_LONG).show();
                products.setValue(new ArrayList<>());
            }
        });
    }

    /** Shows what buying the item costs; paying goes on to the screen's payment. */
    public <T extends Activity & PurchaseActionListener> void loadPurchaseOptions(T screen, int position, int itemId, String itemName, String amount, int purchaseType) {
        new AlertDialog.Builder(screen)
                .setTitle(itemName)
                .setMessage(screen.getString(R.string.amount_to_pay, amount))
                .setPositiveButton(R.string.pay_now, (dialog, which) -> screen.startPayment(itemId, purchaseType, itemName, amount))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Keeps the purchase (LAST_PURCHASE_MODEL) until the API has recorded it. */
    public void savePurchase(PurchaseModel purchaseModel) {
        userSession.preferences.edit().putString("LAST_PURCHASE_MODEL", new Gson().toJson(purchaseModel)).commit();
    }
}
