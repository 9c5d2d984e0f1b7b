package download;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.NewDownloadModel;

import b3.CollectionUtils;

/**
 * Ties a queued download to the recorded class it comes from: the record's id becomes the
 * download's key, and the record's save flag (whether it may be kept offline) is copied.
 */
public class DownloadRecordHelper {

    public static void attach(NewDownloadModel download, AllRecordModel record) {
        download.setKey(record.getId());
        if (!CollectionUtils.isEmpty(record.getSaveFlag())) {
            download.setSaveFlag(record.getSaveFlag());
        }
    }
}
