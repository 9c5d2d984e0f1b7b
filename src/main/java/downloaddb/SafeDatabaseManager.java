package downloaddb;

/**
 * The engine's guarded access to its database manager: callers work on {@link #manager} under
 * {@link #lock}, one at a time.
 */
public class SafeDatabaseManager {

    public final Object lock = new Object();
    public final DatabaseManager manager;

    public SafeDatabaseManager(DatabaseManager manager) {
        this.manager = manager;
    }
}
