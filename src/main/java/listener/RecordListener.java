package listener;

import com.tornevo.core.model.AllRecordModel;

/**
 * The records screen as RecordAdapter's rows see it: the screenshot guard and the chosen record.
 */
public interface RecordListener {

    boolean isScreenshotNotAllowed();

    void selectRecord(AllRecordModel item);
}
