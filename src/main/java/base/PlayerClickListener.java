/*
 * One listener is created for each button, with the action choosing its case. Each case only
 * forwards to the activity, which holds the fullscreen state and handles the quiz and the
 * permission request.
 */
package base;

import android.view.View;

import com.tornevo.core.activity.WebViewPlayerActivity;
import com.tornevo.core.model.QuizTitleModel;

/**
 * The web-view player's buttons, by case: 0 fullscreen on or off, 1 the quiz, 2 download the
 * record's link (after the storage permission, request 10001), 3 fullscreen, 4 back to portrait.
 */
public class PlayerClickListener implements View.OnClickListener {

    private final WebViewPlayerActivity activity;
    private final int action;

    public PlayerClickListener(WebViewPlayerActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Toggles by passing the negation of the activity's current isFullscreen.
                activity.onFullscreenChanged(!activity.isFullscreen);
                break;
            case 1:
                // The quiz is built from the record's quiz title id and its title, with the last
                // two fields left as empty strings.
                activity.openQuizAttempt(new QuizTitleModel(activity.allRecordModel.getQuizTitleId(), activity.allRecordModel.getTitle(), "", ""));
                break;
            case 2:
                // pendingAction "1" is set before the request, so it is already in place when the
                // result for request 10001 comes back.
                activity.pendingAction = "1";
                activity.requestStoragePermission(10001);
                break;
            case 3:
                activity.onFullscreenChanged(true);
                break;
            case 4:
                activity.onFullscreenChanged(false);
                break;
            // Any other action does nothing.
            default:
                break;
        }
    }
}
