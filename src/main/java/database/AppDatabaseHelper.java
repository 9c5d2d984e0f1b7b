/*
 * Opens the app's SQLite database and keeps queued downloads in one table, keyed by the pair of id
 * and download link. saveDownload writes a NewDownloadModel as one row and overwrites any row with
 * the same pair. getDownloads reads every row back in insertion order. COLUMNS must keep the order
 * that getDownloads reads by index. The first get of a writable or readable database creates the
 * file and runs onCreate.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tornevo.core.model.NewDownloadModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own SQLite database. Its table new_downloads holds the queued video downloads.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "future_ias.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_DOWNLOADS = "new_downloads";

    /**
     * The order matters: getDownloads reads cursor columns by position, so index 0 is id and index
     * 9 is download_key.
     */
    private static final String[] COLUMNS = {"id", "name", "image_link", "download_link", "saved_path", "type",
            "encryption", "save_flag", "expiration", "download_key"};

    public AppDatabaseHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key lets one id appear once per download link; saving the same id with a
        // new link adds a second row.
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOADS + " (id TEXT NOT NULL, name TEXT, image_link TEXT, "
                + "download_link TEXT NOT NULL, saved_path TEXT, type TEXT, encryption TEXT, save_flag TEXT, "
                + "expiration TEXT, download_key TEXT, PRIMARY KEY (id, download_link))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Only the pair (id, download_link) identifies a row, so a repeat save of that pair replaces
     * every other column of the old row.
     */
    public void saveDownload(NewDownloadModel download) {
        ContentValues values = new ContentValues();
        values.put("id", download.getId());
        values.put("name", download.getName());
        values.put("image_link", download.getImageLink());
        values.put("download_link", download.getDownloadLink());
        values.put("saved_path", download.getSavedPath());
        values.put("type", download.getType());
        values.put("encryption", download.getEncryption());
        values.put("save_flag", download.getSaveFlag());
        values.put("expiration", download.getExpiration());
        values.put("download_key", download.getKey());
        // With CONFLICT_REPLACE the old row is deleted and a new one inserted, so it gets a new
        // rowid and usually moves to the end of the order that getDownloads uses.
        getWritableDatabase().insertWithOnConflict(TABLE_DOWNLOADS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns an empty list when the table has no rows; a SQL NULL column comes back as a null
     * String in the model.
     */
    public List<NewDownloadModel> getDownloads() {
        List<NewDownloadModel> downloads = new ArrayList<>();
        // Sorting by rowid gives insertion order, and try-with-resources closes the cursor even if
        // building a model throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE_DOWNLOADS, COLUMNS, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // The constructor takes the first nine columns in COLUMNS order; download_key is
                // not among its arguments and is set separately below.
                NewDownloadModel download = new NewDownloadModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8));
                download.setKey(cursor.getString(9));
                downloads.add(download);
            }
        }
        return downloads;
    }
}
