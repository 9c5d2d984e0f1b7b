package download;

/**
 * The app's download engine as Appx publishes it in {@code Appx.downloadManager}. Its session is
 * {@link dispatch.DownloadSession}; queueing and listing downloads are added with the downloads job.
 */
public interface DownloadClient {
}
