package bootstrap;

/**
 * The startup hook Appx.onCreate runs after the context is kept; it has nothing to do.
 */
public final class StartupTask {

    private StartupTask() {
    }

    public static void run() {
    }
}
