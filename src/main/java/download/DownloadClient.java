package download;

/**
 * The app's download engine as Appx publishes it in {@code Appx.downloadManager}. Its session is
 * {@link dispatch.DownloadSession}; queueing and listing downloads are added with the downloads job.
 */
public interface DownloadClient {

    /** Queues the link to be fetched into the file (replacing an earlier download of that file); returns its id. */
    int enqueue(String url, String file);

    /** The download going to the file, as stored now, or null. */
    DownloadItem getDownload(String file);

    void addListener(DownloadListener listener);

    void removeListener(DownloadListener listener);
}
