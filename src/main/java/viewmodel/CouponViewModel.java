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

import java.util.function.Consumer;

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

    /** Where each discount a code gives is shown as well: the open purchase sheet (PurchaseSheet) sets it. */
    public Consumer<DiscountModel> purchaseSheet = shown -> { };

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
                    purchaseSheet.accept(discount);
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
    public void initiatePayment(Activity activity, y2.PurchaseStepsListener listener, String amount, int itemId, int itemType, int extras, int isStudyProduct, int isBookProduct) {
        Timber.d("initiatePayment: item %d type %d amount %s", itemId, itemType, amount);
        listener.showOtpDialog();
    }

    /** On a screen's return: an applied coupon is dropped (clearDiscount), under the screens' names. */
    public void refresh() {
        clearDiscount();
    }

    /** isCouponEnabled under the course screens' names. */
    public boolean isOnlinePaymentEnabled() {
        return isCouponEnabled();
    }

    public boolean isDirectPaymentEnabled() {
        return isCouponEnabled();
    }

    /** Loads the course and shows its pricing plans; the chosen plan goes to the listener. */
    public void fetchPricingPlans(Activity activity, adapters.PricingPlanAdapter.Listener listener, String title, int id, int itemType, int catId, int subCatId, int subCatLevelTwoId) {
        withCourse(activity, id, course -> {
            if (course.getPricingPlans() == null || course.getPricingPlans().isEmpty()) {
                Toast.makeText(activity, title + ": no pricing plans", Toast.LENGTH_SHORT).show();
            } else {
                x2.CourseDetailFragment.showPricingPlans((androidx.fragment.app.FragmentActivity) activity, course, listener);
            }
        });
    }

    /** Pays for the course at its price through the screen's payment step. */
    public void startRazorpay(Activity activity, y2.PurchaseListener listener, String courseName, int itemId, int itemType, int id, int isStudyProduct, int isBookProduct) {
        withCourse(activity, itemId, course -> listener.startPayment(itemId, itemType, courseName, getDiscountedPrice(course.getPrice()), activity, isStudyProduct, isBookProduct));
    }

    /** Pays for the course at the given price through the screen's payment step. */
    public void initiateCheckout(Activity activity, y2.PurchaseListener listener, String price, int courseId, int itemType, int emiStatus, int isStudyProduct, int isBookProduct) {
        withCourse(activity, courseId, course -> listener.startPayment(courseId, itemType, course.getCourseName(), price, activity, isStudyProduct, isBookProduct));
    }

    private void withCourse(Activity activity, int id, java.util.function.Consumer<com.tornevo.core.model.CourseModel> then) {
        api.getCourseDetails(java.util.Collections.singletonMap("id", String.valueOf(id))).enqueue(new Callback<com.tornevo.core.model.SliderCourseResponse>() {
            @Override
            public void onResponse(@NonNull Call<com.tornevo.core.model.SliderCourseResponse> call, @NonNull Response<com.tornevo.core.model.SliderCourseResponse> response) {
                com.tornevo.core.model.SliderCourseResponse body = response.body();
                if (body != null && body.getData() != null && !body.getData().isEmpty()) {
                    then.accept(body.getData().get(0));
                } else {
                    Toast.makeText(activity, body != null ? body.getMessage() : errorMessage(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<com.tornevo.core.model.SliderCourseResponse> call, @NonNull Throwable t) {
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** applyCoupon for a screen that takes the discount as a y2.CouponListener (the pen-drive store). */
    public void showDialog(Activity activity, y2.CouponListener listener, String couponCode, int itemId, int itemType, int isStudyProduct, int isBookProduct, int extras) {
        applyCoupon(activity, new CouponListener() {
            @Override
            public void applyCouponCode(int id, String code, int study, int book, int more) {
                // The code was typed on the screen; only the discount goes back to it.
            }

            @Override
            public void onDiscountApplied(DiscountModel discountModel) {
                listener.onDiscountApplied(discountModel);
            }
        }, couponCode, itemId, itemType, isStudyProduct, isBookProduct, extras);
    }

    /** applyCoupon for a screen that takes the discount as setDiscount (the PDF notes screen). */
    public void applyDiscount(Activity activity, listener.DiscountListener listener, String couponCode, int itemId, int itemType, int isStudyProduct, int isBookProduct, int extras) {
        showDialog(activity, listener::setDiscount, couponCode, itemId, itemType, isStudyProduct, isBookProduct, extras);
    }

    /** isCouponEnabled and showDialog under the main and previous-year papers screens' names. */
    public boolean isCouponVisible() {
        return isCouponEnabled();
    }

    public void startPayment(Activity activity, y2.CouponListener listener, String couponCode, int itemId, int itemType, int isStudyProduct, int isBookProduct, int extras) {
        showDialog(activity, listener, couponCode, itemId, itemType, isStudyProduct, isBookProduct, extras);
    }
}
