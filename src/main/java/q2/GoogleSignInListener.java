package q2;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.tornevo.core.activity.SignInActivity;
import com.tornevo.future_ias.R;

/**
 * The end of a Google sign-in on the sign-in screen: once Firebase Auth has taken the account's
 * credential, the API signs in the account's user.
 */
public class GoogleSignInListener implements OnCompleteListener<AuthResult> {

    private final SignInActivity activity;
    private final GoogleSignInAccount account;

    public GoogleSignInListener(SignInActivity activity, GoogleSignInAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        if (task.isSuccessful()) {
            activity.loginViewModel.googleLogin(activity, account.getEmail(), account.getDisplayName());
        } else {
            activity.progressDialog.cancel();
            Toast.makeText(activity, R.string.social_auth_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
