package q2;

import com.facebook.GraphRequest;

import ui.RevokePermissionsCallback;

/**
 * The WebView live class's name for the callback of a Facebook revoke: RevokePermissionsCallback.
 */
public class RevokePermissionCallback {

    public static final GraphRequest.Callback INSTANCE = RevokePermissionsCallback.INSTANCE;
}
