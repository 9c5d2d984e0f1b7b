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
}
