package listener;

import com.tornevo.core.model.PDFNotesDynamicDataModel;

import java.util.List;

/**
 * The PDF notes screen: its categories loaded, progress and messages.
 */
public interface DynamicNotesListener {

    void setDynamicNotes(List<PDFNotesDynamicDataModel> dataModels);

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void dismissDialogs();
}
