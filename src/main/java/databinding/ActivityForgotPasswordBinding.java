/*
 * Holds the views of the password-reset screen. One panel takes the email and sends an OTP, and a
 * second panel takes the OTP and verifies it. All views are passed in already found and are kept
 * in final fields. getRoot returns the root ConstraintLayout typed as a plain View.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the password-reset screen's layout (activity_forgot_password): the email panel
 * and the OTP panel.
 */
public class ActivityForgotPasswordBinding {

    public final ConstraintLayout rootView;
    /**
     * The email panel, holding forgotPassEmail and sendOtp.
     */
    public final LinearLayout checkEmailLayout;
    public final TextView forgotPassBack;
    public final LinearLayout forgotPassBackLayout;
    public final EditText forgotPassEmail;
    public final ImageView forgotPassImage;
    public final EditText forgotPassOtp;
    public final TextView forgotPassTitle;
    /**
     * The OTP panel, holding forgotPassOtp, otpMessage and verifyOtp.
     */
    public final LinearLayout otpLayout;
    public final TextView otpMessage;
    public final Button sendOtp;
    public final TextView headerTitle;
    public final Button verifyOtp;

    /**
     * Arguments are stored as given; nothing here finds views or checks for null.
     */
    public ActivityForgotPasswordBinding(ConstraintLayout rootView, LinearLayout checkEmailLayout, TextView forgotPassBack,
            LinearLayout forgotPassBackLayout, EditText forgotPassEmail, ImageView forgotPassImage, EditText forgotPassOtp,
            TextView forgotPassTitle, LinearLayout otpLayout, TextView otpMessage, Button sendOtp, TextView headerTitle,
            Button verifyOtp) {
        this.rootView = rootView;
        this.checkEmailLayout = checkEmailLayout;
        this.forgotPassBack = forgotPassBack;
        this.forgotPassBackLayout = forgotPassBackLayout;
        this.forgotPassEmail = forgotPassEmail;
        this.forgotPassImage = forgotPassImage;
        this.forgotPassOtp = forgotPassOtp;
        this.forgotPassTitle = forgotPassTitle;
        this.otpLayout = otpLayout;
        this.otpMessage = otpMessage;
        this.sendOtp = sendOtp;
        this.headerTitle = headerTitle;
        this.verifyOtp = verifyOtp;
    }

    public View getRoot() {
        return rootView;
    }
}
