package downloaddb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dispatch.SessionSettings;
import downloadcore.LocalStorageResolver;
import downloadcore.LogSink;
import migration.SchemaMigration;

/**
 * The SQLite database of one engine session, in the file "namespace.db". Its version is the number
 * of schema steps; a new database runs them all, an older one the steps it lacks. It is opened, and
 * so created or brought up to date, when the manager is built.
 */
public class DatabaseManager {

    public final Context context;
    public final String namespace;
    public final LogSink logger;
    public final SchemaMigration[] migrations;
    public final SessionSettings settings;
    public final boolean fileExistChecksEnabled;
    public final LocalStorageResolver storageResolver;
    public final SQLiteOpenHelper helper;

    public DatabaseManager(Context context, String namespace, LogSink logger, SchemaMigration[] migrations,
            SessionSettings settings, boolean fileExistChecksEnabled, LocalStorageResolver storageResolver) {
        this.context = context;
        this.namespace = namespace;
        this.logger = logger;
        this.migrations = migrations;
        this.settings = settings;
        this.fileExistChecksEnabled = fileExistChecksEnabled;
        this.storageResolver = storageResolver;
        this.helper = new SQLiteOpenHelper(context, namespace + ".db", null, migrations.length) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                migrate(database, 0, migrations.length);
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                migrate(database, oldVersion, newVersion);
            }
        };
        helper.getWritableDatabase();
    }

    private void migrate(SQLiteDatabase database, int fromVersion, int toVersion) {
        for (int version = fromVersion; version < toVersion; version++) {
            migrations[version].migrate(database);
        }
        logger.d(namespace + ".db schema " + fromVersion + " -> " + toVersion);
    }
}
