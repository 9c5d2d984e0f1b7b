package migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the downloads table: one row per download with its link and the file it goes to.
 */
public class InitialMigration extends SchemaMigration {

    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS downloads (_id INTEGER PRIMARY KEY NOT NULL, _url TEXT NOT NULL, _file TEXT NOT NULL)");
    }
}
