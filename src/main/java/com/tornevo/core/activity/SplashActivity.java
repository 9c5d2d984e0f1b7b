/*
 * Routes the app at launch through a chain of asynchronous checks. onCreate starts checkVersion,
 * which either ends at CheckActivity or falls through to checkConfiguration. That step sends
 * signed-out users to sign-in and blocked users to CheckActivity. Otherwise it passes this
 * activity to the view model as its CategoriesListener, and onCategoriesLoaded picks the final
 * screen. A failed network call at either step is logged and treated as a pass, so a launch
 * without a connection still moves on.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import b3.CollectionUtils;
import b3.UserSession;

import base.BaseActivity;

import com.tornevo.core.model.AppCategoryDataModel;
import com.tornevo.core.model.ConfigurationResponseModel;
import com.tornevo.core.model.VersionData;
import com.tornevo.future_ias.R;

import d3.SplashViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import y2.CategoriesListener;

/**
 * The launcher. It asks the API whether this version may run (maintenance, version) and whether
 * the user is blocked, and opens CheckActivity when it may not; otherwise it opens sign-in when
 * nobody is signed in, the category choice when the saved categories are missing or not in the
 * API's list, else the main screen.
 */
public class SplashActivity extends BaseActivity implements CategoriesListener {

    public SplashViewModel viewModel;
    public UserSession userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        userSession = viewModel.userSession;
        checkVersion();
    }

    /** The version gate: maintenance closes the app, a version the API no longer accepts asks for the update. */
    public void checkVersion() {
        viewModel.api.checkVersion(getVersionCode(), userSession.getUserId(), CollectionUtils.getDeviceId(this))
                .enqueue(new Callback<VersionData>() {
                    @Override
                    public void onResponse(Call<VersionData> call, Response<VersionData> response) {
                        VersionData version = response.body();
                        // Maintenance is tested first, so a reply with maintenance "1" never
                        // reaches the update branch. Both branches need a 2xx reply with a body.
                        if (response.isSuccessful() && version != null && "1".equals(version.getMaintenance())) {
                            // The last argument becomes CheckActivity's type extra: maintenance
                            // and blocked pass 0, and the update case passes 1.
                            openCheck(R.string.maintenance_title, R.string.maintenance_message, 0);
                        } else if (response.isSuccessful() && version != null && "0".equals(version.getVersionmatch())) {
                            openCheck(R.string.update_title, R.string.update_message, 1);
                        } else {
                            // Anything else falls through to the user check: an error reply, a
                            // missing body, or values other than "1" and "0" in those fields.
                            checkConfiguration();
                        }
                    }

                    @Override
                    public void onFailure(Call<VersionData> call, Throwable t) {
                        Timber.e(t, "version check failed");
                        checkConfiguration();
                    }
                });
    }

    /** Routes a signed-in user unless the API says the user is blocked. */
    public void checkConfiguration() {
        // A user id of "-1" goes straight to sign-in, without the configuration call.
        if (userSession.getUserId().equals("-1")) {
            open(SignInActivity.class);
            return;
        }
        viewModel.api.getConfiguration(userSession.getUserId()).enqueue(new Callback<ConfigurationResponseModel>() {
            @Override
            public void onResponse(Call<ConfigurationResponseModel> call, Response<ConfigurationResponseModel> response) {
                ConfigurationResponseModel body = response.body();
                // Only an explicit blocked flag stops the user; a null body or configuration lets
                // the launch continue.
                if (body != null && body.getConfigurationModel() != null && body.getConfigurationModel().isUserBlocked()) {
                    openCheck(R.string.blocked_title, R.string.blocked_message, 0);
                } else {
                    // This activity becomes the CategoriesListener whose onCategoriesLoaded below
                    // chooses between the main screen and the category choice.
                    viewModel.setCategoriesListener(SplashActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ConfigurationResponseModel> call, Throwable t) {
                Timber.e(t, "configuration check failed");
                viewModel.setCategoriesListener(SplashActivity.this);
            }
        });
    }

    @Override
    public void onCategoriesLoaded(List<AppCategoryDataModel> categories) {
        // A true result from isCategorySelected opens MainActivity; a false one opens
        // PreferenceCategoryActivity.
        open(CollectionUtils.isCategorySelected(userSession.getAppCategory(), categories)
                ? MainActivity.class : PreferenceCategoryActivity.class);
    }

    public String getVersionCode() {
        try {
            // getLongVersionCode requires API level 28 or higher. The code is sent as a decimal
            // string, so version code 42 becomes "42".
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            // If the app cannot find its own package, "0" is sent as the version.
            return "0";
        }
    }

    public void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the next screen
        // leaves the app instead of returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void openCheck(int title, int message, int type) {
        Intent intent = new Intent(this, CheckActivity.class);
        intent.putExtra("title", getString(title));
        intent.putExtra("message", getString(message));
        intent.putExtra("type", type);
        // No task flags are set, unlike open, but finish still removes the splash from the back
        // stack.
        startActivity(intent);
        finish();
    }
}
