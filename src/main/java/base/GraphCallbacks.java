package base;

import com.facebook.GraphRequest;

import ui.RevokePermissionsCallback;

/**
 * The HLS live class's name for the callback of a Facebook revoke: RevokePermissionsCallback.
 */
public class GraphCallbacks {

    public static final GraphRequest.Callback INSTANCE = RevokePermissionsCallback.INSTANCE;
}
