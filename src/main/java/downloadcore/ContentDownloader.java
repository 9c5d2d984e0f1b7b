package downloadcore;

/**
 * A downloader of the engine: the http one and the one for local files.
 */
public interface ContentDownloader {

    /** Whether a file is fetched in one stream (SEQUENTIAL) or in parts at once (PARALLEL). */
    enum Mode {
        SEQUENTIAL,
        PARALLEL
    }
}
