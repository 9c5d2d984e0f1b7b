package q2;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

/**
 * The answer to revoking the app's Facebook permissions: then log out of Facebook.
 */
public class PermissionRevokeCallbacks implements GraphRequest.Callback {

    public static final PermissionRevokeCallbacks INSTANCE = new PermissionRevokeCallbacks();

    @Override
    public void onCompleted(GraphResponse response) {
        LoginManager.getInstance().logOut();
    }
}
