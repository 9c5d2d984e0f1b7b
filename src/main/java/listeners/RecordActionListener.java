package listeners;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllRecordYoutubeClassModel;
import com.tornevo.core.model.Progressive;

import java.util.List;

/**
 * The free-course records screen as its list's rows see it: select, play and open a record.
 */
public interface RecordActionListener {

    void onRecordSelected(AllRecordModel recordModel);

    void onPlayRecord(AllRecordYoutubeClassModel youtubeModel, List<Progressive> progressives);

    void onOpenRecord(AllRecordYoutubeClassModel pdfModel);
}
