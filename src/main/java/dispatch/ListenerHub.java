package dispatch;

import android.os.Handler;

import grouping.GroupInfoSource;
import transfer.DownloadStore;

/**
 * Hands the engine's download events of one namespace to its listeners, on {@link #uiHandler}, with
 * the group details from {@link #groupInfoSource}.
 */
public class ListenerHub {

    public final String namespace;
    public final GroupInfoSource groupInfoSource;
    public final DownloadStore downloadStore;
    public final Handler uiHandler;

    public ListenerHub(String namespace, GroupInfoSource groupInfoSource, DownloadStore downloadStore, Handler uiHandler) {
        this.namespace = namespace;
        this.groupInfoSource = groupInfoSource;
        this.downloadStore = downloadStore;
        this.uiHandler = uiHandler;
    }

    private final java.util.Set<download.DownloadListener> listeners = new java.util.concurrent.CopyOnWriteArraySet<>();

    public void addListener(download.DownloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(download.DownloadListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners, on the main thread, that the download changed. */
    public void post(download.DownloadItem download) {
        uiHandler.post(() -> {
            for (download.DownloadListener listener : listeners) {
                listener.onChanged(download);
            }
        });
    }
}
