package download;

/**
 * The order queued downloads of equal priority start in: oldest first (ASC) or newest first (DESC).
 */
public enum QueueOrder {
    ASC,
    DESC
}
