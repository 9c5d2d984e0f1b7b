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

    /** Stores a queued download (id, namespace, link and file), replacing any earlier one of that file. */
    public void saveQueued(int id, String namespace, String url, String file) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("_id", id);
        values.put("_namespace", namespace);
        values.put("_url", url);
        values.put("_file", file);
        values.put("_group", defaultGroup);
        values.put("_priority", 0);
        values.put("_headers", "{}");
        values.put("_written_bytes", 0);
        values.put("_total_bytes", -1);
        values.put("_status", download.Status.QUEUED.value);
        values.put("_error", 0);
        values.put("_network_type", 0);
        values.put("_created", System.currentTimeMillis());
        synchronized (databaseManager.lock) {
            databaseManager.manager.helper.getWritableDatabase().insertWithOnConflict("downloads", null, values,
                    android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Records a download's progress and status (and its error, 0 for none). */
    public void update(int id, long writtenBytes, long totalBytes, download.Status status, int error) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("_written_bytes", writtenBytes);
        values.put("_total_bytes", totalBytes);
        values.put("_status", status.value);
        values.put("_error", error);
        synchronized (databaseManager.lock) {
            databaseManager.manager.helper.getWritableDatabase().update("downloads", values, "_id = ?",
                    new String[] {String.valueOf(id)});
        }
    }

    /** The download with the id, or null. */
    public download.DownloadItem get(int id) {
        return find("_id = ?", String.valueOf(id));
    }

    /** The download going to the file, or null. */
    public download.DownloadItem getByFile(String file) {
        return find("_file = ?", file);
    }

    private download.DownloadItem find(String selection, String argument) {
        synchronized (databaseManager.lock) {
            try (android.database.Cursor cursor = databaseManager.manager.helper.getReadableDatabase().query("downloads",
                    new String[] {"_id", "_url", "_file", "_written_bytes", "_total_bytes", "_status", "_error"},
                    selection, new String[] {argument}, null, null, null)) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                return new download.DownloadItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                        cursor.getLong(4), download.Status.of(cursor.getInt(5)), cursor.getInt(6));
            }
        }
    }
}
