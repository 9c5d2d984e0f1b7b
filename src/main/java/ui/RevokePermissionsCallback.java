package ui;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import timber.log.Timber;

/**
 * Logs the answer to revoking the app's Facebook permissions, then logs out of Facebook.
 */
public class RevokePermissionsCallback implements GraphRequest.Callback {

    public static final RevokePermissionsCallback INSTANCE = new RevokePermissionsCallback();

    @Override
    public void onCompleted(GraphResponse response) {
        Timber.d("Facebook permissions revoked: %s", response);
        LoginManager.getInstance().logOut();
    }
}
