package migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adds the status column: the state each download is tagged with (download.Status).
 */
public class TagMigration extends SchemaMigration {

    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE downloads ADD COLUMN _status INTEGER NOT NULL DEFAULT 0");
    }
}
