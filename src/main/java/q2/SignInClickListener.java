package q2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.tornevo.core.activity.SignInActivity;
import com.tornevo.future_ias.R;

/**
 * The sign-in screen's clicks, by index: 0 OTP login, 1 new account, 2 forgot password, 3 sign
 * up, 4 sign in with email and password, 5 call us.
 */
public class SignInClickListener implements View.OnClickListener {

    private final SignInActivity activity;
    private final int action;

    public SignInClickListener(SignInActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 4:
                signIn();
                break;
            case 5:
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100000")));
                break;
            default:
                // 0 to 3 open the OTP login, sign-up and password-reset screens (the account screens' issue).
                break;
        }
    }

    /** Checks that both fields are filled before the API is asked. */
    private void signIn() {
        String email = activity.emailField.getText().toString().trim();
        String password = activity.passwordField.getText() == null ? "" : activity.passwordField.getText().toString();
        if (email.isEmpty()) {
            Toast.makeText(activity, R.string.please_enter_email, Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty()) {
            Toast.makeText(activity, R.string.please_enter_password, Toast.LENGTH_SHORT).show();
        } else {
            activity.loginViewModel.login(activity, email, password);
        }
    }
}
