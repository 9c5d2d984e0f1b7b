package download;

/**
 * Where a download of the engine stands; {@link #value} is what its database row stores.
 */
public enum Status {
    QUEUED(1),
    DOWNLOADING(2),
    COMPLETED(4),
    FAILED(6);

    public final int value;

    Status(int value) {
        this.value = value;
    }

    /** The status a stored value stands for. */
    public static Status of(int value) {
        for (Status status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        throw new IllegalArgumentException("No download status " + value);
    }
}
