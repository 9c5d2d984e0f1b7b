package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.model.NewDownloadModel;

import java.util.List;

import database.AppDatabaseHelper;

/**
 * The app's download queue: each video the user asks to download is stored as a
 * NewDownloadModel record (link, save path, type, encryption, save flag, expiry and key).
 */
public class DownloadViewModel extends AndroidViewModel {

    private final AppDatabaseHelper database;

    public DownloadViewModel(@NonNull Application application) {
        super(application);
        database = new AppDatabaseHelper(application);
    }

    /**
     * Queues a download and hands it to the download engine (Appx.downloadManager), which fetches
     * it; a second request for the same record and link replaces the first, and is fetched again.
     */
    public void saveDownload(NewDownloadModel download) {
        database.saveDownload(download);
        com.tornevo.core.Appx.downloadManager.enqueue(download.getDownloadLink() == null ? "" : download.getDownloadLink(), fileOf(download));
    }

    public List<NewDownloadModel> getDownloads() {
        return database.getDownloads();
    }

    /** The file a queued download is fetched into: in its saved path, named by its id and its link's last part. */
    public static String fileOf(NewDownloadModel download) {
        String name = android.net.Uri.parse(download.getDownloadLink() == null ? "" : download.getDownloadLink()).getLastPathSegment();
        return new java.io.File(download.getSavedPath(), download.getId() + "_" + (name == null ? "video" : name)).getAbsolutePath();
    }

    /** The engine's download of a queued video; a video the engine doesn't have yet is handed to it first. */
    public download.DownloadItem fetch(NewDownloadModel download) {
        download.DownloadItem item = com.tornevo.core.Appx.downloadManager.getDownload(fileOf(download));
        if (item == null) {
            com.tornevo.core.Appx.downloadManager.enqueue(download.getDownloadLink() == null ? "" : download.getDownloadLink(), fileOf(download));
            item = com.tornevo.core.Appx.downloadManager.getDownload(fileOf(download));
        }
        return item;
    }
}
