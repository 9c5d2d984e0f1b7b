package migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adds the error column: what a failed download carries besides its status (the HTTP code, or -1
 * when the transfer broke off; 0 for none).
 */
public class ExtrasMigration extends SchemaMigration {

    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE downloads ADD COLUMN _error INTEGER NOT NULL DEFAULT 0");
    }
}
