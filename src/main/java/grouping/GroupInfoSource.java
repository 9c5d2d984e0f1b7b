package grouping;

import transfer.DownloadStore;

/**
 * Gives the state of a group of downloads of one namespace, read from its store.
 */
public class GroupInfoSource {

    public final String namespace;
    public final DownloadStore downloadStore;

    public GroupInfoSource(String namespace, DownloadStore downloadStore) {
        this.namespace = namespace;
        this.downloadStore = downloadStore;
    }
}
