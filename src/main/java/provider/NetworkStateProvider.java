package provider;

import android.content.Context;

/**
 * Tells the engine about the device's network, checking {@link #internetCheckUrl} when one is set.
 */
public class NetworkStateProvider {

    public final Context context;
    public final String internetCheckUrl;

    public NetworkStateProvider(Context context, String internetCheckUrl) {
        this.context = context;
        this.internetCheckUrl = internetCheckUrl;
    }
}
