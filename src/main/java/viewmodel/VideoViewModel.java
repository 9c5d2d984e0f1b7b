package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The view model of a video screen, which creates it; they keep no state in it yet.
 */
public class VideoViewModel extends ViewModel {

    /** The recorded class the user chose, from the store RecordViewModel keeps. */
    public com.tornevo.core.model.AllRecordModel getSelectedRecord() {
        return RecordViewModel.currentRecord();
    }
}
