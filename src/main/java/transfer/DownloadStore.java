package transfer;

import downloaddb.SafeDatabaseManager;

/**
 * The engine's stored downloads, read and written through the guarded database manager.
 */
public class DownloadStore {

    public final SafeDatabaseManager databaseManager;
    /** The group a download goes in when its caller names none. */
    public final int defaultGroup;

    public DownloadStore(SafeDatabaseManager databaseManager, int defaultGroup) {
        this.databaseManager = databaseManager;
        this.defaultGroup = defaultGroup;
    }
}
