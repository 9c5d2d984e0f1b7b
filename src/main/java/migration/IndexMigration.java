package migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Indexes the downloads table: one download per file, and lookups by group and by status.
 */
public class IndexMigration extends SchemaMigration {

    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_downloads__file ON downloads (_file)");
        database.execSQL("CREATE INDEX IF NOT EXISTS index_downloads__group__status ON downloads (_group, _status)");
    }
}
