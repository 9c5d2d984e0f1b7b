package d3;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import a3.ApiService;
import a3.RetrofitClient;

import b3.CollectionUtils;
import b3.UserSession;

import com.tornevo.core.model.AppCategoryResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import y2.CategoriesListener;

/**
 * The launcher's view model, also used by sign-in, the category choice and the QR scanner: the
 * API, the session, the app's preferences and the loading of the exam categories.
 */
public class SplashViewModel extends AndroidViewModel {

    public final ApiService api;
    public final UserSession userSession;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public SplashViewModel(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getInstance().getApi();
        userSession = new UserSession(application);
        preferences = CollectionUtils.getPreferences(application);
        editor = preferences.edit();
    }

    /** Loads the API's exam categories and hands them to the listener (an empty list when none came). */
    public void setCategoriesListener(CategoriesListener listener) {
        api.getAppCategories().enqueue(new Callback<AppCategoryResponseModel>() {
            @Override
            public void onResponse(Call<AppCategoryResponseModel> call, Response<AppCategoryResponseModel> response) {
                AppCategoryResponseModel body = response.body();
                listener.onCategoriesLoaded(response.isSuccessful() && body != null && body.getData() != null
                        ? body.getData() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<AppCategoryResponseModel> call, Throwable t) {
                Timber.e(t, "categories not loaded");
                listener.onCategoriesLoaded(new ArrayList<>());
            }
        });
    }
}
