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
}
