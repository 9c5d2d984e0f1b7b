/*
 * Serves the download client interface by forwarding each call. Enqueueing goes to the session
 * handler, which returns the id built from link plus file, so enqueueing the same pair again
 * replaces the earlier entry under the same id. Lookups read the session handler's store by file
 * path. Listener registration goes to the hub passed in here.
 */
package dispatch;

import android.os.Handler;

import download.DownloadClient;
import download.DownloadConfig;
import downloadcore.LogSink;
import downloadcore.WorkerHandler;
import downloaddb.SafeDatabaseManager;

/**
 * One session of the download engine: the client Appx keeps in {@code Appx.downloadManager}.
 */
public class DownloadSession implements DownloadClient {

    public final String namespace;
    public final DownloadConfig config;
    public final WorkerHandler workerHandler;
    public final Handler uiHandler;
    public final SessionHandler sessionHandler;
    public final LogSink logger;
    public final ListenerHub listenerHub;
    public final SafeDatabaseManager databaseManager;

    /**
     * Only stores the parts it is given; it starts no work and opens nothing.
     */
    public DownloadSession(String namespace, DownloadConfig config, WorkerHandler workerHandler, Handler uiHandler,
            SessionHandler sessionHandler, LogSink logger, ListenerHub listenerHub, SafeDatabaseManager databaseManager) {
        this.namespace = namespace;
        this.config = config;
        this.workerHandler = workerHandler;
        this.uiHandler = uiHandler;
        this.sessionHandler = sessionHandler;
        this.logger = logger;
        this.listenerHub = listenerHub;
        this.databaseManager = databaseManager;
    }

    @Override
    public int enqueue(String url, String file) {
        // Returns at once with the id; the transfer itself runs later when the coordinator has a
        // free thread.
        return sessionHandler.enqueue(url, file);
    }

    @Override
    public download.DownloadItem getDownload(String file) {
        return sessionHandler.downloadStore.getByFile(file);
    }

    @Override
    public void addListener(download.DownloadListener listener) {
        // Listeners get changes only through the hub given to this session, which posts them on
        // its main-thread handler.
        listenerHub.addListener(listener);
    }

    @Override
    public void removeListener(download.DownloadListener listener) {
        listenerHub.removeListener(listener);
    }
}
