package transfer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import download.DownloadItem;
import download.Status;
import downloaddb.SafeDatabaseManager;

/**
 * The engine's stored downloads, read and written through the guarded database manager.
 */
public class DownloadStore {

    public final SafeDatabaseManager databaseManager;

    /** The engine keeps its downloads in one group, so the default group Appx gives is not stored. */
    public DownloadStore(SafeDatabaseManager databaseManager, int defaultGroup) {
        this.databaseManager = databaseManager;
    }

    /** Stores a queued download (id, link and file), replacing any earlier one of that file. */
    public void saveQueued(int id, String url, String file) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_url", url);
        values.put("_file", file);
        values.put("_written_bytes", 0);
        values.put("_total_bytes", -1);
        values.put("_status", Status.QUEUED.value);
        values.put("_error", 0);
        synchronized (databaseManager.lock) {
            databaseManager.manager.helper.getWritableDatabase().insertWithOnConflict("downloads", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Records a download's progress and status (and its error, 0 for none). */
    public void update(int id, long writtenBytes, long totalBytes, Status status, int error) {
        ContentValues values = new ContentValues();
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
    public DownloadItem get(int id) {
        return find("_id = ?", String.valueOf(id));
    }

    /** The download going to the file, or null. */
    public DownloadItem getByFile(String file) {
        return find("_file = ?", file);
    }

    private DownloadItem find(String selection, String argument) {
        synchronized (databaseManager.lock) {
            try (Cursor cursor = databaseManager.manager.helper.getReadableDatabase().query("downloads",
                    new String[] {"_id", "_url", "_file", "_written_bytes", "_total_bytes", "_status", "_error"},
                    selection, new String[] {argument}, null, null, null)) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                return new DownloadItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                        cursor.getLong(4), Status.of(cursor.getInt(5)), cursor.getInt(6));
            }
        }
    }
}
