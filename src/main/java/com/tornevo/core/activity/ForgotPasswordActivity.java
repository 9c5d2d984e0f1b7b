/*
 * Builds the forgot-password screen by inflating its layout, looking up each required child view
 * by id into an ActivityForgotPasswordBinding, and wiring the send, back and verify controls to
 * ForgotPasswordClickListener instances told apart by an integer code. The screen has two panels,
 * the email panel checkEmailLayout and the OTP panel otpLayout. The three helper methods drive one
 * blocking progress dialog and switch between the panels. showProgress opens the shared
 * ProgressDialog; showError dismisses it, shows a toast and returns to the email panel;
 * showOtpMessage dismisses it, shows the server message and moves to the OTP panel. All three use
 * fields set in onCreate, so they must run only after it completes.
 */
package com.tornevo.core.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tornevo.future_ias.R;

import config.AppConfig;

import base.BaseActivity;
import base.ForgotPasswordClickListener;

import databinding.ActivityForgotPasswordBinding;

import listeners.ForgotPasswordListener;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordListener {
    public ActivityForgotPasswordBinding binding;
    public ProgressDialog progressDialog;
    public String savedEmail, savedOtp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set on the window before any content is added, so every view shown here
        // is covered whenever AppConfig.secureScreen is true.
        if (AppConfig.secureScreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root; setContentView attaches it further down, and only after every lookup has
        // succeeded.
        View root = getLayoutInflater().inflate(R.layout.activity_forgot_password, null, false);
        // Each required child view is looked up in turn; the first missing one is reported below.
        int missingId = R.id.checkEmailLayout;
        LinearLayout checkEmailLayout = AppConfig.findChildViewById(root, R.id.checkEmailLayout);
        if (checkEmailLayout != null) {
            missingId = R.id.forgot_pass_back;
            TextView forgotPassBack = AppConfig.findChildViewById(root, R.id.forgot_pass_back);
            if (forgotPassBack != null) {
                missingId = R.id.forgot_pass_back_Layout;
                LinearLayout forgotPassBackLayout = AppConfig.findChildViewById(root, R.id.forgot_pass_back_Layout);
                if (forgotPassBackLayout != null) {
                    missingId = R.id.forgot_pass_email;
                    EditText forgotPassEmail = AppConfig.findChildViewById(root, R.id.forgot_pass_email);
                    if (forgotPassEmail != null) {
                        missingId = R.id.forgot_pass_image;
                        ImageView forgotPassImage = AppConfig.findChildViewById(root, R.id.forgot_pass_image);
                        if (forgotPassImage != null) {
                            missingId = R.id.forgot_pass_otp;
                            EditText forgotPassOtp = AppConfig.findChildViewById(root, R.id.forgot_pass_otp);
                            if (forgotPassOtp != null) {
                                missingId = R.id.forgot_pass_title;
                                TextView forgotPassTitle = AppConfig.findChildViewById(root, R.id.forgot_pass_title);
                                if (forgotPassTitle != null) {
                                    missingId = R.id.otpLayout;
                                    LinearLayout otpLayout = AppConfig.findChildViewById(root, R.id.otpLayout);
                                    if (otpLayout != null) {
                                        missingId = R.id.otp_message;
                                        TextView otpMessage = AppConfig.findChildViewById(root, R.id.otp_message);
                                        if (otpMessage != null) {
                                            missingId = R.id.send_otp;
                                            Button sendOtp = AppConfig.findChildViewById(root, R.id.send_otp);
                                            if (sendOtp != null) {
                                                missingId = R.id.tv_header_title_text;
                                                TextView headerTitle = AppConfig.findChildViewById(root, R.id.tv_header_title_text);
                                                if (headerTitle != null) {
                                                    missingId = R.id.verify_otp;
                                                    Button verifyOtp = AppConfig.findChildViewById(root, R.id.verify_otp);
                                                    if (verifyOtp != null) {
                                                        // The cast requires the layout's root element to be
                                                        // a ConstraintLayout; any other root type throws
                                                        // ClassCastException here instead of the
                                                        // missing-view exception.
                                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                        binding = new ActivityForgotPasswordBinding(rootLayout, checkEmailLayout, forgotPassBack,
                                                                forgotPassBackLayout, forgotPassEmail, forgotPassImage, forgotPassOtp,
                                                                forgotPassTitle, otpLayout, otpMessage, sendOtp, headerTitle, verifyOtp);
                                                        setContentView(rootLayout);
                                                        // Created once per activity and reused by
                                                        // showProgress, showError and showOtpMessage, which
                                                        // only set its text and show or dismiss it.
                                                        progressDialog = new ProgressDialog(this);
                                                        // The integer passed with each listener tells the
                                                        // shared listener class which control fired: 0 for
                                                        // sendOtp, 1 for forgotPassBack and 2 for verifyOtp.
                                                        binding.sendOtp.setOnClickListener(new ForgotPasswordClickListener(this, 0));
                                                        binding.forgotPassBack.setOnClickListener(new ForgotPasswordClickListener(this, 1));
                                                        binding.verifyOtp.setOnClickListener(new ForgotPasswordClickListener(this, 2));
                                                        // Returning here is the only way out of onCreate
                                                        // that does not reach the throw below.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds the id tried last, so if
        // otpLayout is absent the message names otpLayout's resource name, not one of the views
        // found before it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Non-cancelable, so the back key cannot close the dialog; it stays up until showError or
     * showOtpMessage dismisses it. The title is read again from resources on every call.
     */
    public final void showProgress(String message) {
        progressDialog.setTitle(this.getResources().getString(R.string.please_wait_));
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void showError(String message) {
        // Dismissal is skipped while the activity is finishing, but the toast and the panel switch
        // below still run.
        if (!this.isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Restores the email panel and hides the OTP panel, the reverse of what showOtpMessage
        // does.
        binding.checkEmailLayout.setVisibility(View.VISIBLE);
        binding.otpLayout.setVisibility(View.GONE);
    }

    public void showOtpMessage(String message) {
        if (!this.isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
        // Unlike showError, no toast is shown; the message stays on screen in otpMessage, and the
        // email panel remains hidden until a later showError brings it back.
        binding.otpMessage.setText(message);
        binding.otpMessage.setVisibility(View.VISIBLE);
        binding.checkEmailLayout.setVisibility(View.GONE);
        binding.otpLayout.setVisibility(View.VISIBLE);
    }
}
