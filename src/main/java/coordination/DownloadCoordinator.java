package coordination;

/**
 * Coordinates the running downloads of one namespace among the sessions that share it.
 */
public class DownloadCoordinator {

    public final String namespace;

    public DownloadCoordinator(String namespace) {
        this.namespace = namespace;
    }
}
