/*
 * Runs the sign-up screen. onCreate inflates the layout, looks up every required child view, and
 * stops with the resource name of the first one it cannot find before it builds the binding. After
 * a complete bind it sets the content view, gets the login view model and Firebase auth, builds a
 * non-cancelable wait dialog, and fills a state spinner whose first entry is a "State"
 * placeholder. It then attaches index-tagged click listeners. A Google result comes back through
 * onActivityResult, which exchanges the account's ID token for a Firebase credential and passes
 * the completion to GoogleSignUpListener.
 */
package com.tornevo.core.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import com.google.android.gms.tasks.Task;

import com.tornevo.future_ias.R;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import d3.LoginViewModel;

import config.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import timber.log.Timber;

import base.BaseActivity;
import q2.GoogleSignUpListener;
import q2.PermissionRevokeCallbacks;
import q2.SignUpClickListener;
import q2.StateSpinnerAdapter;

import t2.ActivitySignupBinding;

public class SignUpActivity extends BaseActivity {
    public SignUpActivity thisActivity;
    public FirebaseAuth firebaseAuth;
    public ActivitySignupBinding binding;
    /**
     * Filled in onCreate. Position 0 holds the "State" placeholder and the india_states entries
     * follow, so a real state is always at position 1 or later.
     */
    public ArrayList<String> stateList = new ArrayList<>();
    public ArrayAdapter<String> stateAdapter;
    /**
     * Matches only when the whole input has at least one uppercase letter, at least one of @ # $ %
     * ^ & + ! -, and six or more characters in total. For example, "Abcde!" matches, "abcde!"
     * fails because it has no uppercase letter, and "Ab!" fails because it is only three
     * characters long.
     */
    public static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[A-Z])(?=.*[@#$%^&+!-]).{6,}$");
    public LoginViewModel loginViewModel;
    public ProgressDialog progressDialog;
    public GoogleSignInClient googleSignInClient;
    /**
     * onActivityResult handles a result only when its request code equals this value.
     */
    public int googleSignInRequestCode = 1;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns straight away if there is no current Facebook token. Otherwise it sends an
     * asynchronous DELETE and leaves the response to the shared PermissionRevokeCallbacks
     * instance.
     */
    @Override
    public void revokeFacebookPermissions() {
        if (AccessToken.getCurrentAccessToken() == null) return;
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE,
                PermissionRevokeCallbacks.INSTANCE)
                .executeAsync();
    }
    /**
     * A non-matching request code is passed only to super. resultCode is never checked here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == googleSignInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // The dialog goes up before getResult. Only the ApiException path cancels it here,
                // and on success it stays open.
                progressDialog.show();
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Timber.d(account.toString());
                String idToken = account.getIdToken();
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                // Registering with this activity scopes the completion listener to the activity's
                // lifecycle.
                firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new GoogleSignUpListener(this, account));
            } catch (ApiException e) {
                progressDialog.cancel();
                // Timber puts the status code into the %s placeholder.
                Timber.d("signInResult:failed code=%s", e.getStatusCode());
                Toast.makeText(this, getString(R.string.social_auth_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        if (AppConfig.secureScreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // With ADJUST_PAN the window pans instead of resizing when the keyboard opens, so the
        // focused field stays visible and the layout keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Bind the layout's views by hand; the first required view that is missing aborts with its id
        View root = getLayoutInflater().inflate(R.layout.activity_signup, null, false);
        // Set just before each lookup, so when a lookup returns null and the block is left, it
        // holds that view's id.
        int missingId;
        // Labeled block. Any break bind skips the rest of the binding and lands on the throw after
        // the block, and only the full success path reaches the return.
        bind:
        {
            missingId = R.id.button1;
            Button button1 = AppConfig.findChildViewById(root, R.id.button1);
            if (button1 == null) break bind;
            missingId = R.id.call_us;
            TextView callUs = AppConfig.findChildViewById(root, R.id.call_us);
            if (callUs == null) break bind;
            missingId = R.id.district;
            EditText district = AppConfig.findChildViewById(root, R.id.district);
            if (district == null) break bind;
            missingId = R.id.district_layout;
            LinearLayout districtLayout = AppConfig.findChildViewById(root, R.id.district_layout);
            if (districtLayout == null) break bind;
            missingId = R.id.email;
            EditText email = AppConfig.findChildViewById(root, R.id.email);
            if (email == null) break bind;
            missingId = R.id.fb_button;
            LinearLayout fbButton = AppConfig.findChildViewById(root, R.id.fb_button);
            if (fbButton == null) break bind;
            missingId = R.id.fb_sign_in;
            LoginButton fbSignIn = AppConfig.findChildViewById(root, R.id.fb_sign_in);
            if (fbSignIn == null) break bind;
            missingId = R.id.google_sign_in;
            LinearLayout googleSignIn = AppConfig.findChildViewById(root, R.id.google_sign_in);
            if (googleSignIn == null) break bind;
            missingId = R.id.imageView2;
            ImageView imageView2 = AppConfig.findChildViewById(root, R.id.imageView2);
            if (imageView2 == null) break bind;
            missingId = R.id.login;
            TextView login = AppConfig.findChildViewById(root, R.id.login);
            if (login == null) break bind;
            missingId = R.id.name;
            EditText name = AppConfig.findChildViewById(root, R.id.name);
            if (name == null) break bind;
            missingId = R.id.number;
            EditText number = AppConfig.findChildViewById(root, R.id.number);
            if (number == null) break bind;
            missingId = R.id.or;
            TextView orText = AppConfig.findChildViewById(root, R.id.or);
            if (orText == null) break bind;
            missingId = R.id.password;
            TextInputEditText password = AppConfig.findChildViewById(root, R.id.password);
            if (password == null) break bind;
            missingId = R.id.progressBar;
            ProgressBar progressBar = AppConfig.findChildViewById(root, R.id.progressBar);
            if (progressBar == null) break bind;
            missingId = R.id.state_layout;
            LinearLayout stateLayout = AppConfig.findChildViewById(root, R.id.state_layout);
            if (stateLayout == null) break bind;
            missingId = R.id.state_spinner;
            Spinner stateSpinner = AppConfig.findChildViewById(root, R.id.state_spinner);
            if (stateSpinner == null) break bind;
            missingId = R.id.tc_check_box;
            CheckBox tcCheckBox = AppConfig.findChildViewById(root, R.id.tc_check_box);
            if (tcCheckBox == null) break bind;
            missingId = R.id.terms_conditions;
            TextView termsConditions = AppConfig.findChildViewById(root, R.id.terms_conditions);
            if (termsConditions == null) break bind;
            missingId = R.id.textView;
            TextView textView = AppConfig.findChildViewById(root, R.id.textView);
            if (textView == null) break bind;
            missingId = R.id.textViewLayout;
            LinearLayout textViewLayout = AppConfig.findChildViewById(root, R.id.textViewLayout);
            if (textViewLayout == null) break bind;
            missingId = R.id.tv_header_title_text;
            TextView headerTitle = AppConfig.findChildViewById(root, R.id.tv_header_title_text);
            if (headerTitle == null) break bind;
            missingId = R.id.username;
            EditText username = AppConfig.findChildViewById(root, R.id.username);
            if (username == null) break bind;
            missingId = R.id.username_layout;
            LinearLayout usernameLayout = AppConfig.findChildViewById(root, R.id.username_layout);
            if (usernameLayout == null) break bind;

            // The root is cast to RelativeLayout, so if the layout's top-level view is anything
            // else a ClassCastException is thrown.
            binding = new ActivitySignupBinding((RelativeLayout) root, button1, callUs, district, districtLayout, email,
                    fbButton, fbSignIn, googleSignIn, imageView2, login, name, number, orText, password, progressBar,
                    stateLayout, stateSpinner, tcCheckBox, termsConditions, textView, textViewLayout, headerTitle,
                    username, usernameLayout);
            // The content view is set only after every lookup has succeeded, so a failed bind
            // throws before anything appears on screen.
            setContentView(binding.getRoot());
            loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
            firebaseAuth = FirebaseAuth.getInstance();
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);

            // The placeholder is added before the resource array so that it always takes position
            // 0.
            stateList.add("State");
            stateList.addAll(Arrays.asList(getResources().getStringArray(R.array.india_states)));
            // The same list and the spinner_item layout are used both for the closed spinner and
            // for its drop-down rows.
            stateAdapter = new StateSpinnerAdapter(this, thisActivity, R.layout.spinner_item, stateList);
            stateAdapter.setDropDownViewResource(R.layout.spinner_item);
            binding.stateSpinner.setAdapter(stateAdapter);
            // The indexes 0 to 4 given to SignUpClickListener choose each view's action, so they
            // must stay distinct and match the listener's handling.
            binding.signUpButton.setOnClickListener(new SignUpClickListener(this, 0));
            binding.loginText.setOnClickListener(new SignUpClickListener(this, 1));
            binding.termsConditionsText.setOnClickListener(new SignUpClickListener(this, 2));
            binding.googleSignInLayout.setOnClickListener(new SignUpClickListener(this, 3));
            binding.facebookButtonLayout.setOnClickListener(new SignUpClickListener(this, 4));
            // The call-us view is hidden, and onCreate does not show it again.
            binding.callUsText.setVisibility(View.GONE);
            // Returning here skips the throw below, which runs only when a lookup failed.
            return;
        }
        // getResourceName gives the full package:type/entry name, so the message names the exact
        // view that was not found.
        String resourceName = root.getResources().getResourceName(missingId);
        // Throwing makes onCreate fail, so the activity never shows a partly bound screen.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
