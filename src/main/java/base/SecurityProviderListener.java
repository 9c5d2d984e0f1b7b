/*
 * Play services calls one of the two methods once the provider update ends. Both only write a log
 * line naming the activity's simple class name.
 */
package base;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;

import timber.log.Timber;

/**
 * Logs the outcome of updating the device's security provider through Play services.
 */
public class SecurityProviderListener implements ProviderInstaller.ProviderInstallListener {

    private final Activity activity;

    public SecurityProviderListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProviderInstalled() {
        Timber.d("security provider installed for %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        // The error code is logged as it is; the recovery intent is not used here.
        Timber.w("security provider not installed for %s: error %s", activity.getClass().getSimpleName(), errorCode);
    }
}
