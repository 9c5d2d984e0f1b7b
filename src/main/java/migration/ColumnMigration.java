package migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adds one whole-number column to the downloads table: 0 the automatic retries made so far,
 * 1 the caller's own identifier for the download.
 */
public class ColumnMigration extends SchemaMigration {

    private static final String[] COLUMNS = {"_auto_retry_attempts", "_identifier"};

    public final int column;

    public ColumnMigration(int column) {
        this.column = column;
    }

    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE downloads ADD COLUMN " + COLUMNS[column] + " INTEGER NOT NULL DEFAULT 0");
    }
}
