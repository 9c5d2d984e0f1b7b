package coordination;

/**
 * Coordinates the running downloads of one namespace among the sessions that share it.
 */
public class DownloadCoordinator {

    public final String namespace;

    public DownloadCoordinator(String namespace) {
        this.namespace = namespace;
    }

    private java.util.concurrent.ExecutorService transfers;

    /** Runs a transfer on the namespace's transfer threads: at most {@code limit} at once, the rest wait their turn. */
    public synchronized void execute(int limit, Runnable transfer) {
        if (transfers == null) {
            transfers = java.util.concurrent.Executors.newFixedThreadPool(limit, runnable -> {
                Thread thread = new Thread(runnable, namespace + "-transfer");
                thread.setDaemon(true);
                return thread;
            });
        }
        transfers.execute(transfer);
    }
}
