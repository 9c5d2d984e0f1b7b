package shared;

import com.facebook.GraphRequest;

import ui.RevokePermissionsCallback;

/**
 * The YouTube live class's name for the callback of a Facebook revoke: RevokePermissionsCallback.
 */
public class GraphCallback {

    public static final GraphRequest.Callback INSTANCE = RevokePermissionsCallback.INSTANCE;
}
