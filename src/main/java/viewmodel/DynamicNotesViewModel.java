package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tornevo.core.model.PurchaseModel;

/**
 * The PDF notes screen's purchase (d3.PurchaseViewModel under the screen's names): the payment at
 * the price after the coupon, and the paid purchase kept until the API has it.
 */
public class DynamicNotesViewModel extends d3.PurchaseViewModel {

    public DynamicNotesViewModel(@NonNull Application application) {
        super(application);
    }

    /** Starts the payment of the note at the given price (rupees). */
    public void makePayment(listener.PaymentListener listener, int itemId, int itemType, String itemName, String itemPrice, int examId) {
        listener.buyItem(itemId, itemType, itemName, itemPrice);
    }

    public void setPurchaseModel(PurchaseModel purchase) {
        savePurchase(purchase);
    }

    public void clearPurchaseModel() {
        clearSavedPurchase();
    }
}
