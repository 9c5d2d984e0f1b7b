/*
 * Signs the user in through the API by email and password, a Google account or an emailed one-time
 * code. Every route shows the screen's progress bar and enqueues the same SignInCallback. On a
 * usable answer, the callback stores the returned user through saveUser, then has the activity's
 * SplashViewModel load the categories with the activity as listener. The callback dismisses the
 * activity's progressDialog on every outcome, so that dialog must exist before any sign-in starts.
 */
package d3;

import android.app.Application;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import a3.ApiService;
import a3.RetrofitClient;

import b3.CollectionUtils;
import b3.UserSession;

import com.tornevo.core.activity.SignInActivity;
import com.tornevo.core.model.OTPSignInResponse;
import com.tornevo.core.model.SignInModel;
import com.tornevo.future_ias.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The sign-in screen's view model: signs the user in with the API (email and password, or a
 * Google account), keeps the user in the session, then loads the categories for the screen's
 * routing.
 */
public class LoginViewModel extends AndroidViewModel {

    public final ApiService api;
    public final UserSession userSession;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getInstance().getApi();
        userSession = new UserSession(application);
    }

    public void login(SignInActivity activity, String email, String password) {
        activity.progressBar.setVisibility(View.VISIBLE);
        // The device id goes with every sign-in request, on each of the three routes.
        api.login(email, password, CollectionUtils.getDeviceId(activity)).enqueue(new SignInCallback(activity));
    }

    public void googleLogin(SignInActivity activity, String email, String name) {
        activity.progressBar.setVisibility(View.VISIBLE);
        api.googleLogin(email, name, CollectionUtils.getDeviceId(activity)).enqueue(new SignInCallback(activity));
    }

    /** Keeps the signed-in user in the session. */
    public void saveUser(SignInModel user) {
        userSession.setUserId(user.getId());
        userSession.setName(user.getName());
        userSession.setEmail(user.getEmail());
        userSession.setPhone(user.getPhone());
        // A missing category is stored as "-1" rather than null.
        userSession.setAppCategory(user.getAppCategory() == null ? "-1" : user.getAppCategory());
    }

    /** The answer to a sign-in: the user is kept and the categories loaded, or the server's reason shown. */
    private class SignInCallback implements Callback<OTPSignInResponse> {

        private final SignInActivity activity;

        SignInCallback(SignInActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<OTPSignInResponse> call, Response<OTPSignInResponse> response) {
            activity.progressBar.setVisibility(View.GONE);
            // Both indicators are cleared before the body is read, so they close whatever the
            // outcome.
            activity.progressDialog.dismiss();
            OTPSignInResponse body = response.body();
            // A non-2xx HTTP answer or an empty body shows the generic no-response message.
            if (!response.isSuccessful() || body == null) {
                Toast.makeText(activity, R.string.no_response_from_server_try_again_later, Toast.LENGTH_SHORT).show();
            } else if (!Integer.valueOf(200).equals(body.getStatus()) || body.getData() == null) {
                Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                saveUser(body.getData());
                // Scoped to the activity, this returns the activity's SplashViewModel, creating it
                // if needed. The categories then reach the activity as its CategoriesListener.
                new ViewModelProvider(activity).get(SplashViewModel.class).setCategoriesListener(activity);
            }
        }

        @Override
        public void onFailure(Call<OTPSignInResponse> call, Throwable t) {
            // A network or conversion failure is logged and shown as the server not responding.
            Timber.e(t, "sign-in failed");
            activity.progressBar.setVisibility(View.GONE);
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.server_not_responding, Toast.LENGTH_SHORT).show();
        }
    }

    /** Signs in with the one-time code that was sent to the email. */
    public void otpLogin(SignInActivity activity, String email, String otp) {
        activity.progressBar.setVisibility(View.VISIBLE);
        api.otpLogin(email, otp, CollectionUtils.getDeviceId(activity)).enqueue(new SignInCallback(activity));
    }
}
