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

    /** Queues a download; a second request for the same record and link replaces the first. */
    public void saveDownload(NewDownloadModel download) {
        database.saveDownload(download);
    }

    public List<NewDownloadModel> getDownloads() {
        return database.getDownloads();
    }
}
