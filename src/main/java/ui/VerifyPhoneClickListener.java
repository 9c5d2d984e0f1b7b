/*
 * Routes the phone-verification screen's buttons by action number. Action 0 closes the screen, and
 * any other value reads the OTP field and passes it to the VerificationViewModel.
 */
package ui;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.activity.VerifyPhoneNumberActivity;
import com.tornevo.future_ias.R;

import viewmodel.VerificationViewModel;

/**
 * The phone-verification screen's clicks, by index: 0 back, 1 verify the typed OTP.
 */
public class VerifyPhoneClickListener implements View.OnClickListener {

    private final VerifyPhoneNumberActivity activity;
    private final int action;

    public VerifyPhoneClickListener(VerifyPhoneNumberActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Every action other than 0 falls through to verification, not only 1.
        if (action == 0) {
            activity.finish();
            return;
        }
        String otp = activity.otpInput.getText().toString().trim();
        // The field is trimmed first, so an OTP of only spaces counts as empty and shows the toast
        // instead of being verified.
        if (otp.isEmpty()) {
            Toast.makeText(activity, R.string.please_enter_otp, Toast.LENGTH_SHORT).show();
        } else {
            // A ViewModelProvider keyed on the activity returns the same VerificationViewModel
            // across taps while the activity lives.
            new ViewModelProvider(activity).get(VerificationViewModel.class).verifyPhone(activity, activity.email, otp);
        }
    }
}
