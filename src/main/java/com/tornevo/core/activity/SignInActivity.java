/*
 * Runs the sign-in screen. onCreate looks up the views, builds a non-cancelable wait dialog, gets
 * the login view model, Firebase auth and a user session, and gives clickable views listeners
 * tagged with an index. A Google sign-in result comes back through onActivityResult, which turns
 * the account's ID token into a Firebase credential and passes the completion to
 * GoogleSignInListener along with this activity and the account. When categories load,
 * onCategoriesLoaded sends the user to the main screen or to category selection, and either way
 * clears the task. onActivityResult reads progressDialog and firebaseAuth, so onCreate must have
 * run before it.
 */
package com.tornevo.core.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import b3.CollectionUtils;

import b3.UserSession;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import com.google.android.gms.tasks.Task;

import com.tornevo.core.firebase.MyFirebaseMessagingService;
import com.tornevo.core.model.AppCategoryDataModel;
import com.tornevo.future_ias.R;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import d3.LoginViewModel;
import d3.SplashViewModel;

import config.AppConfig;

import com.facebook.GraphResponse;

import java.util.List;

import timber.log.Timber;

import base.BaseActivity;
import q2.GoogleSignInListener;
import q2.SignInClickListener;

import y2.CategoriesListener;

/**
 * Implements CategoriesListener so that a category load reports back through onCategoriesLoaded.
 */
public class SignInActivity extends BaseActivity implements CategoriesListener{
    public SignInActivity thisActivity;
    /**
     * onActivityResult compares against this code, so a Google sign-in intent is handled only if
     * it was started with the same value.
     */
    public int googleSignInRequestCode = 1;
    public static final int DEFAULT_VALUE = 0;
    public LoginViewModel loginViewModel;
    public EditText emailField;
    /**
     * Set from the "otp" boolean extra in onCreate and false when that extra is absent.
     */
    public boolean fromOtp;
    public TextInputEditText passwordField;
    public View contentView;
    public FirebaseAuth firebaseAuth;
    public UserSession sessionManager;
    public ProgressBar progressBar;
    /**
     * Built in onCreate. It is shown before the Firebase sign-in and cancelled here only when the
     * Google API call fails.
     */
    public ProgressDialog progressDialog;
    public GoogleSignInClient googleSignInClient;
    public LinearLayout callUsLayout;
    public TextView otpLoginView;

    /**
     * The Graph request runs asynchronously, so this method returns before permissions are removed
     * or logout takes place.
     */
    @Override
    public void revokeFacebookPermissions() {
        // Nothing is sent when there is no current access token.
        if (com.facebook.AccessToken.getCurrentAccessToken() == null) return;
        // Sends a DELETE to "/me/permissions/" and logs out of Facebook once the response arrives.
        new com.facebook.GraphRequest(com.facebook.AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new com.facebook.GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // The callback does not look at the response, so logout happens whether the DELETE
                // succeeded or returned an error.
                LoginManager.getInstance().logOut();
            }
        }).executeAsync();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK makes PreferenceCategoryActivity the only activity in
     * a fresh task, so Back cannot return to sign-in.
     */
    public void openPreferenceCategory() {
        final Intent intent = new Intent(SignInActivity.this, PreferenceCategoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Picks one of three targets. A list that CollectionUtils.isEmpty reports as empty goes to
     * preferences, and so does a saved session category that isCategorySelected does not find in
     * the list. Otherwise MainActivity starts. For example, if the list is loaded and the saved
     * category is in it, MainActivity opens.
     */
    @Override
    public void onCategoriesLoaded(List<AppCategoryDataModel> categories) {
        try {
            if (!CollectionUtils.isEmpty(categories)) {
                if (!CollectionUtils.isCategorySelected(sessionManager.getAppCategory(), categories)) openPreferenceCategory();
                else {
                    // Uses the same clear-task flags as openPreferenceCategory, so MainActivity
                    // also becomes the root of a new task.
                    final Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else openPreferenceCategory();
        } catch (Exception e) {
            // If any exception is thrown while checking the session or the list, the user still
            // moves on to the preference screen.
            e.printStackTrace();
            openPreferenceCategory();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode, so failures are detected only when
        // getResult throws ApiException.
        if (requestCode == googleSignInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // The dialog goes up before getResult so it covers the Firebase call. Only the
                // catch cancels it, and on success this method leaves it showing.
                progressDialog.show();
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Timber.d(account.toString());
                String idToken = account.getIdToken();
                // Only the Google ID token is used to build the Firebase credential, so the
                // access-token argument is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                // Passing this activity ties the listener to the activity's lifecycle, so Firebase
                // drops it if the activity stops before sign-in completes.
                firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new GoogleSignInListener(this, account));
            } catch (ApiException e) {
                progressDialog.cancel();
                Timber.d("signInResult:failed code=" + e.getStatusCode());
                Toast.makeText(this, getString(R.string.sign_in_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When AppConfig.secureScreen is set, FLAG_SECURE keeps this window out of
        // screenshots and screen recordings.
        if (AppConfig.secureScreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_sign_in);
        thisActivity = this;
        final LinearLayout socialsLayout = findViewById(R.id.socialsLayout);
        callUsLayout = findViewById(R.id.callUsLayout);
        final ImageView instagramIcon = findViewById(R.id.instagram);
        final ImageView facebookIcon = findViewById(R.id.facebook);
        final ImageView youtubeIcon = findViewById(R.id.youtube);
        final ImageView telegramIcon = findViewById(R.id.telegram);
        final ImageView telephoneIcon = findViewById(R.id.telephone);
        final ImageView twitterIcon = findViewById(R.id.twitter);
        final ImageView whatsappIcon = findViewById(R.id.whatsapp);
        final ImageView webIcon = findViewById(R.id.web);
        final ImageView linkedinIcon = findViewById(R.id.linkedin);
        final ImageView socialEmailIcon = findViewById(R.id.socialEmail);
        final TextView followUsText = findViewById(R.id.follow_us_text);
        otpLoginView = findViewById(R.id.otp_login);
        final RelativeLayout otpLoginLayout = findViewById(R.id.otp_login_layout);

        final SplashViewModel splashViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        final TextView orText = findViewById(R.id.or);
        final LinearLayout googleSignInLayout = findViewById(R.id.google_sign_in);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Read once at creation. Later changes to the intent do not update it.
        fromOtp = getIntent().getBooleanExtra("otp", false);
        firebaseAuth = FirebaseAuth.getInstance();
        sessionManager = new UserSession(this);
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        contentView = findViewById(android.R.id.content);
        progressBar = findViewById(R.id.progressBar);
        // The call-us row starts hidden, and nothing in onCreate shows it again.
        callUsLayout.setVisibility(View.GONE);
        // Each SignInClickListener gets an index from 0 to 6 that selects its action, so the
        // indexes must stay distinct and match the listener.
        otpLoginView.setOnClickListener(new SignInClickListener(this, 0));
        // The new-account view is made visible explicitly before its listener is attached.
        findViewById(R.id.newAccount).setVisibility(View.VISIBLE);
        findViewById(R.id.newAccount).setOnClickListener(new SignInClickListener(this, 1));
        findViewById(R.id.textViewLayout).setOnClickListener(new SignInClickListener(this, 2));
        findViewById(R.id.sign_up).setOnClickListener(new SignInClickListener(this, 3));
        findViewById(R.id.button1).setOnClickListener(new SignInClickListener(this, 4));
        findViewById(R.id.call_us).setOnClickListener(new SignInClickListener(this, 5));
        googleSignInLayout.setOnClickListener(new SignInClickListener(this, 6));
        // Reads the shared UserSession instance rather than sessionManager. A token fetch starts
        // only when the stored FCM token counts as blank.
        if(CollectionUtils.isBlank(UserSession.getInstance().getFcmToken())) {
            MyFirebaseMessagingService.fetchFcmToken();
        }
    }
}
