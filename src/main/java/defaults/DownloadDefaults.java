/*
 * Holds the download engine's default objects as static constants that are shared by every caller;
 * the class cannot be instantiated.
 */
package defaults;

import download.NetworkMode;
import download.QueueOrder;
import downloadcore.DownloadLogger;
import downloadcore.LocalServerDownloader;
import downloadcore.LogSink;

/**
 * The download engine's defaults. The default logger starts off, tagged "fetch2".
 */
public final class DownloadDefaults {

    public static final NetworkMode defaultNetworkMode = NetworkMode.ALL;
    public static final LogSink defaultLogger = new DownloadLogger(false, "fetch2");
    /**
     * One downloader instance is created at class load and shared by all who use this default.
     */
    public static final LocalServerDownloader defaultFileServerDownloader = new LocalServerDownloader();
    public static final QueueOrder defaultQueueOrder = QueueOrder.ASC;

    private DownloadDefaults() {
    }
}
