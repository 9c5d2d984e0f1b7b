package migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adds the tag column: an optional label the caller gives a download.
 */
public class TagMigration extends SchemaMigration {

    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE downloads ADD COLUMN _tag TEXT NULL DEFAULT NULL");
    }
}
