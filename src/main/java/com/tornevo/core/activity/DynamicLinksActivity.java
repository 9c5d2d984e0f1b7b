/*
 * Works as the launch screen while it resolves a Firebase Dynamic Link from the starting intent.
 * The result or error goes to listeners built with this activity. In the same onCreate it shows
 * the splash layout and starts an FCM token fetch. It also sets up the preference handles and the
 * user session, and when the session holds no FCM token it observes a second fetch through a
 * DispatchingCallback. Last, it asks Play services to install a security provider in the
 * background.
 */
package com.tornevo.core.activity;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import b3.UserSession;

import com.tornevo.core.firebase.MyFirebaseMessagingService;
import com.tornevo.future_ias.R;

import viewmodel.CouponViewModel;
import viewmodels.EmiViewModel;
import viewmodels.HomeViewModel;
import viewmodels.ProfileViewModel;
import viewmodel.TestSeriesViewModel;

import config.AppConfig;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import timber.log.Timber;

import base.BaseActivity;
import base.DeepLinkFailureListener;
import base.DeepLinkSuccessListener;
import base.SecurityProviderListener;

import b3.CollectionUtils;

import com.google.android.gms.security.ProviderInstaller;

public class DynamicLinksActivity extends BaseActivity {

    public UserSession userSession;

    public SharedPreferences preferences;
    public SharedPreferences sharedPreferences;
    /**
     * editor is taken from preferences, so anything written through it goes to that file and not
     * to the IS_DEEP_LINK file held by sharedPreferences.
     */
    public SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        EmiViewModel emiViewModel = new ViewModelProvider(this).get(EmiViewModel.class);
        TestSeriesViewModel testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);

        Timber.d("DynamicLinksActivity ");
        // The success listener is scoped to this activity and is removed when the activity stops,
        // while the failure listener has no scope and can still run afterwards. Both run on the
        // main thread, so neither can fire before onCreate returns and the layout below is set.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DeepLinkSuccessListener(this))
                .addOnFailureListener(new DeepLinkFailureListener(this));
        setContentView(R.layout.activity_splashscreen);
        MyFirebaseMessagingService.fetchFcmToken();

        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.initialize();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ProfileViewModel profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        CouponViewModel discountViewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        this.preferences = CollectionUtils.getPreferences(getApplication());
        this.editor = preferences.edit();
        // The "IS_DEEP_LINK" file is separate from the preferences obtained just above.
        this.sharedPreferences = getSharedPreferences("IS_DEEP_LINK", MODE_PRIVATE);
        this.userSession = new UserSession(this);
        // getUserId must not return null here, or equals throws; "NA" is the value a missing user
        // is compared against.
        if (!this.userSession.getUserId().equals("NA")) {
            userSession.getUserId();
        }
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // getLongVersionCode exists from API 28 on; older devices fall back to the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String.valueOf(pInfo.getLongVersionCode());
            } else {
                String.valueOf(pInfo.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String token = userSession.getFcmToken();
        // A null or empty stored token starts a second fetch, and its observer is bound to this
        // activity's lifecycle.
        if (token == null || token.isEmpty()) {
            MyFirebaseMessagingService.fetchFcmToken()
                    .observe(this, new com.tornevo.core.utils.DispatchingCallback(this));
        }

        try {
            // The listener receives the outcome later; the catch only covers exceptions thrown
            // while starting the install.
            ProviderInstaller.installIfNeededAsync(this, new SecurityProviderListener(this));
        } catch (Exception e) {
            Log.e("SSLFix", "Unknown issue trying to install a new security provider", e);
        }
    }
}
