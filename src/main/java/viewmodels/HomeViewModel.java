package viewmodels;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import a3.ApiService;
import a3.RetrofitClient;

import b3.CollectionUtils;
import b3.UserSession;

/**
 * The home data a deep-linked start needs: the API, the session and the app's preferences,
 * set up by initialize.
 */
public class HomeViewModel extends AndroidViewModel {

    public ApiService api;
    public UserSession userSession;
    public SharedPreferences preferences;

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize() {
        api = RetrofitClient.getInstance().getApi();
        userSession = new UserSession(getApplication());
        preferences = CollectionUtils.getPreferences(getApplication());
    }
}
