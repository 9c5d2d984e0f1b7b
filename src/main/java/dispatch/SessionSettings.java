package dispatch;

/**
 * The settings that live as long as the process for one engine namespace.
 */
public class SessionSettings {

    public final String namespace;

    public SessionSettings(String namespace) {
        this.namespace = namespace;
    }
}
