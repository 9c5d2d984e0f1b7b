/*
 * Finishes a Google sign-up once Firebase Auth reports on the credential. On failure the progress
 * dialog is cancelled and a toast shown. On success the API's googleSignUp is sent the account's
 * email, display name and device id, and its asynchronous reply decides the rest. A 200 status
 * with user data saves the user through the login view model and opens the category choice as a
 * fresh task. The progress dialog is dismissed on every reply, and anything short of success shows
 * a toast.
 */
package q2;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import b3.CollectionUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.tornevo.core.activity.PreferenceCategoryActivity;
import com.tornevo.core.activity.SignUpActivity;
import com.tornevo.core.model.OTPSignInResponse;
import com.tornevo.future_ias.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The end of a Google sign-up: once Firebase Auth has taken the account's credential, the API
 * registers the account's user, who is kept in the session and goes on to choose categories.
 */
public class GoogleSignUpListener implements OnCompleteListener<AuthResult> {

    private final SignUpActivity activity;
    private final GoogleSignInAccount account;

    public GoogleSignUpListener(SignUpActivity activity, GoogleSignInAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        // The return keeps the API call from running when Firebase did not accept the credential.
        if (!task.isSuccessful()) {
            activity.progressDialog.cancel();
            Toast.makeText(activity, R.string.social_auth_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.loginViewModel.api.googleSignUp(account.getEmail(), account.getDisplayName(), CollectionUtils.getDeviceId(activity))
                .enqueue(new Callback<OTPSignInResponse>() {
                    @Override
                    public void onResponse(Call<OTPSignInResponse> call, Response<OTPSignInResponse> response) {
                        activity.progressDialog.dismiss();
                        OTPSignInResponse body = response.body();
                        // Three cases fail here: no body, which shows the stock resource text; a
                        // status other than 200; or a 200 with no data, where the last two show
                        // the server's own message. Calling equals on a boxed 200 also treats a
                        // null status as failure instead of throwing.
                        if (body == null || !Integer.valueOf(200).equals(body.getStatus()) || body.getData() == null) {
                            Toast.makeText(activity, body == null ? activity.getString(R.string.no_response_from_server_try_again_later) : body.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        activity.loginViewModel.saveUser(body.getData());
                        Intent intent = new Intent(activity, PreferenceCategoryActivity.class);
                        // CLEAR_TASK with NEW_TASK drops the sign-up screens from the back stack,
                        // so Back from the category choice cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFailure(Call<OTPSignInResponse> call, Throwable t) {
                        activity.progressDialog.dismiss();
                        Toast.makeText(activity, R.string.server_not_responding, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
