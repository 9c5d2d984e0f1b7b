package downloadcore;

/**
 * The engine's downloader for links to files on the device itself; it reads them in one stream.
 */
public class LocalServerDownloader implements ContentDownloader {

    public final Mode mode = Mode.SEQUENTIAL;

    /** Copies the local file the link names (a path or a file: link). */
    @Override
    public void download(String url, java.io.File file, Progress progress) throws java.io.IOException {
        java.io.File source = new java.io.File(url.startsWith("file:") ? java.net.URI.create(url).getPath() : url);
        try (java.io.InputStream in = new java.io.FileInputStream(source)) {
            StorageUtils.write(in, source.length(), file, progress);
        }
    }
}
