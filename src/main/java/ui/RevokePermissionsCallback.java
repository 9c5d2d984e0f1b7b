package ui;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import timber.log.Timber;

/**
 * Logs the answer to revoking the app's Facebook permissions.
 */
public class RevokePermissionsCallback implements GraphRequest.Callback {

    public static final RevokePermissionsCallback INSTANCE = new RevokePermissionsCallback();

    @Override
    public void onCompleted(GraphResponse response) {
        Timber.d("Facebook permissions revoked: %s", response);
    }
}
