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
}
