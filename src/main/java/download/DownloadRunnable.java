package download;

import android.app.Activity;

import com.tornevo.core.model.VideoDownloadQuality;

import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

/**
 * Runs off the main thread: checks a record's video link for download (reachable, and its size)
 * and logs what it found for that quality.
 */
public class DownloadRunnable implements Runnable {

    private final String url;
    private final VideoDownloadQuality quality;

    /** The activity is the caller's; the check doesn't need it. */
    public DownloadRunnable(Activity activity, String url, VideoDownloadQuality quality) {
        this.url = url;
        this.quality = quality;
    }

    @Override
    public void run() {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            Timber.d("%s: no link to check (%s)", quality, url);
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            Timber.d("%s link %s: HTTP %d, %d bytes", quality, url, code, connection.getContentLengthLong());
        } catch (Exception e) {
            Timber.d("%s link %s can't be checked: %s", quality, url, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
