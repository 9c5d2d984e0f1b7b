package download;

/**
 * The networks downloads may run on.
 */
public enum NetworkMode {
    /** Any network. */
    ALL,
    /** Wi-Fi only. */
    WIFI_ONLY
}
