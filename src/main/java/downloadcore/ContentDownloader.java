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

    /** Hears a transfer's progress: the bytes written so far and the total (-1 while unknown). */
    interface Progress {
        void onProgress(long writtenBytes, long totalBytes);
    }

    /** Fetches the link into the file, reporting progress; throws when the transfer fails. */
    void download(String url, java.io.File file, Progress progress) throws java.io.IOException;
}
