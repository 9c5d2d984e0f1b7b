package downloadcore;

import android.util.Log;

/**
 * The engine's log sink: writes to logcat under {@link #tag} while {@link #enabled}.
 */
public class DownloadLogger implements LogSink {

    public boolean enabled;
    public String tag;

    public DownloadLogger(boolean enabled, String tag) {
        this.enabled = enabled;
        this.tag = tag;
    }

    @Override
    public void d(String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
