package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import a3.ApiService;
import a3.RetrofitClient;
import b3.UserSession;

/**
 * The EMI request screen's view model: the signed-in user and the API.
 */
public class EmiViewModel extends AndroidViewModel {

    public final UserSession loginManager;
    public final ApiService api;

    public EmiViewModel(@NonNull Application application) {
        super(application);
        loginManager = new UserSession(application);
        api = RetrofitClient.getInstance().getApi();
    }
}
