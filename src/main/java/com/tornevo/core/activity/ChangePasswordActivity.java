/*
 * Builds the change-password screen: it inflates a layout, checks each required child view in a
 * fixed order, and wraps them in a ChangePasswordBinding. It then reads the user's email and an
 * otp from the launching intent and gives both buttons a shared ButtonClickListener, told apart by
 * an int. If any view is absent, onCreate throws instead of showing the screen. showServerError
 * closes the progress dialog while the activity is still active and always shows a "no response
 * from server" toast.
 */
package com.tornevo.core.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tornevo.future_ias.R;

import java.util.regex.Pattern;

import base.BaseActivity;
import base.ButtonClickListener;

import config.AppConfig;

import databinding.ChangePasswordBinding;

import listeners.ChangePasswordView;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    public static final int DEFAULT_VALUE = 0;
    public ChangePasswordBinding binding;
    public String userEmail;
    public String otp;
    public ProgressDialog progressDialog;
    /**
     * Requires at least one uppercase letter, at least one of the symbols @ # $ % ^ & + ! - (the
     * trailing dash is literal), and six or more characters overall. For example "Abcde@" matches,
     * while "abcdef@" fails for lack of an uppercase letter and "Abc@" fails on length.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[A-Z])(?=.*[@#$%^&+!-]).{6,}$");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and is applied
        // only when AppConfig.secureScreen is set.
        if (AppConfig.secureScreen)
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Inflated with no parent and not attached, so the returned view is the layout root itself
        // and can be passed straight to setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_change_password, null, false);
        // missingId is set to each view's id before that view is looked up. If a lookup fails, the
        // exception below names that view.
        int missingId = R.id.change_password;
        Button changePassword = AppConfig.findChildViewById(view, R.id.change_password);
        if (changePassword != null) {
            missingId = R.id.reset_pass_back;
            TextView resetPassBack = AppConfig.findChildViewById(view, R.id.reset_pass_back);
            if (resetPassBack != null) {
                missingId = R.id.reset_pass_confirm_pass;
                EditText resetPassConfirmPass = AppConfig.findChildViewById(view, R.id.reset_pass_confirm_pass);
                if (resetPassConfirmPass != null) {
                    missingId = R.id.reset_pass_image;
                    ImageView resetPassImage = AppConfig.findChildViewById(view, R.id.reset_pass_image);
                    if (resetPassImage != null) {
                        missingId = R.id.reset_pass_new_pass;
                        EditText resetPassNewPass = AppConfig.findChildViewById(view, R.id.reset_pass_new_pass);
                        if (resetPassNewPass != null) {
                            missingId = R.id.reset_pass_title;
                            TextView resetPassTitle = AppConfig.findChildViewById(view, R.id.reset_pass_title);
                            if (resetPassTitle != null) {
                                missingId = R.id.tv_header_title_text;
                                TextView tvHeaderTitleText = AppConfig.findChildViewById(view, R.id.tv_header_title_text);
                                if (tvHeaderTitleText != null) {
                                    // The cast assumes the layout's root element is a
                                    // ConstraintLayout; any other root type would throw a
                                    // ClassCastException here.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new ChangePasswordBinding(root, changePassword, resetPassBack, resetPassConfirmPass,
                                            resetPassImage, resetPassNewPass, resetPassTitle, tvHeaderTitleText);
                                    setContentView(root);

                                    // getStringExtra returns null when the extra was not supplied,
                                    // so both userEmail and otp may be null after this.
                                    userEmail = getIntent().getStringExtra("userEmail");
                                    otp = getIntent().getStringExtra("otp");

                                    // Both buttons share the ButtonClickListener class with this
                                    // activity, and the int tells them apart: 0 for the
                                    // change-password button, 1 for the back text.
                                    binding.changePassword.setOnClickListener(new ButtonClickListener(this, 0));
                                    binding.resetPassBack.setOnClickListener(new ButtonClickListener(this, 1));
                                    // Returning here skips the throw below, so the throw is
                                    // reached only when one of the lookups above came back null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void showServerError() {
        // The dialog is dismissed only if the activity is not finishing and the dialog exists and
        // is showing, but the toast below is shown in every case.
        if (!isFinishing())
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

        Toast.makeText(this, getResources().getString(R.string.no_response_from_server_try_again_later), Toast.LENGTH_SHORT).show();
    }
}
