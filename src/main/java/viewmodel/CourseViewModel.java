package viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.model.StoreOrderModel;

import b3.UserSession;

/**
 * The course being bought: the selected course and instructor, the book order (book and delivery
 * address) and the last purchase, stored under LAST_PURCHASE_MODEL until the API has it.
 */
public class CourseViewModel extends AndroidViewModel {

    public final SharedPreferences sharedPreferences;
    private CourseModel selectedCourse;
    private CourseModel selectedBook = new CourseModel();
    private StoreOrderModel storeOrder = new StoreOrderModel();

    public CourseViewModel(@NonNull Application application) {
        super(application);
        this.sharedPreferences = new UserSession(application).preferences;
    }

    public void setInstructor(String instructor) {
        sharedPreferences.edit().putString("CURRENT_INSTRUCTOR", instructor == null ? "" : instructor).apply();
    }

    public void setSelectedCourse(CourseModel course) {
        this.selectedCourse = course;
    }

    public CourseModel getSelectedCourse() {
        return selectedCourse;
    }

    /** The course whose book is ordered; its book id is null when no book is ordered. */
    public CourseModel getSelectedBook() {
        return selectedBook;
    }

    public void setSelectedBook(CourseModel course) {
        this.selectedBook = course == null ? new CourseModel() : course;
    }

    public StoreOrderModel getStoreOrder() {
        return storeOrder;
    }

    public void setStoreOrder(StoreOrderModel storeOrder) {
        this.storeOrder = storeOrder;
    }

    public void resetBookOrder() {
        selectedBook = new CourseModel();
        storeOrder = new StoreOrderModel();
    }

    public void setLastPurchase(PurchaseModel purchase) {
        sharedPreferences.edit().putString("LAST_PURCHASE_MODEL", new Gson().toJson(purchase)).apply();
    }

    public void clearLastPurchase() {
        sharedPreferences.edit().remove("LAST_PURCHASE_MODEL").apply();
    }

    /** The course lists of the course screens: all (or one class's) and the featured ones. */
    public final androidx.lifecycle.MutableLiveData<java.util.List<CourseModel>> courses = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<java.util.List<CourseModel>> featuredCourses = new androidx.lifecycle.MutableLiveData<>();
    /** Set by the Google-Drive course page; called by nothing yet. */
    public Runnable callback;
    public Runnable errorCallback;

    /** Loads the courses on sale into courses; onLoaded (may be null) runs after. */
    public void fetchCourses(Runnable onLoaded) {
        load(null, null, courses, onLoaded);
    }

    public void fetchFeaturedCourses(Runnable onLoaded) {
        load(null, "1", featuredCourses, onLoaded);
    }

    public void fetchCoursesByClass(int classId, Runnable onLoaded) {
        load(String.valueOf(classId), null, courses, onLoaded);
    }

    public void fetchFeaturedCoursesByClass(int classId, Runnable onLoaded) {
        load(String.valueOf(classId), "1", featuredCourses, onLoaded);
    }

    private void load(String classId, String featured, androidx.lifecycle.MutableLiveData<java.util.List<CourseModel>> target, Runnable onLoaded) {
        a3.RetrofitClient.getInstance().getApi().getCourses(null, classId, featured).enqueue(new retrofit2.Callback<com.tornevo.core.model.SliderCourseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> call, retrofit2.Response<com.tornevo.core.model.SliderCourseResponse> response) {
                com.tornevo.core.model.SliderCourseResponse body = response.body();
                target.setValue(body == null || body.getData() == null ? new java.util.ArrayList<>() : body.getData());
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> call, Throwable t) {
                timber.log.Timber.d("getCourses failed: %s", t.getMessage());
                target.setValue(new java.util.ArrayList<>());
            }
        });
    }

    /** Loads one course (a deep link's) and opens its detail on the screen; onLoaded (may be null) runs after. */
    public void fetchCourseById(Runnable onLoaded, String courseId, android.app.Activity activity) {
        a3.RetrofitClient.getInstance().getApi().getCourseDetails(java.util.Collections.singletonMap("id", courseId)).enqueue(new retrofit2.Callback<com.tornevo.core.model.SliderCourseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> call, retrofit2.Response<com.tornevo.core.model.SliderCourseResponse> response) {
                if (activity instanceof base.BaseActivity) {
                    ((base.BaseActivity) activity).dismissPleaseWaitDialog();
                }
                com.tornevo.core.model.SliderCourseResponse body = response.body();
                if (body == null || body.getData() == null || body.getData().isEmpty()) {
                    android.widget.Toast.makeText(activity, body != null ? body.getMessage() : activity.getString(com.tornevo.future_ias.R.string.server_error), android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                x2.CourseDetailFragment.open((androidx.fragment.app.FragmentActivity) activity, body.getData().get(0));
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<com.tornevo.core.model.SliderCourseResponse> call, Throwable t) {
                if (activity instanceof base.BaseActivity) {
                    ((base.BaseActivity) activity).dismissPleaseWaitDialog();
                }
                android.widget.Toast.makeText(activity, com.tornevo.future_ias.R.string.server_error, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** fetchCourseById under the course-tabs screen's name. */
    public void fetchCourse(Runnable onLoaded, String courseId, android.app.Activity activity) {
        fetchCourseById(onLoaded, courseId, activity);
    }

    /** The selected course, kept (SELECTED_COURSE_MODEL) for a detail screen opened without extras. */
    public void saveSelectedCourse(CourseModel course) {
        setSelectedCourse(course);
        sharedPreferences.edit().putString("SELECTED_COURSE_MODEL", new Gson().toJson(course)).apply();
    }

    /** The kept selected course, or null. */
    public CourseModel getSavedCourse() {
        String json = sharedPreferences.getString("SELECTED_COURSE_MODEL", null);
        return json == null ? null : new Gson().fromJson(json, CourseModel.class);
    }

    /** setSelectedBook under the categorized screen's name. */
    public void init(CourseModel course) {
        setSelectedBook(course);
    }

    /** The delivery address of the book order (getStoreOrder). */
    public StoreOrderModel getBookOrder() {
        return getStoreOrder();
    }

    /** setLastPurchase and clearLastPurchase under the course screens' names. */
    public void savePurchase(PurchaseModel purchase) {
        setLastPurchase(purchase);
    }

    public void setPurchaseModel(PurchaseModel purchase) {
        setLastPurchase(purchase);
    }

    public void resetPurchase() {
        clearLastPurchase();
    }

    public void resetPaymentState() {
        clearLastPurchase();
    }

    public void clearOrderData() {
        clearLastPurchase();
    }

    /** The purchase is sent: it is no longer kept for resending. */
    public void completePurchase() {
        clearLastPurchase();
    }

    /** After a recorded purchase: the kept purchase goes, so My Courses comes from the API. */
    public void refreshMyCourses() {
        clearLastPurchase();
    }

    /** resetBookOrder under the course screens' names. */
    public void clearStoreOrder() {
        resetBookOrder();
    }

    public void clearCart() {
        resetBookOrder();
    }

    public void resetPurchaseState() {
        resetBookOrder();
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void setErrorCallback(Runnable errorCallback) {
        this.errorCallback = errorCallback;
    }

    /** The checkout's EMI option: the EMI request form for the item. */
    public void showEmiDetails(android.app.Activity activity, String price, int itemType, int itemId) {
        new ui.EmiClickListener(activity, price, itemType, itemId).onClick(null);
    }

    /** The checkout's coupon row: the coupon sheet for the item. */
    public void emiTemplate(databinding.PaymentsBottomSheetBinding binding, android.app.Activity activity, int itemType, int itemId) {
        q2.ApplyClickListener.openCouponSheet(activity, itemType, itemId);
    }

    /** Sends the demo request of the number typed in the dialog; an empty number is refused. */
    public void requestDemo(android.app.Activity activity, android.widget.EditText number, android.app.Dialog dialog) {
        String phone = number.getText().toString().trim();
        if (phone.isEmpty()) {
            number.setError(activity.getString(com.tornevo.future_ias.R.string.enter_your_phone_number));
            return;
        }
        a3.RetrofitClient.getInstance().getApi().requestDemo(new UserSession(activity).getUserId(), phone).enqueue(new retrofit2.Callback<com.tornevo.core.model.PaymentResponse>() {
            @Override
            public void onResponse(retrofit2.Call<com.tornevo.core.model.PaymentResponse> call, retrofit2.Response<com.tornevo.core.model.PaymentResponse> response) {
                android.widget.Toast.makeText(activity, response.body() != null ? response.body().getMessage() : activity.getString(com.tornevo.future_ias.R.string.server_error), android.widget.Toast.LENGTH_LONG).show();
                if (response.isSuccessful()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<com.tornevo.core.model.PaymentResponse> call, Throwable t) {
                android.widget.Toast.makeText(activity, com.tornevo.future_ias.R.string.server_error, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** clearLastPurchase and getSelectedBook under the slider course page's names. */
    public void clearPaymentData() {
        clearLastPurchase();
    }

    public CourseModel getPurchaseDetails() {
        return getSelectedBook();
    }
}
