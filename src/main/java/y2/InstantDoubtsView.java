package y2;

import com.tornevo.core.model.InstantDoubtsAnswerModel;
import com.tornevo.core.model.InstantDoubtsData;

/**
 * An instant-doubts screen: hears a doubt's data, the result of a report, and an answer.
 */
public interface InstantDoubtsView {

    void onDoubtDataReceived(InstantDoubtsData data);

    void onDoubtResult(boolean isSuccessMark, String viewId, String engageTime);

    void onAnswerReceived(InstantDoubtsAnswerModel data);
}
