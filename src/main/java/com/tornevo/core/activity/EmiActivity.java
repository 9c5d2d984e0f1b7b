/*
 * Collects a name, email and phone number and sends an EMI request for the item id passed in the
 * "itemId" extra. The button handler checks the fields in order and stops with a toast at the
 * first failure. When all checks pass, it calls the view model's api with the login manager's user
 * id and enqueues the call. The reply goes to an EmiResultListener built with the view model and
 * this activity as the EmiView.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.future_ias.R;

import viewmodels.EmiResultListener;
import viewmodels.EmiViewModel;

import base.BaseActivity;

import callbacks.EmiView;

import config.AppConfig;

import timber.log.Timber;

public class EmiActivity extends BaseActivity implements EmiView {

    public EmiViewModel viewModel;
    public String itemId;

    public Button emiButton;

    public EditText nameEditText, emailEditText, phoneEditText;

    /**
     * Back closes this activity without calling super, and the up arrow in onOptionsItemSelected
     * is routed here too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi);

        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(findViewById(R.id.maintoolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else {
            Log.e("TOOLBAR", "NULL");
        }

        nameEditText = findViewById(R.id.userName);
        emailEditText = findViewById(R.id.userEmail);
        phoneEditText = findViewById(R.id.userPhone);

        emiButton = findViewById(R.id.emi_button);

        viewModel = new ViewModelProvider(this).get(EmiViewModel.class);

        // getStringExtra returns null when the extra is absent, and the request then carries that
        // null as the item id.
        itemId = getIntent().getStringExtra("itemId");

        emiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: name, email, phone presence, then phone length. For
                // example, a filled name and email with phone "98765" passes the presence check
                // and is stopped at the length check with the same phone message.
                if(nameEditText.getText().toString() == null || nameEditText.getText().toString().equals("")) {
                    Toast.makeText(EmiActivity.this, R.string.please_enter_full_name, Toast.LENGTH_SHORT).show();
                    return;
                }

                if(emailEditText.getText().toString() == null || emailEditText.getText().toString().equals("")) {
                    Toast.makeText(EmiActivity.this, R.string.please_enter_complete_email_id, Toast.LENGTH_SHORT).show();
                    return;
                }

                if(phoneEditText.getText().toString() == null || phoneEditText.getText().toString().equals("")) {
                    Toast.makeText(EmiActivity.this, R.string.please_enter_your_phone_number_to_continue, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The value from EditTextUtils.textLength must equal 10. Any other value shows the same message as an
                // empty phone field.
                if(com.tornevo.core.utils.EditTextUtils.textLength(phoneEditText) != 10) {
                    Toast.makeText(EmiActivity.this, R.string.please_enter_your_phone_number_to_continue, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Values are read only after every check has passed, so the request is never sent
                // with an empty field.
                EmiActivity activity = EmiActivity.this;
                EmiViewModel emiViewModel = activity.viewModel;
                String id = activity.itemId;
                String email = activity.emailEditText.getText().toString();
                String phone = phoneEditText.getText().toString();
                String name = nameEditText.getText().toString();
                Timber.d(emiViewModel.loginManager.getUserId() + " " + id + " 1 " + phone);
                // The arguments go in this order: user id, item id, "1", email, phone, name; the
                // listener reports back to this activity through EmiView.
                emiViewModel.api.requestEmi(emiViewModel.loginManager.getUserId(), id, "1", email, phone, name)
                        .enqueue(new EmiResultListener(emiViewModel, activity));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
