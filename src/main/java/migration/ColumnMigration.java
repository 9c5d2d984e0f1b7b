package migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adds one column of a download's progress: 0 the bytes written, 1 the total bytes.
 */
public class ColumnMigration extends SchemaMigration {

    private static final String[] COLUMNS = {"_written_bytes", "_total_bytes"};

    public final int column;

    public ColumnMigration(int column) {
        this.column = column;
    }

    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE downloads ADD COLUMN " + COLUMNS[column] + " INTEGER NOT NULL DEFAULT 0");
    }
}
