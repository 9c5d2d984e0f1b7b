/*
 * Holds the purchase state of the course screens and loads their course lists. The selected
 * course, book and store order live only in memory. The instructor, the saved selected course and
 * the last purchase are written to the user session's SharedPreferences, the models as Gson JSON,
 * so they outlast the view model. Course lists come from the shared Retrofit API and are published
 * through LiveData. The checkout helpers hand off to the EMI form, the coupon sheet and the demo
 * request.
 */
package viewmodel;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import a3.RetrofitClient;

import base.BaseActivity;

import com.google.gson.Gson;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.model.SliderCourseResponse;
import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.future_ias.R;

import b3.UserSession;

import databinding.PaymentsBottomSheetBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import q2.ApplyClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import ui.EmiClickListener;

import x2.CourseDetailFragment;

/**
 * The course being bought: the selected course and instructor, the book order (book and delivery
 * address) and the last purchase, stored under LAST_PURCHASE_MODEL until the API has it.
 */
public class CourseViewModel extends AndroidViewModel {

    /**
     * Every edit here uses apply(), which writes to disk in the background, but later reads see
     * the new value at once.
     */
    public final SharedPreferences sharedPreferences;
    /**
     * Null until a screen selects a course, so getSelectedCourse can return null.
     */
    private CourseModel selectedCourse;
    /**
     * Starts as an empty CourseModel and is never null: setSelectedBook and resetBookOrder both
     * replace null with a fresh empty model.
     */
    private CourseModel selectedBook = new CourseModel();
    /**
     * Replaced as a whole by setStoreOrder; unlike selectedBook, a null passed there is stored as
     * it is.
     */
    private StoreOrderModel storeOrder = new StoreOrderModel();

    public CourseViewModel(@NonNull Application application) {
        super(application);
        // A UserSession is built only to reach its preferences; no other part of it is kept.
        this.sharedPreferences = new UserSession(application).preferences;
    }

    public void setInstructor(String instructor) {
        // A null instructor is stored as an empty string, so readers of CURRENT_INSTRUCTOR get ""
        // rather than null.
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
        // Null becomes a fresh empty model, which keeps selectedBook non-null.
        this.selectedBook = course == null ? new CourseModel() : course;
    }

    public StoreOrderModel getStoreOrder() {
        return storeOrder;
    }

    public void setStoreOrder(StoreOrderModel storeOrder) {
        this.storeOrder = storeOrder;
    }

    /**
     * Both halves of the book order are dropped together, so a later checkout carries neither the
     * previous book nor the previous address.
     */
    public void resetBookOrder() {
        selectedBook = new CourseModel();
        storeOrder = new StoreOrderModel();
    }

    public void setLastPurchase(PurchaseModel purchase) {
        // Overwrites any earlier LAST_PURCHASE_MODEL. The entry stays until clearLastPurchase
        // removes it, or until a purchase request the API accepts removes it.
        sharedPreferences.edit().putString("LAST_PURCHASE_MODEL", new Gson().toJson(purchase)).apply();
    }

    public void clearLastPurchase() {
        sharedPreferences.edit().remove("LAST_PURCHASE_MODEL").apply();
    }

    /** The course lists of the course screens: all (or one class's) and the featured ones. */
    public final MutableLiveData<List<CourseModel>> courses = new MutableLiveData<>();
    public final MutableLiveData<List<CourseModel>> featuredCourses = new MutableLiveData<>();
    /** Set by the Google-Drive course page; called by nothing yet. */
    public Runnable callback;
    public Runnable errorCallback;

    /** Loads the courses on sale into courses; onLoaded (may be null) runs after. */
    public void fetchCourses(Runnable onLoaded) {
        // No class and no featured flag, so the request asks for courses without either filter.
        load(null, null, courses, onLoaded);
    }

    public void fetchFeaturedCourses(Runnable onLoaded) {
        // The featured flag is sent as the string "1", and the result fills featuredCourses
        // instead of courses.
        load(null, "1", featuredCourses, onLoaded);
    }

    public void fetchCoursesByClass(int classId, Runnable onLoaded) {
        load(String.valueOf(classId), null, courses, onLoaded);
    }

    public void fetchFeaturedCoursesByClass(int classId, Runnable onLoaded) {
        load(String.valueOf(classId), "1", featuredCourses, onLoaded);
    }

    /**
     * Shared by the four fetch methods. classId and featured are passed through as given, and the
     * first getCourses argument is always null here.
     */
    private void load(String classId, String featured, MutableLiveData<List<CourseModel>> target, Runnable onLoaded) {
        RetrofitClient.getInstance().getApi().getCourses(null, classId, featured).enqueue(new Callback<SliderCourseResponse>() {
            @Override
            public void onResponse(Call<SliderCourseResponse> call, Response<SliderCourseResponse> response) {
                SliderCourseResponse body = response.body();
                // A missing body or data list becomes an empty list, so observers never receive
                // null. An HTTP error also lands here, because Retrofit's body() is null for
                // unsuccessful responses.
                target.setValue(body == null || body.getData() == null ? new ArrayList<>() : body.getData());
                // onLoaded runs only when a response arrives.
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onFailure(Call<SliderCourseResponse> call, Throwable t) {
                Timber.d("getCourses failed: %s", t.getMessage());
                // A failed request also publishes an empty list, but onLoaded is not run on this
                // path.
                target.setValue(new ArrayList<>());
            }
        });
    }

    /** Loads one course (a deep link's) and opens its detail on the screen; onLoaded (may be null) runs after. */
    public void fetchCourseById(Runnable onLoaded, String courseId, Activity activity) {
        // The course id is sent as a single-entry map under the key "id".
        RetrofitClient.getInstance().getApi().getCourseDetails(Collections.singletonMap("id", courseId)).enqueue(new Callback<SliderCourseResponse>() {
            @Override
            public void onResponse(Call<SliderCourseResponse> call, Response<SliderCourseResponse> response) {
                // On both paths the please-wait dialog is dismissed first, and only when the
                // activity is a BaseActivity.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissPleaseWaitDialog();
                }
                SliderCourseResponse body = response.body();
                // An empty data list counts as no course. The body's message is shown when there
                // is a body; otherwise the generic server error is shown.
                if (body == null || body.getData() == null || body.getData().isEmpty()) {
                    Toast.makeText(activity, body != null ? body.getMessage() : activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first course of the list is opened, and the activity is cast to
                // FragmentActivity, so callers must pass one.
                CourseDetailFragment.open((FragmentActivity) activity, body.getData().get(0));
                // Runs only after the detail has opened, never when no course came back or the
                // request failed.
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onFailure(Call<SliderCourseResponse> call, Throwable t) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissPleaseWaitDialog();
                }
                Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The selected course, kept (SELECTED_COURSE_MODEL) for a detail screen opened without extras. */
    public void saveSelectedCourse(CourseModel course) {
        // The in-memory selection is updated too, so it matches the stored JSON.
        setSelectedCourse(course);
        sharedPreferences.edit().putString("SELECTED_COURSE_MODEL", new Gson().toJson(course)).apply();
    }

    /** The kept selected course, or null. */
    public CourseModel getSavedCourse() {
        String json = sharedPreferences.getString("SELECTED_COURSE_MODEL", null);
        // Gson builds a new CourseModel from the JSON on each call, so repeated calls return
        // separate objects.
        return json == null ? null : new Gson().fromJson(json, CourseModel.class);
    }

    /** setLastPurchase under the course screens' names. */
    public void savePurchase(PurchaseModel purchase) {
        setLastPurchase(purchase);
    }

    public void setPurchaseModel(PurchaseModel purchase) {
        setLastPurchase(purchase);
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void setErrorCallback(Runnable errorCallback) {
        this.errorCallback = errorCallback;
    }

    /** The checkout's EMI option: the EMI request form for the item. */
    public void showEmiDetails(Activity activity, String price, int itemType, int itemId) {
        // The click handler is invoked directly with a null view, so the form opens without a tap.
        new EmiClickListener(activity, price, itemType, itemId).onClick(null);
    }

    /** The checkout's coupon row: the coupon sheet for the item. */
    public void emiTemplate(PaymentsBottomSheetBinding binding, Activity activity, int itemType, int itemId) {
        ApplyClickListener.openCouponSheet(activity, itemType, itemId);
    }

    /** Sends the demo request of the number typed in the dialog; an empty number is refused. */
    public void requestDemo(Activity activity, EditText number, Dialog dialog) {
        // The number is trimmed before the empty check, so a number made only of spaces is
        // refused.
        String phone = number.getText().toString().trim();
        if (phone.isEmpty()) {
            number.setError(activity.getString(R.string.enter_your_phone_number));
            return;
        }
        // The user id is read from a new UserSession for this activity, not from this view model's
        // preferences.
        RetrofitClient.getInstance().getApi().requestDemo(new UserSession(activity).getUserId(), phone).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // The API's message is shown whenever there is a body. A missing body, as with an
                // HTTP error, shows the server error string instead.
                Toast.makeText(activity, response.body() != null ? response.body().getMessage() : activity.getString(R.string.server_error), Toast.LENGTH_LONG).show();
                // The dialog closes only on HTTP success, whatever status the body carries;
                // otherwise it stays open.
                if (response.isSuccessful()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
