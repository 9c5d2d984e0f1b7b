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
}
