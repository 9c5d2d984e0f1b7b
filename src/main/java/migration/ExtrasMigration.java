package migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adds the extras column: the caller's own values for a download, as a JSON object.
 */
public class ExtrasMigration extends SchemaMigration {

    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE downloads ADD COLUMN _extras TEXT NOT NULL DEFAULT '{}'");
    }
}
