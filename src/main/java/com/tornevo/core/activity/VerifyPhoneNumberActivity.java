/*
 * Shows a screen for entering a code: onCreate reads the Email extra, opens a UserSession and
 * looks up the code input, verify button and skip text. The back area and the verify button get
 * VerifyPhoneClickListener with codes 0 and 1, while the skip text calls navigateToMain directly.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.future_ias.R;

import config.AppConfig;

import base.BaseActivity;
import ui.VerifyPhoneClickListener;

import b3.UserSession;

import viewmodel.VerificationViewModel;

public class VerifyPhoneNumberActivity extends BaseActivity {
    /**
     * Public fields, filled in onCreate; they stay null until onCreate has run.
     */
    public EditText otpInput;
    public Button verifyOtpButton;
    public TextView skipView;
    public UserSession userSession;
    public String email;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only when AppConfig.secureScreen is on, so this window's content is kept out of
        // screenshots and screen recording.
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_verify_phone_number);
        VerificationViewModel viewModel = new ViewModelProvider(this).get(VerificationViewModel.class);
        // Null when the launching intent carried no Email extra.
        email = getIntent().getStringExtra("Email");
        userSession = new UserSession(this);

        verifyOtpButton = findViewById(R.id.verify_otp);
        skipView = findViewById(R.id.skip);
        otpInput = findViewById(R.id.otp);

        findViewById(R.id.verify_pass_back_Layout).setOnClickListener(new VerifyPhoneClickListener(this, 0));

        verifyOtpButton.setOnClickListener(new VerifyPhoneClickListener(this, 1));

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToMain();
            }
        });
    }

    /**
     * Starts MainActivity with Login set to true and finishes this screen, so pressing back from
     * MainActivity does not return to verification.
     */
    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Login", true);
        startActivity(intent);
        finish();
    }
}
