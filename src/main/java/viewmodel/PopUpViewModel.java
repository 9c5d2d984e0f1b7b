/*
 * Holds what the pop-up flow needs for the signed-in user: the API service, a session for the
 * user's details, and a LiveData list of pop-ups that PopUpsCallback fills.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tornevo.core.model.PopUpModel;

import java.util.List;

import a3.ApiService;
import a3.RetrofitClient;
import b3.UserSession;

/**
 * The pop-ups (offers, renewals) the API has for the signed-in user.
 */
public class PopUpViewModel extends AndroidViewModel {

    public final Application application;
    public final ApiService api;
    public final UserSession loginManager;
    /**
     * Has no value until a pop-ups answer arrives, so observers receive nothing before then.
     */
    public final MutableLiveData<List<PopUpModel>> popUps = new MutableLiveData<>();

    public PopUpViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        this.api = RetrofitClient.getInstance().getApi();
        this.loginManager = new UserSession(application);
    }
}
