package viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountResponseModel;

import a3.ApiService;
import a3.RetrofitClient;
import b3.UserSession;
import listeners.CouponListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Coupons: whether the checkout offers them, checking a typed code with the API, and the discount
 * it gave until cleared.
 */
public class CouponViewModel extends AndroidViewModel {

    public final ApiService api;
    public final UserSession loginManager;
    public final SharedPreferences sharedPreferences;
    private DiscountModel discount;

    public CouponViewModel(@NonNull Application application) {
        super(application);
        this.api = RetrofitClient.getInstance().getApi();
        this.loginManager = new UserSession(application);
        this.sharedPreferences = loginManager.preferences;
    }

    /** Coupons are offered unless the app's configuration turned discounts off ("0"). */
    public boolean isCouponEnabled() {
        return !"0".equals(sharedPreferences.getString("DISCOUNT_ENABLED", "1"));
    }

    public DiscountModel getDiscount() {
        return discount;
    }

    public void clearDiscount() {
        discount = null;
    }

    /** The price in whole rupees after the applied discount, or the price itself. */
    public String getDiscountedPrice(String price) {
        return discount == null ? price : discount.getDiscountedPrice(price);
    }

    /** Checks the code with the API; a valid one becomes the discount and goes to the listener. */
    public void applyCoupon(Activity activity, CouponListener listener, String couponCode, int itemId, int itemType, int isStudyProduct, int isBookProduct, int extras) {
        if (couponCode == null || couponCode.trim().isEmpty()) {
            Toast.makeText(activity, "Please enter a coupon code", Toast.LENGTH_SHORT).show();
            return;
        }
        api.applyCoupon(loginManager.getUserId(), couponCode.trim(), itemId, itemType, isStudyProduct, isBookProduct, extras).enqueue(new Callback<DiscountResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<DiscountResponseModel> call, @NonNull Response<DiscountResponseModel> response) {
                DiscountResponseModel body = response.body();
                if (response.isSuccessful() && body != null && body.getStatus() == 200 && body.getData() != null) {
                    discount = body.getData();
                    Timber.d("applyCoupon: %s", discount.getCouponCode());
                    listener.onDiscountApplied(discount);
                } else {
                    String message = body != null ? body.getMessage() : errorMessage(response);
                    Timber.d("applyCoupon refused: %s", message);
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DiscountResponseModel> call, @NonNull Throwable t) {
                Timber.d("applyCoupon failed: %s", t.getMessage());
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private static String errorMessage(Response<?> response) {
        try {
            DiscountResponseModel error = new Gson().fromJson(response.errorBody().string(), DiscountResponseModel.class);
            return error.getMessage();
        } catch (Exception e) {
            return "Invalid coupon code";
        }
    }

    /** Starts a course page's payment at the given price: the OTP check first, whose submit goes on to the checkout. */
    public void initiatePayment(Activity activity, y2.FirebaseTokenListener listener, String amount, int itemId, int itemType, int extras, int isStudyProduct, int isBookProduct) {
        Timber.d("initiatePayment: item %d type %d amount %s", itemId, itemType, amount);
        listener.showOtpDialog();
    }
}
