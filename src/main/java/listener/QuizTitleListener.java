package listener;

import com.tornevo.core.model.QuizTitleModel;

/**
 * A recorded-class player's screen: opens a video's quiz and follows fullscreen changes.
 */
public interface QuizTitleListener {

    void openVideoQuiz(QuizTitleModel quizTitleModel);

    void onFullscreenChange(boolean fullscreen);
}
