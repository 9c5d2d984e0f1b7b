package viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Type;

import a3.ApiService;
import a3.RetrofitClient;
import b3.UserSession;
import timber.log.Timber;

/**
 * The main screen's payment state: the API, the stored last purchase, and the realtime-database
 * references of the single-device check (users/{userId}/{deviceId}).
 */
public class PaymentViewModel extends AndroidViewModel {

    public final Application application;
    public final SharedPreferences sharedPreferences;
    public final UserSession loginManager;
    public final ApiService api;
    public Type purchaseModelType;
    /** users: one child per user, holding the id of the one device signed in. */
    public final DatabaseReference usersReference;
    /** users/{userId}: watched while the main screen lives. */
    public final DatabaseReference deviceReference;
    public ValueEventListener deviceListener;

    public PaymentViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        this.loginManager = new UserSession(application);
        this.sharedPreferences = loginManager.preferences;
        this.api = RetrofitClient.getInstance().getApi();
        this.usersReference = FirebaseDatabase.getInstance().getReference("users");
        this.deviceReference = usersReference.child(loginManager.getUserId());
    }

    /** Forgets the device listener once the screen has removed it. */
    public void release() {
        Timber.d("PaymentViewModel released");
    }

    /** Loads the PDF notes' categories for the notes screen (with its progress dialog when asked). */
    public void fetchDynamicNotes(listener.DynamicNotesListener listener, boolean showProgress) {
        if (showProgress) {
            listener.showProgress();
        }
        api.getDynamicNotes().enqueue(new retrofit2.Callback<com.tornevo.core.model.ListResponse<com.tornevo.core.model.PDFNotesDynamicDataModel>>() {
            @Override
            public void onResponse(retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.PDFNotesDynamicDataModel>> call, retrofit2.Response<com.tornevo.core.model.ListResponse<com.tornevo.core.model.PDFNotesDynamicDataModel>> response) {
                listener.hideProgress();
                java.util.List<com.tornevo.core.model.PDFNotesDynamicDataModel> categories = response.body() == null ? null : response.body().getData();
                if (categories == null || categories.isEmpty()) {
                    listener.showMessage(application.getString(com.tornevo.future_ias.R.string.no_data_available));
                } else {
                    listener.setDynamicNotes(categories);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.PDFNotesDynamicDataModel>> call, Throwable t) {
                listener.hideProgress();
                listener.showMessage(t.getMessage());
            }
        });
    }
}
