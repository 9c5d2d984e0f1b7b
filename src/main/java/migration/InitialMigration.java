package migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the downloads table: one row per download with its link, file, group, progress and status.
 */
public class InitialMigration extends SchemaMigration {

    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS downloads ("
                + "_id INTEGER PRIMARY KEY NOT NULL, "
                + "_namespace TEXT NOT NULL, "
                + "_url TEXT NOT NULL, "
                + "_file TEXT NOT NULL, "
                + "_group INTEGER NOT NULL, "
                + "_priority INTEGER NOT NULL, "
                + "_headers TEXT NOT NULL, "
                + "_written_bytes INTEGER NOT NULL, "
                + "_total_bytes INTEGER NOT NULL, "
                + "_status INTEGER NOT NULL, "
                + "_error INTEGER NOT NULL, "
                + "_network_type INTEGER NOT NULL, "
                + "_created INTEGER NOT NULL)");
    }
}
