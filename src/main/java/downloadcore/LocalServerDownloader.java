package downloadcore;

/**
 * The engine's downloader for links to files on the device itself; it reads them in one stream.
 */
public class LocalServerDownloader implements ContentDownloader {

    public final Mode mode = Mode.SEQUENTIAL;
}
