package d3;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.tornevo.core.model.PurchaseModel;

import b3.UserSession;

/**
 * A screen's purchase of an item: the payment at the price after the coupon, and the paid purchase
 * kept (LAST_PURCHASE_MODEL, which the main screen sends again) until the API has it.
 */
public class PurchaseViewModel extends AndroidViewModel {

    public PurchaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** Starts the payment of the item at the given price (rupees). */
    public void purchase(y2.TestSeriesListener listener, int itemId, int itemType, String itemName, String itemPrice, int examId) {
        listener.initiatePayment(itemId, itemType, itemName, itemPrice);
    }

    public void savePurchase(PurchaseModel purchase) {
        new UserSession(getApplication()).preferences.edit().putString("LAST_PURCHASE_MODEL", new Gson().toJson(purchase)).apply();
    }

    public void clearSavedPurchase() {
        new UserSession(getApplication()).preferences.edit().remove("LAST_PURCHASE_MODEL").apply();
    }
}
