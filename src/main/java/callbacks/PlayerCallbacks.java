package callbacks;

import com.tornevo.core.model.QuizTitleModel;

/**
 * The web-view player's screen: opens the record's quiz and enters or leaves fullscreen.
 */
public interface PlayerCallbacks {

    void openQuizAttempt(QuizTitleModel quizTitleModel);

    void onFullscreenChanged(boolean fullscreen);
}
