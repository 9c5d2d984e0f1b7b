/*
 * Handles the download screen's buttons by action number. Action 0 opens the record's quiz, and
 * any other value records the download choice and requests storage permission.
 */
package ui;

import android.view.View;

import com.tornevo.core.activity.VideoDownloadActivity;
import com.tornevo.core.model.QuizTitleModel;

/**
 * The video download screen's buttons, by case: 0 quiz, 1 download the first link, 2 the second.
 */
public class VideoDownloadClickListener implements View.OnClickListener {

    private final VideoDownloadActivity activity;
    private final int action;

    public VideoDownloadClickListener(VideoDownloadActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.openQuiz(new QuizTitleModel(activity.record.getQuizTitleId(), activity.record.getTitle(), "", ""));
            return;
        }
        // Action 1 stores "1", and every other non-zero action, not only 2, stores "2".
        activity.downloadChoice = action == 1 ? "1" : "2";
        // The choice is stored on the activity before the permission request is made.
        activity.requestStoragePermission(activity.PERMISSION_REQUEST_CODE);
    }
}
