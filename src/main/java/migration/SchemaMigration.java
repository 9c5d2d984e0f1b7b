package migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * One step of the download database's schema. The database manager runs its steps in order:
 * step i takes the database from version i to version i + 1.
 */
public abstract class SchemaMigration {

    public abstract void migrate(SQLiteDatabase database);
}
