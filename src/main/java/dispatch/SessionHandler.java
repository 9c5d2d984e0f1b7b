package dispatch;

import coordination.DownloadCoordinator;
import download.DownloadConfig;
import downloadcore.WorkerHandler;
import downloaddb.SafeDatabaseManager;
import provider.NetworkStateProvider;
import transfer.DownloadStore;

/**
 * Carries out one session's download work on its worker, with the parts the registry gives it.
 */
public class SessionHandler {

    public final DownloadConfig config;
    public final WorkerHandler workerHandler;
    public final SafeDatabaseManager databaseManager;
    public final DownloadStore downloadStore;
    public final DownloadCoordinator coordinator;
    public final ListenerHub listenerHub;
    public final NetworkStateProvider networkStateProvider;

    public SessionHandler(DownloadConfig config, WorkerHandler workerHandler, SafeDatabaseManager databaseManager,
            DownloadStore downloadStore, DownloadCoordinator coordinator, ListenerHub listenerHub,
            NetworkStateProvider networkStateProvider) {
        this.config = config;
        this.workerHandler = workerHandler;
        this.databaseManager = databaseManager;
        this.downloadStore = downloadStore;
        this.coordinator = coordinator;
        this.listenerHub = listenerHub;
        this.networkStateProvider = networkStateProvider;
    }

    /**
     * Stores the download as queued (replacing an earlier one of the same file) and hands it to the
     * coordinator, which fetches it when a transfer thread is free. Its id is made from link and file.
     */
    public int enqueue(String url, String file) {
        int id = (url + file).hashCode();
        downloadStore.saveQueued(id, url, file);
        listenerHub.post(downloadStore.get(id));
        coordinator.execute(config.concurrentLimit, () -> run(id));
        return id;
    }

    /**
     * Fetches a stored download with the downloader for its link (http and https, or local files),
     * keeping its progress in the database (at most once per reporting interval) and its final
     * status: completed, or failed with the HTTP code (-1 when the transfer broke off).
     */
    public void run(int id) {
        download.DownloadItem queued = downloadStore.get(id);
        if (queued == null) {
            return;
        }
        downloadcore.ContentDownloader downloader = queued.url.startsWith("http:") || queued.url.startsWith("https:")
                ? config.httpDownloader : config.fileServerDownloader;
        downloadStore.update(id, 0, -1, download.Status.DOWNLOADING, 0);
        listenerHub.post(downloadStore.get(id));
        long[] reported = {0, -1, System.currentTimeMillis()};
        try {
            downloader.download(queued.url, new java.io.File(queued.file), (written, total) -> {
                reported[0] = written;
                reported[1] = total;
                if (System.currentTimeMillis() - reported[2] >= config.progressReportingIntervalMillis) {
                    reported[2] = System.currentTimeMillis();
                    downloadStore.update(id, written, total, download.Status.DOWNLOADING, 0);
                    listenerHub.post(downloadStore.get(id));
                }
            });
            downloadStore.update(id, reported[0], reported[1] < 0 ? reported[0] : reported[1], download.Status.COMPLETED, 0);
            config.logger.d("Downloaded " + queued.url + " to " + queued.file);
        } catch (java.io.IOException e) {
            int error = e instanceof download.UrlConnectionDownloader.HttpException ? ((download.UrlConnectionDownloader.HttpException) e).code : -1;
            downloadStore.update(id, reported[0], reported[1], download.Status.FAILED, error);
            config.logger.d("Download of " + queued.url + " failed: " + e);
        }
        listenerHub.post(downloadStore.get(id));
    }
}
