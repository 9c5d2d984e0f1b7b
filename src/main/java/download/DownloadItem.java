package download;

/**
 * One download of the engine as its database holds it: the link, the file it goes to, the bytes
 * written of the total (-1 while unknown), its status and, once failed, its error (the HTTP code,
 * or -1 when the transfer broke off).
 */
public class DownloadItem {

    public final int id;
    public final String url;
    public final String file;
    public final long writtenBytes;
    public final long totalBytes;
    public final Status status;
    public final int error;

    public DownloadItem(int id, String url, String file, long writtenBytes, long totalBytes, Status status, int error) {
        this.id = id;
        this.url = url;
        this.file = file;
        this.writtenBytes = writtenBytes;
        this.totalBytes = totalBytes;
        this.status = status;
        this.error = error;
    }
}
