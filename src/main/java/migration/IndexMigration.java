package migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Indexes the downloads table by file: one download per file, found by its file.
 */
public class IndexMigration extends SchemaMigration {

    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_downloads__file ON downloads (_file)");
    }
}
