package bootstrap;

/**
 * The startup hook Appx.onCreate runs after the context is kept. The first commit shows no work for
 * it, so in this build it has nothing to do.
 */
public final class StartupTask {

    private StartupTask() {
    }

    public static void run() {
    }
}
