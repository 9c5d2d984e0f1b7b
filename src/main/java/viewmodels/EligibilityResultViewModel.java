package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import a3.ApiService;
import a3.RetrofitClient;
import b3.UserSession;

/**
 * The eligibility result screen's view model: the application, the signed-in user and the API.
 */
public class EligibilityResultViewModel extends AndroidViewModel {

    public final Application application;
    public final UserSession userSession;
    public final ApiService api;

    public EligibilityResultViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        userSession = new UserSession(application);
        api = RetrofitClient.getInstance().getApi();
    }
}
