package download;

import downloadcore.ContentDownloader;

import java.net.Proxy;

/**
 * The engine's downloader for http and https links, over HttpURLConnection.
 */
public class UrlConnectionDownloader implements ContentDownloader {

    /** The proxy to connect through; null connects as the system settings say. */
    public final Proxy proxy;
    /** Whether one file is fetched in one stream or in parallel parts. */
    public final Mode mode;

    public UrlConnectionDownloader(Proxy proxy, Mode mode) {
        this.proxy = proxy;
        this.mode = mode;
    }
}
