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

    /** Fetches the link with a GET over HttpURLConnection, in one stream; a non-2xx answer is a failure. */
    @Override
    public void download(String url, java.io.File file, Progress progress) throws java.io.IOException {
        java.net.URL link = new java.net.URL(url);
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) (proxy == null ? link.openConnection() : link.openConnection(proxy));
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new HttpException(code);
            }
            try (java.io.InputStream in = connection.getInputStream()) {
                downloadcore.StorageUtils.write(in, connection.getContentLengthLong(), file, progress);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** A link answered with an HTTP error code. */
    public static class HttpException extends java.io.IOException {

        public final int code;

        public HttpException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
