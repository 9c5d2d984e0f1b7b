package download;

/**
 * Hears the engine's downloads change (queued, progress, done or failed), on the main thread.
 */
public interface DownloadListener {

    void onChanged(DownloadItem download);
}
