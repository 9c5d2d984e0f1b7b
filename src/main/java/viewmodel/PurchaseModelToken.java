package viewmodel;

import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.PurchaseModel;

import java.lang.reflect.Type;

/**
 * The Gson type of the stored last purchase (a PurchaseModel).
 */
public class PurchaseModelToken extends TypeToken<PurchaseModel> {

    public final Type type;

    public PurchaseModelToken(PaymentViewModel viewModel) {
        super();
        this.type = getType();
    }
}
