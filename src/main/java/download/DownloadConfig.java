package download;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

import dispatch.SessionHandler;
import downloadcore.ContentDownloader;
import downloadcore.LocalServerDownloader;
import downloadcore.LocalStorageResolver;
import downloadcore.LogSink;
import downloaddb.DatabaseManager;

/**
 * The settings of one download engine session, named by its namespace. A null part means the
 * engine's own.
 */
public class DownloadConfig {

    public final Context appContext;
    /** The session's name: its database file, worker thread and registry holder are named after it. */
    public final String namespace;
    /** How many downloads run at once. */
    public final int concurrentLimit;
    public final long progressReportingIntervalMillis;
    public final boolean loggingEnabled;
    /** Fetches http and https links. */
    public final ContentDownloader httpDownloader;
    public final NetworkMode globalNetworkMode;
    public final LogSink logger;
    /** Whether queued downloads start without being asked. */
    public final boolean autoStart;
    public final boolean retryOnNetworkGain;
    /** Fetches links to local files. */
    public final LocalServerDownloader fileServerDownloader;
    public final boolean hashCheckingEnabled;
    /** Whether stored downloads are checked against their files on disk. */
    public final boolean fileExistChecksEnabled;
    public final LocalStorageResolver storageResolver;
    /** Where progress notifications go; null posts none. */
    public final NotificationManager notificationManager;
    public final DatabaseManager databaseManager;
    public final Handler backgroundHandler;
    public final QueueOrder queueOrder;
    /** The address fetched to tell whether the internet is reachable; null trusts the network state. */
    public final String internetCheckUrl;
    public final long activeDownloadsCheckIntervalMillis;
    public final boolean createFileOnEnqueue;
    /** How often a failed download is retried by itself; -1 means never. */
    public final int maxAutoRetryAttempts;
    public final boolean preAllocateFileOnCreation;
    public final SessionHandler sessionHandler;

    public DownloadConfig(Context appContext, String namespace, int concurrentLimit, long progressReportingIntervalMillis,
            boolean loggingEnabled, ContentDownloader httpDownloader, NetworkMode globalNetworkMode, LogSink logger,
            boolean autoStart, boolean retryOnNetworkGain, LocalServerDownloader fileServerDownloader,
            boolean hashCheckingEnabled, boolean fileExistChecksEnabled, LocalStorageResolver storageResolver,
            NotificationManager notificationManager, DatabaseManager databaseManager, Handler backgroundHandler,
            QueueOrder queueOrder, String internetCheckUrl, long activeDownloadsCheckIntervalMillis,
            boolean createFileOnEnqueue, int maxAutoRetryAttempts, boolean preAllocateFileOnCreation,
            SessionHandler sessionHandler) {
        this.appContext = appContext;
        this.namespace = namespace;
        this.concurrentLimit = concurrentLimit;
        this.progressReportingIntervalMillis = progressReportingIntervalMillis;
        this.loggingEnabled = loggingEnabled;
        this.httpDownloader = httpDownloader;
        this.globalNetworkMode = globalNetworkMode;
        this.logger = logger;
        this.autoStart = autoStart;
        this.retryOnNetworkGain = retryOnNetworkGain;
        this.fileServerDownloader = fileServerDownloader;
        this.hashCheckingEnabled = hashCheckingEnabled;
        this.fileExistChecksEnabled = fileExistChecksEnabled;
        this.storageResolver = storageResolver;
        this.notificationManager = notificationManager;
        this.databaseManager = databaseManager;
        this.backgroundHandler = backgroundHandler;
        this.queueOrder = queueOrder;
        this.internetCheckUrl = internetCheckUrl;
        this.activeDownloadsCheckIntervalMillis = activeDownloadsCheckIntervalMillis;
        this.createFileOnEnqueue = createFileOnEnqueue;
        this.maxAutoRetryAttempts = maxAutoRetryAttempts;
        this.preAllocateFileOnCreation = preAllocateFileOnCreation;
        this.sessionHandler = sessionHandler;
    }
}
