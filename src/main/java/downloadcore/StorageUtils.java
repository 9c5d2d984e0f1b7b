package downloadcore;

import android.content.Context;

import java.io.File;

/**
 * Folders of the download engine.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** The engine's folder for partly downloaded files, inside the app's files folder; made if missing. */
    public static String getTempDirPath(Context context) {
        File dir = new File(context.getFilesDir(), "downloads/temp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Writes the stream into the file (making its folder), reporting the bytes written of the total. */
    public static void write(java.io.InputStream in, long totalBytes, File file, ContentDownloader.Progress progress)
            throws java.io.IOException {
        File folder = file.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        long written = 0;
        byte[] buffer = new byte[8192];
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                written += read;
                progress.onProgress(written, totalBytes);
            }
        }
    }
}
